/*
 * Draws a pill-shaped label for the current skippable segment, colored from its type's accent
 * color, and draws nothing while the state holds null. Tapping the pill only asks the view model
 * to reset the controls timestamp; this composable performs no seek or skip itself.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.SkipSegment

@Composable
fun AnimatedVisibilityScope.SkipSegmentSurface(viewModel: PlayerViewModel, currentSkippableSegment: State<SkipSegment?>, resetControlsTimestamp: MutableState<Long>) {
    val segment = currentSkippableSegment.value
    if (segment != null) {
        val segmentAccentColor = segment.type.accentColor
        // Fill color scales each accent channel to 30%, so a red of 1.0 becomes 0.30, at 0.88
        // alpha to give a dark backdrop.
        val segmentSurfaceColor = Color(
            red = segmentAccentColor.red * 0.30f,
            green = segmentAccentColor.green * 0.30f,
            blue = segmentAccentColor.blue * 0.30f,
            alpha = 0.88f
        )
        // Border color scales the channels to 72%, keeping the outline brighter than the fill but
        // below full accent.
        val segmentBorderColor = Color(
            red = segmentAccentColor.red * 0.72f,
            green = segmentAccentColor.green * 0.72f,
            blue = segmentAccentColor.blue * 0.72f,
            alpha = 0.96f
        )
        // A 999.dp corner radius is clamped to half the height, giving fully round ends. The clip
        // before clickable keeps the press ripple inside that shape.
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .clickable { viewModel.resetControlsTimestamp(resetControlsTimestamp) },
            shape = RoundedCornerShape(999.dp),
            color = segmentSurfaceColor,
            border = BorderStroke(1.5.dp, segmentBorderColor)
        ) {
            Text(
                text = segment.label,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = segmentAccentColor.copy(alpha = 1f),
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
