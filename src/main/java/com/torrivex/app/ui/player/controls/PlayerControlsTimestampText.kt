/*
 * Renders the label inside each loop-point button: the formatted time when the point is set, and
 * otherwise the letter A or B. The two composables differ only in that letter.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.formatTimestamp

@Composable
internal fun TimestampTextA(timestamp: Double?, model: PlayerViewModel, highlighted: Boolean, textColor: Color) {
    Box(contentAlignment = Alignment.Center) {
        val text = if (timestamp != null) model.formatTimestamp(timestamp) else "A"
        val textStyle = MaterialTheme.typography.labelLarge
        // A set point always uses onTertiaryContainer to match its filled background. An unset
        // point uses textColor when highlighted and onSurface otherwise.
        val color = if (timestamp != null) {
            MaterialTheme.colorScheme.onTertiaryContainer
        } else if (highlighted) {
            textColor
        } else {
            MaterialTheme.colorScheme.onSurface
        }
        // The 8 dp horizontal padding applies only to a timestamp, giving the pill its inner
        // margin, while the single letter sits unpadded in the circle.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = if (timestamp != null) 8.dp else 0.dp),
            color = color,
            style = textStyle
        )
    }
}

@Composable
internal fun TimestampTextB(timestamp: Double?, model: PlayerViewModel, highlighted: Boolean, textColor: Color) {
    Box(contentAlignment = Alignment.Center) {
        // Same rules as TimestampTextA, with B as the placeholder letter.
        val text = if (timestamp != null) model.formatTimestamp(timestamp) else "B"
        val textStyle = MaterialTheme.typography.labelLarge
        val color = if (timestamp != null) {
            MaterialTheme.colorScheme.onTertiaryContainer
        } else if (highlighted) {
            textColor
        } else {
            MaterialTheme.colorScheme.onSurface
        }
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = if (timestamp != null) 8.dp else 0.dp),
            color = color,
            style = textStyle
        )
    }
}
