/*
 * Shows a confirm dialog for removing selected playlist items, with a singular or plural message
 * chosen from count; Remove calls onConfirm, while Cancel or dismissing outside calls onDismiss.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** Asks before [count] selected items leave the playlist; shown only while [show]. */
@Composable
fun RemoveFromPlaylistDialog(show: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit, count: Int) {
    // Returning early leaves nothing composed, so the caller toggles the dialog only through show.
    if (!show) return
    // For count 1 the text reads "Remove 1 item…"; for 0 or 3 it reads "Remove 0 items…" or
    // "Remove 3 items…".
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.ui_remove_from_playlist)) },
        text = { Text(if (count == 1) "Remove 1 item from this playlist?" else "Remove $count items from this playlist?") },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.ui_remove)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
