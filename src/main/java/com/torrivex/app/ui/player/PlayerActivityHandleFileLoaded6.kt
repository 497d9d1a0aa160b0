/*
 * Runs delayed follow-up work after a file loads: orientation updates, starting a media load on
 * the render dispatcher, and hiding the system bars. The orientation helpers wait 100 ms and then
 * skip if the generation is stale, mpv is not initialized, or the activity is exiting or
 * finishing.
 */
package com.torrivex.app.ui.player

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayerActivity.setOrientationAfterAspectDelay(
    loadGeneration: Long
) {
    kotlinx.coroutines.delay(100)
    if (!PlaybackSession.isCurrentGeneration(loadGeneration) || !mpvInitialized || player.isExiting || isFinishing) {
        return
    }
    // The aspect is read on the main thread, and a missing or non-positive value leaves the
    // orientation unchanged.
    val videoAspect = withContext(Dispatchers.Main) { RestorePlaybackPositionLambda(this@setOrientationAfterAspectDelay, 2)() } as Double?
    Log.d("mpvrx", "handleFileLoaded - Video mode, aspect after delay: $videoAspect")
    if (videoAspect == null || videoAspect <= 0.0) return
    setOrientation()
}

internal suspend fun PlayerActivity.setOrientationAfterDelay(loadGeneration: Long) {
    kotlinx.coroutines.delay(100)
    if (!PlaybackSession.isCurrentGeneration(loadGeneration) || !mpvInitialized || player.isExiting || isFinishing) {
        return
    }
    setOrientation()
}

internal suspend fun PlayerActivity.startMediaLoadOnRenderDispatcher(
    loadGeneration: Long
) {
    withContext(playbackRenderDispatcher, StartMediaLoadBlock(loadGeneration, this, null, 2) as suspend kotlinx.coroutines.CoroutineScope.() -> Any)
}

internal suspend fun PlayerActivity.hideSystemBarsAfterDelay(delayMs: Long) {
    kotlinx.coroutines.delay(delayMs)
    // The auto-hide check is made after the delay, so a change during the wait is respected.
    if (shouldAutoHideSystemBars()) {
        hideSystemBarsForPlayback()
    }
}
