package com.torrivex.app.ui.player.ytdlp

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.torrivex.compat.RealCall

/** The yt-dlp dialogs in the compiled form (caller's composer and flags) that merged lambdas call. */
object YtdlpOptionsBuilder {
    private const val DIALOGS = "com.torrivex.app.ui.player.ytdlp.YtdlpInstallDialogsKt"

    @JvmStatic
    fun YtdlpInstallPromptDialog(
        visible: Boolean, onInstall: () -> Unit, onOpenSettings: () -> Unit, onDismiss: () -> Unit,
        modifier: Modifier, composer: Composer, changed: Int,
    ) {
        RealCall.call<Unit>(DIALOGS, "YtdlpInstallPromptDialog", visible, onInstall, onOpenSettings, onDismiss, modifier, composer, changed, 0)
    }

    @JvmStatic
    fun YtdlpInstallProgressDialog(visible: Boolean, status: String, error: String?, onCancel: () -> Unit, composer: Composer, changed: Int) {
        RealCall.call<Unit>(DIALOGS, "YtdlpInstallProgressDialog", visible, status, error, onCancel, composer, changed)
    }

    /** The label of the install progress dialog's button, which cancels the install or closes the dialog. */
    @JvmField
    val `_lambda$_78550355`: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_cancel)) }

    /** The install prompt's buttons (YtdlpInstallPromptDialogKt$$ExternalSyntheticLambda1 id 2): open the yt-dlp manager, cancel, install. */
    @JvmField
    val `_lambda$_1017650029`: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.ui_yt_dlp_manager)) }

    @JvmField
    val `lambda$1408080951`: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_cancel)) }

    @JvmField
    val `lambda$178179310`: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_install)) }
}
