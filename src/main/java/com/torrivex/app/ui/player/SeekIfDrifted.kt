/*
 * Seeks exactly to an absolute time only when playback has drifted too far.
 */
package com.torrivex.app.ui.player

import kotlin.math.abs

internal fun PlayerViewModel.seekIfDrifted(targetSec: Double) {
    val current = PlaybackSession.getPropertyDouble("time-pos") ?: 0.0
    // At 10.0, a target of 10.5 is ignored and a target of 11.0 seeks.
    if (abs(current - targetSec) > 0.75) {
        PlaybackSession.command("seek", targetSec.toString(), "absolute+exact")
    }
}
