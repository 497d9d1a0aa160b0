package com.torrivex.app.ui.browser.music

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** Asks for the name of a new playlist; [onCreate] receives it, trimmed, once it is not blank. */
@Composable
fun CreatePlaylistDialog(onDismiss: () -> Unit, onCreate: (String) -> Unit) {
    val name = rememberSaveable { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.ui_create_playlist)) },
        text = { OutlinedTextField(name.value, { name.value = it }, label = { Text(stringResource(R.string.ui_playlist_name)) }, singleLine = true) },
        confirmButton = { NameInputButton({ onCreate(it.trim()) }, name, true) },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The label of the text confirm button of a name dialog. */
internal val nameConfirmTextButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ui_create)) }
