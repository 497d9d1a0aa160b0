/*
 * Turns horizontal drags on the cover into cover swipes. Each drag delta moves the shared offsetX,
 * and the release goes to SwipeReleaseHandler, which decides whether the track changes. The same
 * offset, scope, bitmaps and cover override are passed through, so both stages animate and update
 * one cover state.
 */
package com.torrivex.app.ui.player.controls

import android.graphics.Bitmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.torrivex.app.ui.player.PlayerViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CenterVisualizerPointerInputHandler(private val containerWidthPx: Float, private val showVisualizer: State<Boolean>, private val coroutineScope: CoroutineScope, private val offsetX: Animatable<Float, AnimationVector1D>, private val haptic: HapticFeedback, private val stride: Float, private val nextCoverBitmap: Bitmap?, private val albumArtBitmap: Bitmap?, private val viewModel: PlayerViewModel, private val prevCoverBitmap: Bitmap?, private val activeCoverOverride: MutableState<Bitmap?>) : PointerInputEventHandler {

    /**
     * Both guards are read once, when this block starts. A detector that is already running does
     * not notice if the visualizer flag changes later.
     */
    override suspend fun PointerInputScope.invoke() {
        // Cover swiping is only active while the visualizer is hidden and the container is laid out
        if (showVisualizer.value) return
        if (containerWidthPx <= 0.0f) return
        // Starting a drag stops any spring that is still running, so the finger takes over from
        // the current offset. Each delta is consumed and added to offsetX, and a cancelled drag
        // springs back to 0.
        detectHorizontalDragGestures(
            onDragStart = {
                coroutineScope.launch { offsetX.stop() }
            },
            onDragEnd = SwipeReleaseHandler(containerWidthPx, offsetX, coroutineScope, haptic, stride, nextCoverBitmap, albumArtBitmap, viewModel, prevCoverBitmap, activeCoverOverride),
            onDragCancel = {
                coroutineScope.launch { offsetX.animateTo(0f) }
            },
            onHorizontalDrag = { change, dragAmount ->
                change.consume()
                coroutineScope.launch { offsetX.snapTo(offsetX.value + dragAmount) }
            }
        )
    }
}
