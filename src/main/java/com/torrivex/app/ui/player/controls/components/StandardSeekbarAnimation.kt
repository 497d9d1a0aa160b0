/*
 * Springs the standard seekbar's height fraction to 0.7 while paused or scrubbing and back to 1.0
 * during playback, writing each frame's value into the shared state.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import com.torrivex.app.ui.theme.AppMotion
import kotlinx.coroutines.delay

suspend fun standardSeekbarAnimate(
    isPaused: Boolean,
    isScrubbing: Boolean,
    heightFraction: MutableFloatState,
) {
    val isStillOrScrubbing = isPaused || isScrubbing
    val targetAmplitude = if (isStillOrScrubbing) 0.7f else 1.0f
    val delayDuration = if (isStillOrScrubbing) 0L else 60L

    // Only the rise back to full height waits 60 ms; shrinking starts immediately.
    if (delayDuration > 0L) delay(delayDuration)

    // Starting from the current fraction lets a new call pick up mid-animation without a jump.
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
