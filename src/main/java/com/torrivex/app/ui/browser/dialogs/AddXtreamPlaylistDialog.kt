/*
 * Collects an Xtream server URL, username and password in remembered state and checks the URL's
 * form only after the first submit. The import runs in a coroutine tied to this composition. The
 * field states, the submit lambda and the flags go to AddXtreamPlaylistDialogBody, which draws the
 * card's contents. While an import runs, isLoading blocks both a second submit and closing the
 * dialog.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.launch

/**
 * While [show], asks for an Xtream server's URL and account; Connect hands them to [onImport] (a suspend
 * `(url, username, password) -> Result`), then calls [onImported] and [onDismiss] on success or shows the failure.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AddXtreamPlaylistDialog(show: Boolean, onImported: () -> Unit, onDismiss: () -> Unit, onImport: Function4<*, *, *, *, *>) {
    // Returning before any remember drops all the field states once show turns false, so reopening
    // starts with empty fields and no error.
    if (!show) return
    val url = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val submitAttempted = remember { mutableStateOf(false) }
    val importError = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val urlError = submitAttempted.value && !url.value.trim().matches(Regex("https?://\\S+", RegexOption.IGNORE_CASE))
    // Only checks that the fields are non-blank and nothing is running; the URL pattern is checked
    // again inside onSubmit before anything is launched.
    val canImport = !isLoading.value && url.value.isNotBlank() && username.value.isNotBlank() && password.value.isNotBlank()
    val onSubmit = {
        submitAttempted.value = true
        if (canImport && url.value.trim().matches(Regex("https?://\\S+", RegexOption.IGNORE_CASE))) {
            isLoading.value = true
            importError.value = null
            scope.launch {
                // The untyped onImport is cast to a suspend three-string function and its return
                // value to Result; the URL and username are trimmed but the password is passed as
                // typed, so its spaces count.
                val result = (onImport as suspend (String, String, String) -> Any?)(url.value.trim(), username.value.trim(), password.value) as Result<*>
                // Loading is cleared before the outcome is handled, so after a failure the form is
                // usable again with the error shown.
                isLoading.value = false
                // A failure with no message shows the exception's toString instead.
                result.onSuccess { onImported(); onDismiss() }.onFailure { importError.value = it.message ?: it.toString() }
            }
        }
    }
    val passwordVisible = remember { mutableStateOf(false) }
    // The first commit's dialog body: title, description, the three fields, errors, progress and buttons.
    val body = AddXtreamPlaylistDialogBody(urlError, onSubmit, url, isLoading, username, submitAttempted, password, passwordVisible,
        importError, onDismiss, canImport)
    // Outside taps and back are ignored while the import runs.
    Dialog(onDismissRequest = { if (!isLoading.value) onDismiss() }) {
        Card(shape = MaterialTheme.shapes.extraLarge) { body(this, currentComposer, 0) }
    }
}
