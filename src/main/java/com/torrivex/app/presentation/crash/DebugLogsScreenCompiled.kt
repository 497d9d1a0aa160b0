@file:JvmName("DebugLogsScreenCompiled")

package com.torrivex.app.presentation.crash

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

/** [DebugLogEntryCard] in the compiled form merged lambdas call it: (…, composer, changed). */
fun DebugLogEntryCard(entry: DebugLogEntry, isSelected: Boolean, onClick: Function0<*>, onLongClick: Function0<*>, composer: Composer, changed: Int) {
    RealCall.call<Any?>("com.torrivex.app.presentation.crash.DebugLogsScreenKtKt", "DebugLogEntryCard", entry, isSelected, onClick, onLongClick, composer, changed)
}
