package com.torrivex.app.ui.player.ytdlp

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** Asks to install yt-dlp before a web link is played: install, open its settings, or not now. */
@Composable
fun YtdlpInstallPromptDialog(
    visible: Boolean,
    onInstall: () -> Unit,
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text(stringResource(R.string.ui_yt_dlp_not_installed)) },
        text = { Text(stringResource(R.string.ytdlp_install_prompt_subtitle)) },
        confirmButton = { TextButton(onClick = onInstall) { Text("Install") } },
        dismissButton = {
            TextButton(onClick = onOpenSettings) { Text(stringResource(R.string.ui_yt_dlp_manager)) }
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
    )
}

/** Progress of a yt-dlp install: the last status line, or the error once it failed. */
@Composable
fun YtdlpInstallProgressDialog(visible: Boolean, status: String, error: String?, onCancel: () -> Unit) {
    if (!visible) return
    // The dialog's surface and column are the compiled body (id 0 draws the surface around id 1's column).
    Dialog(onDismissRequest = {}) {
        `YtdlpInstallProgressDialogKt$$ExternalSyntheticLambda2`(error, status, onCancel, 0).invoke(currentComposer, 0)
    }
}
