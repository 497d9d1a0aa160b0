/*
 * Moves playback to a target frame. It pauses playback if it is playing, then makes up to three
 * exact absolute seeks, each shifting the time by the remaining frame gap scaled by duration over
 * frame count. Once the gap is at most 12 frames, single frame steps close it, and the final
 * position goes to the sync manager.
 */
package com.torrivex.app.ui.player

import kotlin.math.abs
import kotlin.ranges.coerceIn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PlayerViewModel.seekToFrame(
    targetPosition: Double,
    effectiveTargetFrame: Int,
    durationSeconds: Double,
    frameCount: Int
) {
    // Drops any pending coalesced seek and its accumulated offset.
    seekCoalesceJob?.cancel()
    pendingSeekOffset = 0
    var currentTime = targetPosition
    val paused = PlaybackSession.getPropertyBoolean("pause") ?: false
    if (!paused) {
        PlaybackSession.setPropertyBoolean("pause", true)
        withContext(Dispatchers.Main) {
            seekPauseSequence()
        }
    }
    // Up to three exact seeks, each corrected by the remaining frame distance
    var delta: Int? = null
    var attempts = 0
    while (true) {
        attempts++
        PlaybackSession.command("seek", currentTime.toString(), "absolute+exact")
        awaitFrameSeekSettled()
        // Without a frame estimate the loop stops, and no frame stepping follows.
        val estimatedFrame = PlaybackSession.getPropertyInt("estimated-frame-number") ?: break
        delta = effectiveTargetFrame - estimatedFrame
        if (abs(delta) <= 12) {
            break
        }
        // For example, a gap of 30 frames with a 100 s duration and 2500 frames moves the time by
        // 30*100/2500 = 1.2 s, kept between 0 and the duration.
        currentTime = (currentTime + (delta * durationSeconds / frameCount)).coerceIn(0.0, durationSeconds)
        if (attempts >= 3) {
            break
        }
    }
    // A small remaining distance is covered by single frame steps
    val correction = delta?.takeIf { abs(it) <= 12 }
    var emulatedSteps = 0
    if (correction != null) {
        val steps = abs(correction)
        repeat(steps) {
            val op = if (correction > 0) "frame-step" else "frame-back-step"
            PlaybackSession.command("no-osd", op)
            delay(24)
        }
        emulatedSteps = steps
    }
    if (emulatedSteps > 0) {
        delay(40)
    }
    updateFrameInfo()
    currentTime = PlaybackSession.getPropertyDouble("time-pos") ?: currentTime
    syncplayManager.updatePlayerState(currentTime, true, true)
}
