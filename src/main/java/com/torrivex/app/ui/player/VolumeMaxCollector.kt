package com.torrivex.app.ui.player

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector

/** Raises mpv's volume ceiling by the boost value and clamps the current volume to it. */
class VolumeMaxCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Example: a boost of 50 gives volume-max 150, and a current volume of 180 is then lowered
        // to 150.
        val max = 100 + value.toInt()
        // Failures are logged and swallowed so collection continues.
        runCatching {
            PlaybackSession.setPropertyString("volume-max", max.toString())
            // An unknown volume is treated as 100, so it is lowered only when max is below 100.
            val currentVolume = PlaybackSession.getPropertyInt("volume") ?: 100
            if (currentVolume > max) {
                PlaybackSession.setPropertyInt("volume", max)
            }
        }.onFailure {
            Log.e("PlayerViewModel", "Error setting volume-max: $max", it)
        }
    }
}
