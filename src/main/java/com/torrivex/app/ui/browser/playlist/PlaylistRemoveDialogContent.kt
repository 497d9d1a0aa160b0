/*
 * Holds the arguments for RemoveFromPlaylistDialog, and its invoke call renders that dialog with
 * the stored show flag, callbacks and item id. Both classId branches make the same call.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.runtime.Composable

class PlaylistRemoveDialogContent(
    val show: Boolean,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val itemId: Int,
    val changedFlags: Int,
    val classId: Int
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                RemoveFromPlaylistDialog(show, onConfirm, onDismiss, itemId)
            }
            else -> {
                RemoveFromPlaylistDialog(show, onConfirm, onDismiss, itemId)
            }
        }
    }
}
