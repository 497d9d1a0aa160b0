@file:JvmName("DebugLogEntryCardCompiled")

package com.torrivex.app.presentation.crash

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

/** [DebugLogEntryCard] in the compiled form merged lambdas call, with the caller's composer and flags. */
fun DebugLogEntryCard(entry: DebugLogEntry, isSelected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, composer: Composer, changed: Int) {
    RealCall.call<Unit>("com.torrivex.app.presentation.crash.DebugLogsScreenKtKt", "DebugLogEntryCard", entry, isSelected, onClick, onLongClick, composer, changed)
}
