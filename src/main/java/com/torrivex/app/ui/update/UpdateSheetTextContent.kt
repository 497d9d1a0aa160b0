/*
 * Three small text composables react to the same flag. One switches the font weight between bold
 * and normal, one switches the label colour, and one passes both arguments straight to
 * SheetHeader.
 */
package com.torrivex.app.ui.update

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun UpdateSheetTextContent(
    text: String,
    isConnected: Boolean
) {
    Text(text, fontWeight = if (isConnected) FontWeight.Bold else FontWeight.Normal)
}

@Composable
fun UpdateSheetLabelContent(
    isConnected: Boolean,
    text: String
) {
    // The flag picks onPrimaryContainer when true and onSurfaceVariant when false. The labelLarge
    // style and the 10dp by 4dp padding are the same in both states.
    val labelLarge = MaterialTheme.typography.labelLarge
    val color = if (isConnected) {
        MaterialTheme.colorScheme.onPrimaryContainer
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }

    Text(
        text,
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        color = color,
        style = labelLarge
    )
}

@Composable
fun UpdateSheetHeaderContent(
    text: String,
    isConnected: Boolean
) {
    SheetHeader(text, isConnected)
}
