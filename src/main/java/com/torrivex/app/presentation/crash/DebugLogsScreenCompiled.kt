@file:JvmName("DebugLogsScreenCompiled")

package com.torrivex.app.presentation.crash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.unit.dp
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
    /** The read-error banner's content (the banner is an error-container surface above the list): a warning line. */
    @JvmField
    val errorBannerContent: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Row(
            androidx.compose.ui.Modifier.padding(12.dp),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
        ) {
            androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Warning, null, tint = androidx.compose.material3.MaterialTheme.colorScheme.onErrorContainer)
            androidx.compose.material3.Text("Unable to read logs", color = androidx.compose.material3.MaterialTheme.colorScheme.onErrorContainer)
        }
    }
}

/** [DebugLogsScreen] in the compiled form merged lambdas call it: (onBack, composer, changed). */
fun DebugLogsScreen(onBack: Function0<*>, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { DebugLogsScreen { onBack() } })

/** The log viewer's back button icon (SortDialogLambda2 id 2, its top bar's navigation button). */
@JvmField
val `lambda$1065743361`: @Composable () -> Unit = { com.torrivex.app.ui.icons.Icon(com.torrivex.app.ui.icons.Icons.Shared.ArrowBack, "Back") }
