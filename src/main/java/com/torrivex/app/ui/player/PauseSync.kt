/*
 * Sets the player's pause property to the requested state, pairing it with audio focus: resuming
 * waits until focus is granted, while pausing releases focus only after the property is set.
 */
package com.torrivex.app.ui.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayerViewModel.syncPause(pause: Boolean) {
    val current = PlaybackSession.getPropertyBoolean("pause") ?: false
    if (current == pause) return
    if (!pause) {
        val granted = withContext(Dispatchers.Main) { (host as PlayerActivity).requestAudioFocus() }
        // If focus is refused, playback stays paused.
        if (!granted) return
        PlaybackSession.setPropertyBoolean("pause", false)
    } else {
        PlaybackSession.setPropertyBoolean("pause", true)
        withContext(Dispatchers.Main) { (host as PlayerActivity).abandonAudioFocus() }
    }
}
