/*
 * Draws the TV player's transport buttons using state passed in by the caller and the shared
 * PlaybackSession. Every button is a clipped circular Surface. A click first writes the current
 * time into resetControlsTimestamp and then calls one PlayerViewModel action. hideBackground swaps
 * the filled, bordered look for a transparent surface over PlaySkipButtonShadowBrush with
 * controlColor content. paused is only read here, to choose the Play/Pause icon and label.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.playerButtonBorderColor
import com.torrivex.app.ui.player.controls.components.playerButtonColorScheme
import com.torrivex.app.ui.player.controls.components.playerButtonContainerColor
import com.torrivex.app.ui.player.controls.components.tvFocusHighlight
import com.torrivex.app.ui.player.controls.components.tvInitialFocus
import com.torrivex.app.ui.theme.controlColor

/**
 * TV-mode transport row. Two render paths:
 * - Playlist mode with more than one item in the playlist or queue:
 *   `[Prev] [PlayPause] [Next]` 24 dp apart, each a circular button.
 * - Otherwise: a single 64 dp Play/Pause button.
 *
 * Initial focus goes to Play/Pause.
 */
@Composable
internal fun AnimatedVisibilityScope.PlayerTvButtonsContent(
    viewModel: PlayerViewModel,
    tvPlayFocusRequester: FocusRequester,
    playlistMode: State<Boolean>,
    playlistItems: State<List<*>>,
    resetControlsTimestamp: MutableState<Long>,
    hideBackground: MutableState<Boolean>,
    paused: MutableState<Boolean>,
) {
        // Remembered so the same source survives recomposition. Only the Play/Pause clickable
        // receives it, and the if/else composes just one Play/Pause Surface at a time, so two live
        // buttons never share it.
        val interactionSource = remember { MutableInteractionSource() }
        // Painted inside the clipped circle only while hideBackground is true. In that case color
        // is Transparent and border is null, so this brush is the only backdrop.
        val gradient = PlaySkipButtonShadowBrush
        // Requires playlistMode to be true and more than one entry in either the local
        // playlistItems or the session queue. Example: playlistMode true, playlistItems size 1 and
        // queue size 3 give the three-button row. playlistMode false with 10 items gives the lone
        // Play/Pause button. Sizes 1 and 1 also fall back to it.
        if (playlistMode.value && (playlistItems.value.size > 1 || PlaybackSession.queue.value.items.size > 1)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // PlaybackSession.hasPrevious() is read twice, for the focus highlight and for
                // clickable enabled, so both turn off together when there is no previous item.
                // clip comes before clickable, so the press ripple is bounded by the circle. The
                // timestamp is written before playPrevious() runs.
                Surface(
                    modifier =
                        Modifier
                            .size(56.dp)
                            .tvFocusHighlight(shape = CircleShape, enabled = PlaybackSession.hasPrevious())
                            .clip(CircleShape)
                            .clickable(
                                enabled = PlaybackSession.hasPrevious(),
                                onClick = {
                                    resetControlsTimestamp.value = System.currentTimeMillis()
                                    viewModel.playPrevious()
                                },
                            )
                            .then(if (hideBackground.value) Modifier.background(gradient, CircleShape) else Modifier),
                    shape = CircleShape,
                    color = if (!hideBackground.value) playerButtonContainerColor() else Color.Transparent,
                    contentColor = playerButtonColorScheme().onSurface,
                    border = if (!hideBackground.value) BorderStroke(1.dp, playerButtonBorderColor()) else null,
                ) {
                    Box(
                        contentAlignment = Alignment.Center,
                    ) {
                        // With a background, the tint follows LocalContentColor, which the
                        // enclosing Surface sets from its contentColor
                        // (playerButtonColorScheme().onSurface). Without a background, the tint is
                        // forced to controlColor while the Surface's contentColor stays onSurface.
                        Icon(
                            	imageVector = Icons.Filled.SkipPrevious,
                            	contentDescription = "Previous",
                            	modifier = Modifier.size(28.dp),
                            	tint = if (hideBackground.value) controlColor else LocalContentColor.current,
                        )
                    }
                }
                // Takes the initial TV focus through tvPlayFocusRequester and is always enabled.
                // Unlike the skip buttons, it sets contentColor itself (controlColor when
                // hideBackground is true) and lets the Icon inherit it. It also passes the
                // remembered interactionSource with an explicit ripple() instead of the clickable
                // defaults.
                Surface(
                    modifier =
                        Modifier
                            .size(64.dp)
                            .tvInitialFocus(tvPlayFocusRequester)
                            .tvFocusHighlight(shape = CircleShape)
                            .clip(CircleShape)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(),
                                onClick = {
                                    resetControlsTimestamp.value = System.currentTimeMillis()
                                    viewModel.pauseUnpause()
                                },
                            )
                            .then(if (hideBackground.value) Modifier.background(gradient, CircleShape) else Modifier),
                    shape = CircleShape,
                    color = if (!hideBackground.value) playerButtonContainerColor() else Color.Transparent,
                    contentColor = if (hideBackground.value) controlColor else playerButtonColorScheme().onSurface,
                    border = if (!hideBackground.value) BorderStroke(1.dp, playerButtonBorderColor()) else null,
                ) {
                    Box(
                        contentAlignment = Alignment.Center,
                    ) {
                        // Icon and label name the action a press would trigger. paused true shows
                        // PlayArrow with "Play", and paused false shows Pause with "Pause".
                        Icon(
                            imageVector = if (paused.value) Icons.Filled.PlayArrow else Icons.Filled.Pause,
                            contentDescription = if (paused.value) "Play" else "Pause",
                            modifier = Modifier.size(36.dp),
                        )
                    }
                }
                // Mirrors Previous: hasNext() gates both the highlight and the click, and a press
                // stamps the time before playNext().
                Surface(
                    modifier =
                        Modifier
                            .size(56.dp)
                            .tvFocusHighlight(shape = CircleShape, enabled = PlaybackSession.hasNext())
                            .clip(CircleShape)
                            .clickable(
                                enabled = PlaybackSession.hasNext(),
                                onClick = {
                                    resetControlsTimestamp.value = System.currentTimeMillis()
                                    viewModel.playNext()
                                },
                            )
                            .then(if (hideBackground.value) Modifier.background(gradient, CircleShape) else Modifier),
                    shape = CircleShape,
                    color = if (!hideBackground.value) playerButtonContainerColor() else Color.Transparent,
                    contentColor = playerButtonColorScheme().onSurface,
                    border = if (!hideBackground.value) BorderStroke(1.dp, playerButtonBorderColor()) else null,
                ) {
                    Box(
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            	imageVector = Icons.Filled.SkipNext,
                            	contentDescription = "Next",
                            	modifier = Modifier.size(28.dp),
                            	tint = if (hideBackground.value) controlColor else LocalContentColor.current,
                        )
                    }
                }
            }
        } else {
            // Used when the playlist condition fails. It repeats the row's middle button modifier
            // for modifier, including tvInitialFocus on the same requester, so an edit to one copy
            // needs the same edit in the other.
            Surface(
                modifier =
                    Modifier
                        .size(64.dp)
                        .tvInitialFocus(tvPlayFocusRequester)
                        .tvFocusHighlight(shape = CircleShape)
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(),
                            onClick = {
                                resetControlsTimestamp.value = System.currentTimeMillis()
                                viewModel.pauseUnpause()
                            },
                        )
                        .then(if (hideBackground.value) Modifier.background(gradient, CircleShape) else Modifier),
                shape = CircleShape,
                color = if (!hideBackground.value) playerButtonContainerColor() else Color.Transparent,
                contentColor = if (hideBackground.value) controlColor else playerButtonColorScheme().onSurface,
                border = if (!hideBackground.value) BorderStroke(1.dp, playerButtonBorderColor()) else null,
            ) {
                Box(
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = if (paused.value) Icons.Filled.PlayArrow else Icons.Filled.Pause,
                        contentDescription = if (paused.value) "Play" else "Pause",
                        modifier = Modifier.size(36.dp),
                    )
                }
            }
        }
    }
