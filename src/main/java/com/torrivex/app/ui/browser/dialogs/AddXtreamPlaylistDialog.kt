package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import kotlinx.coroutines.launch

/**
 * While [show], asks for an Xtream server's URL and account; Connect hands them to [onImport] (a suspend
 * `(url, username, password) -> Result`), then calls [onImported] and [onDismiss] on success or shows the failure.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AddXtreamPlaylistDialog(show: Boolean, onImported: () -> Unit, onDismiss: () -> Unit, onImport: Function4<*, *, *, *, *>) {
    if (!show) return
    val url = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val submitAttempted = remember { mutableStateOf(false) }
    val importError = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val urlError = submitAttempted.value && !url.value.trim().matches(Regex("https?://\\S+", RegexOption.IGNORE_CASE))
    val canImport = !isLoading.value && url.value.isNotBlank() && username.value.isNotBlank() && password.value.isNotBlank()
    val onSubmit = {
        submitAttempted.value = true
        if (canImport && url.value.trim().matches(Regex("https?://\\S+", RegexOption.IGNORE_CASE))) {
            isLoading.value = true
            importError.value = null
            scope.launch {
                val result = (onImport as suspend (String, String, String) -> Any?)(url.value.trim(), username.value.trim(), password.value) as Result<*>
                isLoading.value = false
                result.onSuccess { onImported(); onDismiss() }.onFailure { importError.value = it.message ?: it.toString() }
            }
        }
    }
    AlertDialog(
        onDismissRequest = { if (!isLoading.value) onDismiss() },
        title = { Text(stringResource(R.string.playlist_xtream_add_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.playlist_xtream_add_description))
                OutlinedTextField(url.value, { url.value = it }, enabled = !isLoading.value, singleLine = true, isError = urlError,
                    label = { Text(stringResource(R.string.playlist_xtream_server_url)) },
                    placeholder = { Text(stringResource(R.string.playlist_xtream_server_placeholder)) })
                OutlinedTextField(username.value, { username.value = it }, enabled = !isLoading.value, singleLine = true,
                    isError = submitAttempted.value && username.value.isBlank(), label = { Text(stringResource(R.string.playlist_xtream_username)) })
                OutlinedTextField(password.value, { password.value = it }, enabled = !isLoading.value, singleLine = true,
                    isError = submitAttempted.value && password.value.isBlank(), visualTransformation = PasswordVisualTransformation(),
                    label = { Text(stringResource(R.string.playlist_xtream_password)) })
                if (urlError) Text(stringResource(R.string.playlist_xtream_url_error), color = MaterialTheme.colorScheme.error)
                importError.value?.let { Text(stringResource(R.string.playlist_xtream_import_error, it), color = MaterialTheme.colorScheme.error) }
                if (isLoading.value) CircularProgressIndicator()
            }
        },
        confirmButton = { Button(onSubmit, enabled = canImport) { Text(stringResource(R.string.playlist_xtream_connect)) } },
        dismissButton = { TextButton(onDismiss, enabled = !isLoading.value) { Text(stringResource(R.string.cancel)) } },
    )
}
