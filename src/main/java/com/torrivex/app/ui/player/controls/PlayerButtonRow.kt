/*
 * Draws the left-side custom buttons as a sideways-scrolling row of circular pills, one per button
 * state, in list order. Each pill gets a tap action and a long-press action, both built from the
 * view model, the button and the shared resetControlsTimestamp. Each pill shows its label through
 * PlayerButtonLabel.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.combinedClickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.player.PlayerViewModel

/** Horizontal row of custom left-side player button pills. */
class PlayerButtonRow(
    private val leftCustomButtons: List<PlayerViewModel.CustomButtonState>,
    private val haptic: HapticFeedback,
    private val viewModel: PlayerViewModel,
    private val resetControlsTimestamp: MutableState<Long>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // horizontalScroll lets the row grow past the available width, so extra buttons are
        // scrolled to rather than squeezed. The pills sit 12dp apart.
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 2.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // key(button.id) ties each pill's remembered interaction source and callbacks to its
            // button id. Adding, removing or reordering buttons then does not hand one pill's
            // state to another.
            leftCustomButtons.forEach { button ->
                key(button.id) {
                    val interactionSource = remember { MutableInteractionSource() }
                    // The same CircleShape clips the clickable area and shapes the Surface, so the
                    // ripple stays inside the pill outline.
                    val shape = CircleShape
                    // The callbacks are remembered against haptic, view model and button, so a new
                    // action object is made only when one of those changes. A tap stamps
                    // resetControlsTimestamp with the current time and then calls callCustomButton
                    // with the button id.
                    Surface(
                        modifier = Modifier
                            .clip(shape)
                            .combinedClickable(interactionSource = interactionSource, indication = ripple(), onLongClick = remember(haptic, viewModel, button) { PlayerButtonHapticClick(haptic, viewModel, button, resetControlsTimestamp) }, onClick = remember(viewModel, button) { PlayerButtonClickAction(viewModel, button, resetControlsTimestamp) }),
                        shape = shape,
                        color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.85f),
                        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.1f))
                    ) {
                        PlayerButtonLabel(button)()
                    }
                }
            }
        }
    }
}
