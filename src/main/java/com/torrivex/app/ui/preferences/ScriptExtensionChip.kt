package com.torrivex.app.ui.preferences

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** One choice of the script editor's language (Lua or JS); [selected] shows the one the file is saved with. */
@Composable
fun ScriptExtensionChip(label: String, selected: Boolean, onClick: () -> Unit) {
    FilterChip(selected = selected, onClick = onClick, label = { Text(label) })
}
