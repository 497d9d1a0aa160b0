/*
 * Draws a settings category title in the primary color; it is tappable only when given onClick,
 * and dimmed when disabled.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A settings category title; with [onClick] the header is a control, dimmed while not [enabled]. */
@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: (() -> Unit)? = null) {
    // Without onClick no clickable is added, so the header takes no touches. With onClick,
    // enabled=false keeps the header visible but inert.
    val clickable = if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier
    // Clickable comes before padding, so the touch area spans the whole padded row.
    Text(
        text = title,
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.primary.copy(alpha = if (enabled) 1f else 0.38f),
        modifier = modifier.fillMaxWidth().then(clickable).padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
