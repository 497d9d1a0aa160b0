/*
 * Holds two bottom sheets. The first plays a link typed or pasted by the user, with an optional
 * user agent. The second is the playlists tab's add flow, driven by a saved step number: the
 * options list, an empty playlist, an import from a URL or file, or an Xtream account. Step 3
 * hides the sheet and shows AddXtreamPlaylistDialog in its place. close resets every field before
 * dismissing, and finish either closes on a successful import or toasts the error and keeps the
 * sheet open.
 */
package com.torrivex.app.ui.browser.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ListItem
import androidx.compose.material3.TextButton
import androidx.compose.runtime.rememberCoroutineScope
import com.torrivex.app.R
import com.torrivex.app.ui.browser.dialogs.AddXtreamPlaylistDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.torrivex.app.utils.media.MediaUtils
import com.torrivex.app.utils.media.SharedUrlExtractor

/**
 * The play-a-link sheet: a URL (pasted text is cut down to the link it holds) and an optional
 * user agent sent as the request header; Play hands the link to the player and closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayLinkSheet(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // rememberSaveable keeps the typed text across configuration changes.
    val url = rememberSaveable { mutableStateOf("") }
    val userAgent = rememberSaveable { mutableStateOf("") }
    // skipPartiallyExpanded opens the sheet fully at once.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.ui_open_link), style = MaterialTheme.typography.titleLarge)
            OutlinedTextField(
                url.value, { url.value = it }, Modifier.fillMaxWidth(), singleLine = true,
                label = { Text(stringResource(R.string.ui_enter_url)) },
                placeholder = { Text("https://example.com/video.mp4") },
            )
            OutlinedTextField(
                userAgent.value, { userAgent.value = it }, Modifier.fillMaxWidth(), singleLine = true,
                label = { Text(stringResource(R.string.ui_custom_user_agent_optional)) },
            )
            // Normalized again on every recomposition, so the enabled state and the played link
            // both use the cut-down form.
            val link = SharedUrlExtractor.normalizeInput(url.value)
            // A blank or whitespace-only user agent sends no headers; otherwise its trimmed text
            // becomes the User-Agent header.
            Button(
                onClick = {
                    val headers = userAgent.value.trim().takeIf { it.isNotEmpty() }?.let { mapOf("User-Agent" to it) } ?: emptyMap()
                    MediaUtils.playFile(link, context, "play_link", null, headers)
                    onDismiss()
                },
                enabled = link.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            ) {
                // The icon has no description because the text beside it already names the action.
                Icon(Icons.Filled.PlayArrow, contentDescription = null)
                Text(stringResource(R.string.ui_play))
            }
        }
    }
}

/**
 * The playlists tab's add sheet: an empty playlist named here ([onCreate]), an M3U playlist from an
 * http(s) URL ([onImportUrl] with the URL and an optional name) or a picked local file ([onImportFile]),
 * or an Xtream account ([onImportXtream], handed to the Xtream dialog). A failed import is toasted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistActionSheet(
    isOpen: Boolean,
    onDismiss: () -> Unit,
    onCreate: suspend (String) -> Unit,
    onImportFile: suspend (Uri) -> Result<*>,
    onImportUrl: suspend (String, String) -> Result<*>,
    onImportXtream: Function4<*, *, *, *, *>,
    context: Context,
    modifier: Modifier = Modifier,
) {
    val step = rememberSaveable { mutableStateOf(0) } // 0 options, 1 empty playlist, 2 from URL, 3 Xtream
    // The name and URL are saved so that moving between steps or rotating keeps what was typed.
    val name = rememberSaveable { mutableStateOf("") }
    val url = rememberSaveable { mutableStateOf("") }
    // The toasts of a failed import need the main thread to resume on.
    val scope = rememberCoroutineScope { Dispatchers.Main }
    // Resetting step to 0 means the next opening starts at the options list.
    val close = { step.value = 0; name.value = ""; url.value = ""; onDismiss() }
    // On failure the sheet stays open with its fields intact, so the user can correct them and
    // retry.
    val finish = { result: Result<*> -> result.onSuccess { close() }.onFailure { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() } }
    // A cancelled picker delivers null, and nothing happens.
    val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) scope.launch { finish(onImportFile(uri)) }
    }
    // The dialog is composed before the early return so it can show while the sheet is hidden;
    // closing it resets the step through close.
    AddXtreamPlaylistDialog(isOpen && step.value == 3, {}, close, onImportXtream)
    // Nothing more is drawn while the sheet is closed or the Xtream dialog is active.
    if (!isOpen || step.value == 3) return
    ModalBottomSheet(onDismissRequest = close, modifier = modifier, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each option's click only sets the next step; the sheet recomposes into that step's
            // fields.
            if (step.value == 0) {
                listOf(
                    Triple(1, R.string.playlist_create_empty, R.string.ui_create_a_new_blank_playlist),
                    Triple(2, R.string.ui_add_playlist_from_url, R.string.ui_import_a_playlist_from_a_web_url),
                    Triple(3, R.string.playlist_xtream_add_action, R.string.playlist_xtream_add_action_description),
                ).forEach { (next, title, description) ->
                    ListItem(
                        headlineContent = { Text(stringResource(title)) }, supportingContent = { Text(stringResource(description)) },
                        modifier = Modifier.clickable { step.value = next },
                    )
                }
            } else {
                // Steps 1 and 2 share this name field.
                OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text(stringResource(R.string.ui_playlist_name)) })
                if (step.value == 2) {
                    OutlinedTextField(url.value, { url.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text(stringResource(R.string.playlist_url_label)) })
                    // The picker accepts any type, and a picked file goes to onImportFile without
                    // the typed name.
                    TextButton({ pickFile.launch(arrayOf("*/*")) }) { Text(stringResource(R.string.ui_choose_local_m3u_file)) }
                }
                Row(Modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalArrangement = Arrangement.End) {
                    TextButton(close) { Text(stringResource(R.string.generic_cancel)) }
                    if (step.value == 1) {
                        // Create needs a non-blank name and closes only after onCreate returns.
                        Button({ scope.launch { onCreate(name.value); close() } }, enabled = name.value.isNotBlank()) { Text(stringResource(R.string.ui_create)) }
                    } else {
                        // URL and name are trimmed first; the name may be empty, but the URL must
                        // not be blank.
                        Button({ scope.launch { finish(onImportUrl(url.value.trim(), name.value.trim())) } }, enabled = url.value.isNotBlank()) {
                            Text(stringResource(R.string.ui_add_from_url))
                        }
                    }
                }
            }
        }
    }
}
