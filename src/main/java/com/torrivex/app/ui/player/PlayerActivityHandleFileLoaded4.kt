/*
 * Restores the saved playback position after a file loads, passes the loadVideoPlaybackState
 * result to the track selector, and runs StartMediaLoadBlock on the main thread when that result
 * is false. Each step is tied to a load generation, so work for a superseded load stops early.
 */
package com.torrivex.app.ui.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayerActivity.restoreLoadedPlaybackPosition(
    loadedMediaIdentifier: String,
    loadedLegacyIdentifier: String,
    loadGeneration: Long,
    positionRestoreOverride: PlaybackPositionRestoreOverride?,
    initialPositionApplied: Boolean,
) {
    try {
    val loaded = loadVideoPlaybackState(
        mediaIdentifier = loadedMediaIdentifier,
        legacyMediaIdentifier = loadedLegacyIdentifier,
        loadGeneration = loadGeneration,
        positionRestoreOverride = positionRestoreOverride,
        preservedStartupPosition = initialPositionApplied
    )

    if (!PlaybackSession.isCurrentGeneration(loadGeneration)) {
        return
    }

    withContext(Dispatchers.Main) {
        trackSelector.onFileLoaded(loaded)
    }
    if (!loaded) {
        withContext(Dispatchers.Main, StartMediaLoadBlock(loadGeneration, this, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Any)
    }
    } finally {
        // This runs on every exit, including the early return and exceptions, so this generation's
        // position restore is always marked complete.
        PlaybackSession.completePositionRestore(loadGeneration)
    }
}
