package com.torrivex.app.ui.player

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PlayerActivity.awaitDurationAndSaveRecent(
    requestGeneration: Long,
    uri: Uri,
) {
    delay(100)
    // Recheck after the 100 ms wait, since a newer media request may have started meanwhile.
    if (!isCurrentMediaRequest(requestGeneration)) return

    val durationSeconds = PlaybackSession.getPropertyDouble("duration")
    // No duration gives 0 ms; 12.3456 s truncates to 12345 ms.
    val durationMs = durationSeconds?.times(1000.0)?.toLong() ?: 0L

    val stillCurrent = withContext(Dispatchers.Main) {
        if (!isCurrentMediaRequest(requestGeneration)) return@withContext false
        updateMediaSessionMetadata(durationMs, fileName)
        syncBackgroundPlaybackService(true)
        viewModel.refreshPlaylistItems()
        true
    }
    // The return above only leaves the withContext block, so its result is checked here.
    if (!stillCurrent) return
    saveRecentlyPlayedForUri(uri, fileName)
    // An item of a saved playlist also stamps its entry's play history (last played, play count).
    playlistId?.let { com.torrivex.app.ui.browser.MainScreenContentLambda.updatePlaylistHistory(this, uri, it) }
}
