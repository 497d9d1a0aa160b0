/*
 * Advances a wave phase once per frame while playback runs with the wavy seekbar on, scaling each
 * step by elapsed frame time and wrapping it below 2π until the coroutine is cancelled.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.withFrameMillis
import kotlin.math.PI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.squigglySeekbarPhaseLoop(
    isPaused: Boolean,
    useWavySeekbar: Boolean,
    phaseOffset: MutableFloatState,
) {
    if (isPaused || !useWavySeekbar) return

    var lastTime = 0L

    // The first frame time is the baseline for the frame deltas below.
    lastTime = withFrameMillis { it }

    while (isActive) {
        withFrameMillis { time ->
            val dt = time - lastTime
            lastTime = time

            val targetFpsMs = 1000f / 24f
            // A gap over 250 ms counts as one 1000/24 ms frame, so the wave does not leap.
            val effectiveDt = if (dt > 250L) targetFpsMs else dt.toFloat()

            var phase = phaseOffset.floatValue
            // A 16 ms frame adds 2π·16/3000·0.4 ≈ 0.0134 radians.
            phase += ((2f * PI * effectiveDt) / 3000f).toFloat() * 0.4f
            if (phase > 2f * PI) phase -= (2f * PI).toFloat()
            phaseOffset.floatValue = phase
        }
    }
}
