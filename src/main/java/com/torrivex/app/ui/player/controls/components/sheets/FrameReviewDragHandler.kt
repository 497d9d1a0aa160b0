/*
 * Pointer-input handler for horizontal scrubbing: it runs detectHorizontalDragGestures with start,
 * end, cancel and drag callbacks built from shared state. Drag end and drag cancel both use
 * FrameReviewResetLambda, which zeroes accumulatedDrag and clears isScrubbing. The drag callback
 * gets pixelsPerFrame, the haptic feedback, onFrameSteps and the accumulated-drag, frame-delta and
 * settling states, so all gesture progress is kept in those states and none in this handler.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.torrivex.app.ui.browser.jellyfin.JellyfinMusicViewLambda13
import com.torrivex.app.ui.player.controls.PlayerControlsLambda4

class FrameReviewDragHandler(
    val accumulatedDrag: MutableFloatState,
    val requestedFrameDelta: MutableIntState,
    val isScrubbing: MutableState<Boolean>,
    val pixelsPerFrame: Float,
    val haptic: HapticFeedback,
    val onFrameSteps: (Int) -> Unit,
    val settlingFrame: MutableState<Int?>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // detectHorizontalDragGestures suspends for as long as the pointer-input block is active
        // and handles one gesture after another.
        detectHorizontalDragGestures(
            onDragStart = PlayerControlsLambda4(
                accumulatedDrag,
                requestedFrameDelta,
                isScrubbing,
                16
            ) as (Offset) -> Unit,
            onDragEnd = FrameReviewResetLambda(accumulatedDrag, isScrubbing, 0),
            onDragCancel = FrameReviewResetLambda(
                accumulatedDrag,
                isScrubbing,
                1
            ),
            onHorizontalDrag = JellyfinMusicViewLambda13(
                pixelsPerFrame,
                haptic,
                onFrameSteps,
                accumulatedDrag,
                requestedFrameDelta,
                settlingFrame as MutableState<Any?>,
            ) as (PointerInputChange, Float) -> Unit
        )
    }

}
