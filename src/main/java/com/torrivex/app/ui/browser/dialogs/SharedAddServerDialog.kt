/*
 * Shows nothing while show is false. Otherwise it keeps only password visibility and the sheet
 * state locally. It passes every value, callback, label and placeholder to
 * SharedAddServerDialogContent, which builds the sheet's body. Field values live with the caller:
 * the sheet reports edits through the change callbacks and leaves connecting to onConnect. The
 * second overload takes a composer, change flags and a default mask. It rebuilds the optional icon
 * from these and calls the first overload.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The add/edit server sheet shared by the media server sources: server URL, name, password or
 * token sign-in, an error line and Save. Nothing is shown while [show] is false; the sheet can't be
 * closed while [isConnecting].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharedAddServerDialog(
    show: Boolean,
    isConnecting: Boolean,
    error: String?,
    title: String,
    description: String,
    serverUrl: String,
    onServerUrlChange: (String) -> Unit,
    serverUrlPlaceholder: String,
    name: String,
    onNameChange: (String) -> Unit,
    namePlaceholder: String,
    useToken: Boolean,
    onUseTokenChange: (Boolean) -> Unit,
    username: String,
    onUsernameChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    token: String,
    onTokenChange: (String) -> Unit,
    tokenLabel: String,
    tokenPlaceholder: String,
    tokenHint: String?,
    showTokenOption: Boolean,
    usernameHint: String,
    isValid: Boolean,
    onDismiss: () -> Unit,
    onConnect: () -> Unit,
    icon: (@Composable () -> Unit)? = null,
) {
    // The early return drops the remembered password visibility, so the password is hidden again
    // on each opening.
    if (!show) return
    val passwordVisible = remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open fully rather than stopping half way.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    @Suppress("UNCHECKED_CAST")
    val leading = icon?.let { it as Function2<Composer, Int, Unit> }
    val body = SharedAddServerDialogContent(
        serverUrl, onServerUrlChange, name, onNameChange, useToken, username, onUsernameChange,
        onConnect, password, onPasswordChange, showTokenOption, tokenHint, token, onTokenChange,
        error, isValid, isConnecting, onDismiss, description, leading, title, serverUrlPlaceholder,
        namePlaceholder, onUseTokenChange, passwordVisible, usernameHint, tokenLabel, tokenPlaceholder,
    )
    // Swipes and outside taps are ignored while connecting, so the sheet stays open until the
    // attempt ends.
    ModalBottomSheet(
        onDismissRequest = { if (!isConnecting) onDismiss() },
        sheetState = sheetState,
    ) {
        // The body runs with the sheet's ColumnScope, the current composer and no change flags.
        body(this, currentComposer, 0)
    }
}

/** Compiled form its restart lambda calls: the caller's composer and flags; bit 27 of [default]: no icon given. */
fun SharedAddServerDialog(
    show: Boolean, isConnecting: Boolean, error: String?, title: String, description: String, serverUrl: String,
    onServerUrlChange: (String) -> Unit, serverUrlPlaceholder: String, name: String, onNameChange: (String) -> Unit,
    namePlaceholder: String, useToken: Boolean, onUseTokenChange: (Boolean) -> Unit, username: String,
    onUsernameChange: (String) -> Unit, password: String, onPasswordChange: (String) -> Unit, token: String,
    onTokenChange: (String) -> Unit, tokenLabel: String, tokenPlaceholder: String, tokenHint: String?,
    showTokenOption: Boolean, usernameHint: String, isValid: Boolean, onDismiss: () -> Unit, onConnect: () -> Unit,
    icon: Function2<Composer, Int, Unit>?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = androidx.compose.runtime.invokeComposable(composer, changed, @Composable {
    // The icon is left out when bit 27 of default is set, even if one was passed; for example
    // default = 1 shl 27 gives no icon. Otherwise it is wrapped in a composable lambda that runs
    // it with flags 0.
    SharedAddServerDialog(
        show, isConnecting, error, title, description, serverUrl, onServerUrlChange, serverUrlPlaceholder, name, onNameChange,
        namePlaceholder, useToken, onUseTokenChange, username, onUsernameChange, password, onPasswordChange, token,
        onTokenChange, tokenLabel, tokenPlaceholder, tokenHint, showTokenOption, usernameHint, isValid, onDismiss, onConnect,
        if (default and (1 shl 27) != 0 || icon == null) null else ({ androidx.compose.runtime.invokeComposable(currentComposer, 0, icon) }),
    )
})
