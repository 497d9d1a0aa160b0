@file:JvmName("DebugLogsScreenCompiled")

package com.torrivex.app.presentation.crash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import com.torrivex.compat.RealCall

/** [DebugLogEntryCard] in the compiled form merged lambdas call it: (…, composer, changed). */
fun DebugLogEntryCard(entry: DebugLogEntry, isSelected: Boolean, onClick: Function0<*>, onLongClick: Function0<*>, composer: Composer, changed: Int) {
    RealCall.call<Any?>("com.torrivex.app.presentation.crash.DebugLogsScreenKtKt", "DebugLogEntryCard", entry, isSelected, onClick, onLongClick, composer, changed)
}

/** Host of the compiled forms merged lambdas call as `DebugLogsScreenKt.X(…, composer, changed, default)`. */
object DebugLogsScreenKt {
    /** [default] bit 1 takes the default `compact`. */
    @JvmStatic
    fun DebugLogLevelBadge(level: DebugLogLevel, compact: Boolean, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = { DebugLogLevelBadge(level, default and 2 == 0 && compact) }
        invokeComposable(composer, changed, content)
    }
}
