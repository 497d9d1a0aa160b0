/*
 * Handles a click whose action is chosen by classId. Ids 0 to 2 clear a Boolean dialog flag, then
 * share, export or copy the text built from the log entries. Every other id nulls a state and
 * starts playback of the list through MusicLibraryViewModel.playAllSongs. In every branch the
 * state is written before the action runs, so it is reset even when the text is blank and nothing
 * follows.
 */
package com.torrivex.app.presentation.crash

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState

import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.utils.clipboard.SafeClipboard

class DebugLogsScreenLambda27(
    @JvmField val classId: Int,
    @JvmField val context: Context,
    @JvmField val exportDialog: MutableState<*>,
    @JvmField val logsText: List<*>
) : () -> Unit {

    constructor(
        logsText: List<*>,
        viewModel: MusicLibraryViewModel,
        context: Context,
        exportDialog: MutableState<*>,
        classId: Int
    ) : this(classId, context, exportDialog, logsText)

    /**
     * Generic casts are erased, so the element types of the state and list are not checked here.
     * Ids 0 to 2 expect a Boolean state and DebugLogEntry items; the rest expect a nullable state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> {
                (exportDialog as MutableState<Boolean>).value = false
                val logsToClipboard = buildDebugLogText(logsText as List<DebugLogEntry>, true)
                if (logsToClipboard.isNotBlank()) {
                    // Large logs go to a file instead of an intent extra.
                    val maxShareBytes = 256 * 1024
                    // Size is measured in UTF-8 bytes, not characters. For example, 100,000
                    // three-byte characters make 300,000 bytes, which is above 262,144, so that
                    // text goes through exportDebugLogs instead of an EXTRA_TEXT intent.
                    if (logsToClipboard.toByteArray(Charsets.UTF_8).size > maxShareBytes) {
                        exportDebugLogs(context, logsToClipboard, "Share debug logs")
                    } else {
                        val sendIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, logsToClipboard)
                        }
                        context.startActivity(Intent.createChooser(sendIntent, "Share debug logs"))
                    }
                }
                return
            }
            1 -> {
                (exportDialog as MutableState<Boolean>).value = false
                exportDebugLogs(context, buildDebugLogText(logsText as List<DebugLogEntry>, true), "Export debug logs")
                return
            }
            2 -> {
                (exportDialog as MutableState<Boolean>).value = false
                // The copy builds the text with false as the second argument, unlike the share and
                // export branches, which pass true.
                SafeClipboard.copyPlainText(context, "mpvrx_debug_logs", buildDebugLogText(logsText as List<DebugLogEntry>, false), true)
                return
            }
            // Ids 3 and 5 pass false to playAllSongs; id 4 and any other id pass true.
            3 -> {
                (exportDialog as MutableState<Any?>).value = null
                MusicLibraryViewModel.playAllSongs(context, logsText, false)
                return
            }
            4 -> {
                (exportDialog as MutableState<Any?>).value = null
                MusicLibraryViewModel.playAllSongs(context, logsText, true)
                return
            }
            5 -> {
                (exportDialog as MutableState<Any?>).value = null
                MusicLibraryViewModel.playAllSongs(context, logsText, false)
                return
            }
            else -> {
                (exportDialog as MutableState<Any?>).value = null
                MusicLibraryViewModel.playAllSongs(context, logsText, true)
                return
            }
        }
    }
}
