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
import com.torrivex.app.R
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
    val url = rememberSaveable { mutableStateOf("") }
    val userAgent = rememberSaveable { mutableStateOf("") }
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
            val link = SharedUrlExtractor.normalizeInput(url.value)
            Button(
                onClick = {
                    val headers = userAgent.value.trim().takeIf { it.isNotEmpty() }?.let { mapOf("User-Agent" to it) } ?: emptyMap()
                    MediaUtils.playFile(link, context, "play_link", null, headers)
                    onDismiss()
                },
                enabled = link.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            ) {
                Icon(Icons.Filled.PlayArrow, contentDescription = null)
                Text(stringResource(R.string.ui_play))
            }
        }
    }
}
