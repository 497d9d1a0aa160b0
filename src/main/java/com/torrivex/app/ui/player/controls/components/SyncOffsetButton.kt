package com.torrivex.app.ui.player.controls.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A button of the lyrics sync-offset row showing [label] (an offset step, or the current offset when [accent]); a tap calls [onClick]. */
@Composable
fun SyncOffsetButton(label: String, modifier: Modifier = Modifier, accent: Boolean = false, onClick: () -> Unit) {
    if (accent) FilledTonalButton(onClick, modifier, contentPadding = PaddingValues(0.dp)) { Text(label, maxLines = 1) }
    else TextButton(onClick, modifier, contentPadding = PaddingValues(0.dp)) { Text(label, maxLines = 1) }
}
