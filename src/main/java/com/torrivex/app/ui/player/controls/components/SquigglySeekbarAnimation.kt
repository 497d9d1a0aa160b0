/*
 * Springs the wavy seekbar's height fraction toward 0 while paused or scrubbing and toward 1
 * during playback, writing each frame's value into the shared state.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import com.torrivex.app.ui.theme.AppMotion
import kotlinx.coroutines.delay

suspend fun squigglySeekbarAnimate(
    useWavySeekbar: Boolean,
    isPaused: Boolean,
    isScrubbing: Boolean,
    heightFraction: MutableFloatState,
) {
    // With the wave disabled the height snaps to flat with no animation.
    if (!useWavySeekbar) {
        heightFraction.floatValue = 0f
        return
    }

    val isStillOrScrubbing = isPaused || isScrubbing
    val targetAmplitude = if (isStillOrScrubbing) 0f else 1f
    // Only the rise to full amplitude waits 60 ms; flattening starts at once.
    val delayDuration = if (isStillOrScrubbing) 0L else 60L

    if (delayDuration > 0L) {
        delay(delayDuration)
    }

    // Starting from the current fraction lets an interrupted animation continue without a jump.
    val animatable = Animatable(heightFraction.floatValue)
    animatable.animateTo(
        targetValue = targetAmplitude,
        animationSpec = spring(
            dampingRatio = AppMotion.Spatial.Expressive.dampingRatio,
            stiffness = AppMotion.Spatial.Expressive.stiffness,
        ),
    ) {
        heightFraction.floatValue = value
    }
}
