/*
 * Draws a fixed pill-shaped label in the theme's primary-container colours.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A small "Free" label beside an AI model that costs nothing to use. */
@Composable
fun FreeTag() {
    // The text is a literal rather than a string resource, so it is not translated. The background
    // comes before the padding, so the tinted rounded box includes the padding around the word.
    Text(
        text = "Free",
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        style = MaterialTheme.typography.labelSmall,
    )
}
