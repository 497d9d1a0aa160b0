/*
 * Recomposes AddXtreamPlaylistDialog when Compose restarts its scope, using the captured isError,
 * onSubmit, onDismiss and onConfirm and the composer passed as p1. p2 is cast to Int but not
 * otherwise used.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater

// Restart lambda: recomposes AddXtreamPlaylistDialog with the captured arguments.
class AddXtreamPlaylistDialogRestart(
    val isError: Boolean,
    val onSubmit: () -> Unit,
    val onDismiss: () -> Unit,
    val onConfirm: Function4<Any?, Any?, Any?, Any?, Unit>,
    val changed: Int,
    val classId: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                p2 as Int
                // Bit 0 of the stored changed flags is set, and the result goes through
                // updateChangedFlags before it is handed to the dialog call.
                SortDialogKt.AddXtreamPlaylistDialog(isError, onSubmit, onDismiss, onConfirm, composer, Updater.updateChangedFlags(changed or 1))
            }
            else -> {
                val composer = p1 as GapComposer
                p2 as Int
                SortDialogKt.AddXtreamPlaylistDialog(isError, onSubmit, onDismiss, onConfirm, composer, Updater.updateChangedFlags(changed or 1))
            }
        }
    }
}
