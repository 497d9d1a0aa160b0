/*
 * Draws a rounded, full-width card holding one line of status text, with the caller choosing both
 * the fill colour and the text colour.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A full-width card stating [label] in the given colours. */
@Composable
fun StatusCard(label: String, containerColor: Color, contentColor: Color) {
    // Setting contentColor on the Surface lets the Text inside take that colour without a color
    // argument of its own.
    Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = containerColor, contentColor = contentColor) {
        Text(label, Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
    }
}
