/*
 * Runs long-lived loops for the player view model that each stop when their coroutine is
 * cancelled. They poll the position to drive lyrics and intro skipping, apply volume boost cap
 * changes, and watch thermal headroom to refresh the ambient output.
 */
package com.torrivex.app.ui.player

import android.util.Log
import kotlin.math.abs
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun PlayerViewModel.pollPlaybackPosition() {
    while (currentCoroutineContext().isActive) {
        val ready = PlaybackSession.state.value.phase.let { it == PlaybackPhase.READY || it == PlaybackPhase.BACKGROUND }
        if (_isMpvCoreReady.value && ready) {
            try {
                PlaybackSession.getPropertyDouble("time-pos")?.let { pos ->
                    val value = pos.toFloat()
                    // The lyrics line is recomputed only when the position changes, but the intro
                    // skip check runs on every poll.
                    if (_precisePosition.value != value) {
                        _precisePosition.value = value
                        updateLyricsActiveLine()
                    }
                    maybeAutoSkipIntro(pos)
                }
            } catch (e: Throwable) {
                // Skips logging when the failure coincides with cancellation.
                if (currentCoroutineContext().isActive) {
                    Log.w("PlayerViewModel", "Playback position polling failed", e)
                }
            }
            // Paused waits 1 second, visible seek bar or controls 100 ms, otherwise 500 ms; a null
            // paused falls through to the later branches.
            val baseDelay = when {
                paused == true -> 1_000L
                seekBarVisibleForPolling || controlsVisibleForPolling -> 100L
                else -> 500L
            }
            delay(baseDelay)
        } else {
            delay(250L)
        }
    }
}

internal suspend fun PlayerViewModel.collectVolumeBoostCap() {
    audioPreferences.volumeBoostCap.changes().collect { value -> applyVolumeBoostCap(value) }
}

internal suspend fun PlayerViewModel.monitorThermalHeadroom() {
    while (currentCoroutineContext().isActive) {
        if (_isMpvCoreReady.value && paused == false) {
            val headroom = ThermalMonitor.getHeadroom(appContext)
            // Small swings are ignored: moving from 0.50 to 0.55 keeps the stored value, while
            // 0.50 to 0.60 updates it.
            if (abs(headroom - thermalHeadroom) > 0.08f) {
                thermalHeadroom = headroom
                if (_isAmbientEnabled.value) {
                    lastCompiledSpec = null
                    scheduleAmbientUpdate(150L)
                }
                Log.d("PlayerViewModel", "Thermal headroom updated: %.2f".format(headroom))
            }
        }
        delay(10_000L)
    }
}
