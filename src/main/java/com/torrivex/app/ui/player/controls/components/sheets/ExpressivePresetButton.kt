/*
 * Draws a preset choice as a button whose style marks the selected one.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A preset as a button: filled when [selected], outlined otherwise. */
@Composable
fun ExpressivePresetButton(text: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // Both branches take the same onClick and enabled, so only the look changes with selected.
    if (selected) FilledTonalButton(onClick, enabled = enabled) { Text(text) } else OutlinedButton(onClick, enabled = enabled) { Text(text) }
}
