package com.torrivex.app.ui.player.ytdlp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.Modifier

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
    // The dialog's surface and column are the compiled body (id 0 draws the surface around id 2's column): the
    // manager button alone on the left, cancel and install on the right.
    Dialog(onDismissRequest = onDismiss) {
        `YtdlpInstallPromptDialogKt$$ExternalSyntheticLambda1`(onOpenSettings, onDismiss, onInstall, 0).invoke(currentComposer, 0)
    }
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
