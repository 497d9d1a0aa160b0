/*
 * Fetches online lyrics for the playing track, deletes the selected browser items and toggles a
 * favorite from the playback notification. Each one is a suspend extension that reads or updates
 * state on its receiver. The lyrics path reads player properties, awaits the repository fetch and
 * then publishes a new UI state only if the same file is still playing. The delete and favorite
 * paths catch failures and report them with a toast or a log entry.
 */
package com.torrivex.app.ui.player

import android.util.Log
import android.widget.Toast

import com.torrivex.app.R
import com.torrivex.app.domain.lyrics.LyricsSourceType
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.utils.media.LyricsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The title is the core's media-title (the Title tag, else the file name) as the audio screen shows
 * it, else currentMediaTitle.
 */
suspend fun PlayerViewModel.switchLyricsSource(path: String, current: PlayerViewModel.LyricsUiState, autoTranslate: Boolean, defaultTargetLang: String) {
    val mediaTitle = PlaybackSession.getPropertyString("media-title") ?: currentMediaTitle
    // Artist keys are tried in order and the first non-null one wins; if none is set the artist is
    // empty.
    val mediaArtist = PlaybackSession.getPropertyString("metadata/by-key/Artist") ?: PlaybackSession.getPropertyString("metadata/by-key/ARTIST") ?: PlaybackSession.getPropertyString("metadata/by-key/album_artist") ?: ""
    val durationInt = PlaybackSession.getPropertyInt("duration") ?: 0

    val onlineLyrics = lyricsRepository.fetchOnlineLyrics(mediaTitle, mediaArtist, durationInt)
    // Read after the fetch, so it reflects the file playing when the result arrives.
    val activeVideoPath = PlaybackSession.getPropertyString("path") ?: PlaybackSession.getPropertyString("stream-open-filename")

    // Ignore the result if playback moved on to another file while fetching
    if (activeVideoPath == path) {
        val sources = current.availableSources + LyricsSourceType.ONLINE
        // Online lyrics take priority over embedded ones; if both are null the lyrics are cleared.
        val finalSynced = onlineLyrics ?: current.embeddedLyrics
        // ONLINE is listed even when the fetch returned null. The set conversion drops duplicates
        // in first-seen order, for example [EMBEDDED, ONLINE] + ONLINE gives [EMBEDDED, ONLINE].
        // The position in seconds becomes milliseconds: 12.5 s gives 12500.
        val newState = current.copy(
            isLoading = false,
            isTranslating = false,
            lyrics = finalSynced,
            originalLyrics = finalSynced,
            onlineLyrics = onlineLyrics,
            activeLineIndex = LyricsUtils.getActiveLineIndex(finalSynced?.synced, (precisePosition.value * 1000).toLong(), current.syncOffsetMs),
            selectedSource = if (onlineLyrics != null) LyricsSourceType.ONLINE else current.selectedSource,
            availableSources = sources.toMutableSet().toList()
        )
        lyricsUiState.value = newState

        // Translation starts only after the new state is published and there are synced lines.
        if (autoTranslate && !finalSynced?.synced.isNullOrEmpty()) {
            translateLyrics(defaultTargetLang)
        }
    }
}

suspend fun SelectionManager.deleteSelectedItems(items: List<String>, permanently: Boolean) {
    runCatching {
        val (deletedCount, failedCount) = onDeleteItems(items, permanently)
        // Any success shows the success toast even if some items failed. No toast appears when
        // both counts are zero.
        if (deletedCount > 0) {
            Toast.makeText(context, context.getString(R.string.ui_deleted_successfully), Toast.LENGTH_SHORT).show()
        } else if (failedCount > 0) {
            Toast.makeText(context, context.getString(R.string.ui_failed_to_delete), Toast.LENGTH_SHORT).show()
        }
    }.onFailure { e ->
        val message = e.message ?: context.getString(R.string.generic_unknown_error)
        Toast.makeText(context, context.getString(R.string.toast_failed_to_delete_reason, message), Toast.LENGTH_SHORT).show()
    }
    // The selection is cleared and completion reported on every path.
    clear()
    onOperationComplete()
}

suspend fun MediaPlaybackService.toggleFavoriteFromNotification(path: String, title: String, favorite: Boolean) {
    runCatching {
        // The repository write runs on the IO dispatcher, and a failure is only logged, never
        // rethrown.
        withContext(Dispatchers.IO) {
            playlistRepository.setFavorite(path, title, favorite)
        }
    }.onFailure { e ->
        Log.e("MediaPlaybackService", "Failed to toggle favorite from notification", e)
    }
}
