/*
 * Draws a horizontally scrolling row of circular buttons, one for each entry in the current list
 * held by state, as the content of an animated visibility block. Reading state.value while
 * composing makes the row recompose whenever that list changes. Each button's click and long-click
 * handlers come from buttonClick and buttonLongClick, which receive model, the button and
 * stateDelegate; the long-click path also receives the haptic feedback object.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.player.PlayerViewModel.CustomButtonState

/**
 * Acts as a composable lambda taking the animation scope; p1 is not used.
 */
internal class LuaScriptsScreenAnimatedContent(
    private val state: State<List<CustomButtonState>>,
    private val feedback: HapticFeedback,
    private val model: com.torrivex.app.ui.player.PlayerViewModel,
    private val stateDelegate: MutableState<String>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        // Keeps the scroll position across recompositions of this row.
        val scrollState = rememberScrollState()
        Row(
            modifier = Modifier.padding(vertical = 2.dp)
                .horizontalScroll(scrollState),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            for (button in state.value) {
                // Ties the remembered interaction source and handlers to the button id, so
                // reordering the list keeps each button's state with its own entry.
                key(button.id) {
                    // Shared between the click handling and the ripple so presses show the ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    // The same shape is used for clipping and for the Surface, so the ripple and
                    // background both stay circular.
                    val shape = CircleShape
                    androidx.compose.material3.Surface(
                        modifier = Modifier.clip(shape)
                            .combinedClickable(
                                interactionSource = interactionSource,
                                indication = ripple(),
                                onLongClick = remember(feedback, model, button) {
                                    // buttonLongClick runs only when feedback, model or button
                                    // changes, and its result is used as the long-click handler.
                                    buttonLongClick(feedback, model, button, stateDelegate)
                                },
                                onClick = remember(model, button) {
                                    // Likewise, the click handler is rebuilt only when model or
                                    // button changes.
                                    buttonClick(model, button, stateDelegate)
                                }
                            ),
                        shape = shape,
                        color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.85f),
                        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                        border = BorderStroke(1.0.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.1f))
                    ) {
                        buttonContent(button)
                    }
                }
            }
        }
    }

}
