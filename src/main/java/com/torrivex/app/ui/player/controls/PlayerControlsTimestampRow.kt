/*
 * Lays out the A-B loop controls as three circular buttons in a centred row. Tapping the left
 * button calls setLoopA on the view model, the middle one calls clearABLoop and the right one
 * calls setLoopB. The outer buttons show their point through TimestampTextA and TimestampTextB,
 * and the middle one shows LoopPointsIcon. A point counts as set only when pointA or pointB is
 * non-null.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.player.PlayerViewModel

@Composable
internal fun TimestampRow(
    pointA: Double?,
    controlHeight: Dp,
    model: PlayerViewModel,
    pointB: Double?,
    highlighted: Boolean,
    textColor: Color
) {
    Row(
        modifier = Modifier.padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A set point gets a filled background, an unset one stays transparent
        val pointAColor = if (pointA != null) MaterialTheme.colorScheme.tertiaryContainer else Color.Transparent
        // Buttons are 4 dp shorter than the control, so a 40 dp controlHeight gives 36 dp buttons.
        val buttonSize = controlHeight - 4.dp
        // The A button has only a minimum width, so it grows into a pill when the formatted
        // timestamp is wider than the circle. Clipping comes before clickable so the touch ripple
        // stays inside the circle.
        Surface(
            modifier = Modifier
                .height(buttonSize)
                .widthIn(min = buttonSize)
                .clip(CircleShape)
                .clickable(onClick = model::setLoopA),
            shape = CircleShape,
            color = pointAColor
        ) {
            TimestampTextA(pointA, model, highlighted, textColor)
        }
        // The clear button has a fixed square size with a translucent fill and outline, so it
        // looks the same whether or not any point is set.
        val centerColor = MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.55f)
        val centerBorder = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
        Surface(
            modifier = Modifier
                .size(buttonSize)
                .clip(CircleShape)
                .clickable(onClick = model::clearABLoop),
            shape = CircleShape,
            color = centerColor,
            border = centerBorder
        ) {
            LoopPointsIcon()
        }
        // Same as the A button, but keyed on pointB.
        val pointBColor = if (pointB != null) MaterialTheme.colorScheme.tertiaryContainer else Color.Transparent
        Surface(
            modifier = Modifier
                .height(buttonSize)
                .widthIn(min = buttonSize)
                .clip(CircleShape)
                .clickable(onClick = model::setLoopB),
            shape = CircleShape,
            color = pointBColor
        ) {
            TimestampTextB(pointB, model, highlighted, textColor)
        }
    }
}
