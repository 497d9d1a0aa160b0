/*
 * Shows the Seerr sign-in dialog only while showDialog is true, in one of two forms. When
 * connected, it shows the signed-in name and server address, with buttons to close, switch account
 * or disconnect. When signed out, it keeps its own field state for the address, auth type, key,
 * user name and password. It checks those fields before Connect is enabled. The caller decides
 * when to close the dialog; this composable only reports taps through its callbacks.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.seerr.JellyseerrUser

/**
 * Connects to a Seerr server. Signed out, it asks for the address and an API key or a Jellyfin or
 * local account (the Jellyfin user name of [activeServer] is offered); signed in, it shows the user
 * and offers to switch account or disconnect. It stays open while connecting and shows the error.
 */
@Composable
fun SeerrConnectionDialog(
    showDialog: Boolean,
    isConnected: Boolean,
    currentUser: JellyseerrUser?,
    prefillServerUrl: String,
    prefillApiKey: String?,
    activeServer: JellyfinServer?,
    isLoading: Boolean,
    connectionError: String?,
    onDismiss: () -> Unit,
    onConnect: (String, String, String, SeerrAuthType) -> Unit,
    onSwitchAccount: (String, String) -> Unit,
    onDisconnect: () -> Unit,
) {
    // Returns before any remember call, so the form state is dropped each time the dialog is
    // hidden and rebuilt from the prefills when it is shown again.
    if (!showDialog) return
    if (isConnected) {
        // The name falls back from display name to user name to e-mail, and to the word
        // "Connected" when there is no user or all three are null.
        val name = currentUser?.displayName ?: currentUser?.username ?: currentUser?.email ?: "Connected"
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text("Seerr") },
            text = { Column { Text("Signed in as $name"); Text(prefillServerUrl, style = MaterialTheme.typography.bodySmall) } },
            confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
            dismissButton = {
                Row {
                    // Hands over the prefilled address and the stored API key, using an empty
                    // string when no key is stored, rather than anything typed in the form.
                    TextButton(onClick = { onSwitchAccount(prefillServerUrl, prefillApiKey ?: "") }) { Text("Switch account") }
                    TextButton(onClick = onDisconnect) { Text("Disconnect") }
                }
            },
        )
        // Stops here so the signed-out form and its state are never built while connected.
        return
    }
    // Keyed on the prefill, so a new prefilled address replaces whatever was typed.
    var url by remember(prefillServerUrl) { mutableStateOf(prefillServerUrl) }
    // Starts on the API key tab only when a non-blank key is prefilled, otherwise on Jellyfin; it
    // is not keyed, so a later prefill does not switch tabs.
    var authType by remember { mutableStateOf(if (prefillApiKey.isNullOrBlank()) SeerrAuthType.JELLYFIN else SeerrAuthType.API_KEY) }
    var apiKey by remember(prefillApiKey) { mutableStateOf(prefillApiKey ?: "") }
    // Re-seeded from the active Jellyfin server's user name whenever that server changes.
    var username by remember(activeServer) { mutableStateOf(activeServer?.username ?: "") }
    var password by remember { mutableStateOf("") }
    // A password only has to be non-empty while the user name must be non-blank; for example Local
    // with user "a" and password " " passes, but with password "" it does not.
    val isValid = url.isNotBlank() && when (authType) {
        SeerrAuthType.API_KEY -> apiKey.isNotBlank()
        else -> username.isNotBlank() && password.isNotEmpty()
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Connect to Seerr") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(url, { url = it }, Modifier.fillMaxWidth(), label = { Text("Server URL") }, singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per SeerrAuthType entry in declaration order; each auth type keeps
                    // its own fields, so switching tabs does not clear them.
                    SeerrAuthType.entries.forEach { type ->
                        FilterChip(authType == type, { authType = type }, label = {
                            Text(when (type) { SeerrAuthType.JELLYFIN -> "Jellyfin"; SeerrAuthType.LOCAL -> "Local"; SeerrAuthType.API_KEY -> "API key" })
                        })
                    }
                }
                if (authType == SeerrAuthType.API_KEY) {
                    OutlinedTextField(apiKey, { apiKey = it }, Modifier.fillMaxWidth(), label = { Text("API key") }, singleLine = true)
                } else {
                    // Local sign-in reuses this field for the e-mail, so onConnect gets the e-mail
                    // in the same argument as a user name.
                    OutlinedTextField(username, { username = it }, Modifier.fillMaxWidth(),
                        label = { Text(if (authType == SeerrAuthType.LOCAL) "E-mail" else "Username") }, singleLine = true)
                    OutlinedTextField(password, { password = it }, Modifier.fillMaxWidth(), label = { Text("Password") },
                        singleLine = true, visualTransformation = PasswordVisualTransformation())
                }
                // The error appears under the fields while the dialog stays open, so the user can
                // correct the input and try again.
                if (connectionError != null) Text(connectionError, color = MaterialTheme.colorScheme.error)
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    if (authType == SeerrAuthType.API_KEY) onConnect(url.trim(), apiKey.trim(), "", authType)
                    else onConnect(url.trim(), username.trim(), password, authType)
                },
                enabled = isValid && !isLoading,
            ) { if (isLoading) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Connect") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
