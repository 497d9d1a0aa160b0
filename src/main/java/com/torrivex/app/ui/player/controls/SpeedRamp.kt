package com.torrivex.app.ui.player.controls

import com.torrivex.app.ui.player.PlaybackSession
import kotlinx.coroutines.delay

/**
 * Speed ramp helper: gradually transitions MPV speed between two values over 5 steps,
 * 16 ms apart.
 */
internal suspend fun speedRamp(currentSpeed: Float, targetSpeed: Float) {
    // The last step uses factor 1, so the speed ends exactly at targetSpeed. Example: 1 to 2 gives
    // 1.2, 1.4, 1.6, 1.8, 2.0.
    for (i in 1..5) {
        val factor = i / 5f
        val interpolated = currentSpeed + (targetSpeed - currentSpeed) * factor
        PlaybackSession.setPropertyFloat("speed", interpolated)
        if (i < 5) delay(16)
    }
}
