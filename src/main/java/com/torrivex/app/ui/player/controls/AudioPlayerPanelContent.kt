/*
 * Renders the audio player panel in one of two modes chosen by the boolean passed to invoke: a
 * full-size audio visualizer, or a square cover-art card that follows a horizontal swipe. All
 * inputs are held as constructor fields, so one instance carries the values for one composition;
 * only the style and palette State objects are read at draw time. In card mode the pointer handler
 * gets the animatable offset, scope, haptics, neighbour bitmaps and the shared dragState, while
 * swipeProgress picks which neighbouring cover appears and how far each card shifts.
 */
package com.torrivex.app.ui.player.controls

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.ui.browser.MainScreenLambda22
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

class AudioPlayerPanelContent(
    private val isPlaying: Boolean,
    private val isFullscreen: Boolean,
    private val features: AudioFeatures,
    private val model: PlayerViewModel,
    private val onAction: (Any?) -> Unit,
    private val extraOffset: Float,
    private val expandedState: State<Boolean>,
    private val scope: CoroutineScope,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val haptic: HapticFeedback,
    private val prevBitmap: Bitmap?,
    private val currBitmap: Bitmap?,
    private val nextBitmap: Bitmap?,
    private val visualizerStyle: State<AudioVisualizerStyle>,
    private val visualizerPalette: State<VisualizerPalette>,
    private val dragState: MutableState<Bitmap?>,
    private val swipeProgress: Float,
    private val nextItem: PlaylistItem?,
    private val prevItem: PlaylistItem?,
    private val title: String
) {
    @Composable
    operator fun invoke(
        contentScope: AnimatedContentScope,
        targetState: Boolean
    ): Unit {
        if (targetState) {
            // The toggle reference and the MainScreenLambda22 wrapper are remembered against model
            // and onAction, so recompositions reuse the same instances until those inputs change.
            AudioVisualizerViewport(
                visualizerStyle.value,
                visualizerPalette.value,
                isPlaying,
                isFullscreen,
                features,
                remember(model) { ToggleVisualizerReference(0, 0, PlayerViewModel::class.java, model, "toggleAudioVisualizer", "toggleAudioVisualizer()V") },
                remember(onAction) { MainScreenLambda22(23, onAction) },
                Modifier.fillMaxSize()
            )
        } else {
            val cardShape = RoundedCornerShape(32.dp)
            // Converts 24dp to pixels with the current density, e.g. 48px at density 2.0.
            val t = with(LocalDensity.current) { 24.dp.toPx() }
            // radiusPx is the horizontal gap between the current card and a neighbour; with t = 48
            // and extraOffset 10 it is 58.
            val radiusPx = t + extraOffset
            // The gesture coroutine restarts only when expandedState.value or extraOffset changes,
            // while the remembered handler is rebuilt when any of its listed inputs change;
            // dragState is passed as the same MutableState so the handler can write to it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(
                        key1 = expandedState.value,
                        key2 = extraOffset,
                        block = remember(expandedState, extraOffset, scope, offsetAnimatable, haptic, radiusPx, prevBitmap, currBitmap, model, nextBitmap) {
                            CenterVisualizerPointerInputHandler(extraOffset, expandedState, scope, offsetAnimatable, haptic, radiusPx, prevBitmap, currBitmap, model, nextBitmap, dragState)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Surface(
                    modifier = Modifier
                        .aspectRatio(1.0f)
                        .run {
                            // Neighbouring covers are emitted before the current one while a swipe is in progress
                            if (swipeProgress > 0f) {
                                // Positive swipe: the next cover sits at x = swipeProgress -
                                // radiusPx, e.g. 20 - 48 = -28px, one gap left of the current
                                // card.
                                Surface(
                                    modifier = offset(remember(radiusPx, swipeProgress) { DensityOffset(radiusPx, swipeProgress) }).clip(cardShape),
                                    shape = cardShape,
                                    color = Color.Transparent
                                ) { CoverArtCardImage(nextBitmap, nextItem?.tvgLogo?.takeIf { it.isNotBlank() }) }
                            }
                            // Negative swipe: the previous cover sits at x = radiusPx +
                            // swipeProgress, e.g. 48 - 20 = 28px; at exactly zero no neighbour is
                            // drawn.
                            if (swipeProgress < 0f) { Surface(
                                modifier = offset(remember(radiusPx, swipeProgress) { DensityOffset(radiusPx, swipeProgress, classId = 1) }).clip(cardShape),
                                shape = cardShape,
                                color = Color.Transparent
                            ) { CoverArtCardImage(prevBitmap, prevItem?.tvgLogo?.takeIf { it.isNotBlank() }) } }
                            // Returns the receiver, so the modifier chain continues unchanged past
                            // this block.
                            this
                        }
                        .offset {
                            // The current card moves by the swipe itself, rounded to whole pixels,
                            // e.g. 12.6 becomes 13.
                            IntOffset(swipeProgress.roundToInt(), 0)
                        }
                        .clip(cardShape),
                    shape = cardShape,
                    color = Color.Transparent
                ) {
                    // A blank title is passed as null, just as a blank logo is for the neighbour
                    // covers.
                    CoverArtCardImage(currBitmap, title.takeIf { it.isNotBlank() })
                }
            }
        }
    }
}
