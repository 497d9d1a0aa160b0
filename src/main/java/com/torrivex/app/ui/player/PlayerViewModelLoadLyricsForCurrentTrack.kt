/*
 * Loads lyrics for the track playing in PlaybackSession and publishes them into lyricsUiState. The
 * public entry reads path, title, artist and duration from the session, marks the sheet as
 * loading, and launches the private suspend overload in viewModelScope; that overload asks
 * lyricsRepository for lyrics, drops the result if playback has moved to another file, then fills
 * the state and may start auto-translation.
 */
package com.torrivex.app.ui.player

import androidx.lifecycle.viewModelScope
import com.torrivex.app.utils.media.LyricsUtils
import kotlinx.coroutines.launch

private suspend fun PlayerViewModel.loadLyricsForCurrentTrack(
    path: String,
    title: String?,
    artist: String?,
    durationSec: Int,
    forceRefresh: Boolean
) {
    val lyricsResult = lyricsRepository.loadLyricsForTrack(
        forceRefresh = forceRefresh,
        path = path,
        title = title,
        artist = artist,
        durationSec = durationSec
    )
    val currentPath =
        PlaybackSession.getPropertyString("path")
            ?: PlaybackSession.getPropertyString("stream-open-filename")
    // A file change during the fetch makes this result stale; returning here leaves the state,
    // including isLoading, untouched.
    if (currentPath != path) return

    val activeLyrics = lyricsResult.activeLyrics
    // precisePosition is in seconds, so 12.5 becomes 12500 ms.
    val currentTimeMs = (precisePosition.value.toFloat() * 1000L).toLong()
    val currentLineIdx = LyricsUtils.getActiveLineIndex(activeLyrics?.synced, currentTimeMs, 0)
    val autoTranslate = audioPreferences.lyricsAutoTranslate.get()
    val targetLang = audioPreferences.lyricsTargetLanguage.get().ifBlank { "en" }

    lyricsUiState.value = lyricsUiState.value.copy(
        isLoading = false,
        isTranslating = false,
        targetLanguage = targetLang,
        lyrics = activeLyrics,
        originalLyrics = activeLyrics,
        embeddedLyrics = lyricsResult.embeddedLyrics,
        onlineLyrics = lyricsResult.onlineLyrics,
        activeLineIndex = currentLineIdx,
        selectedSource = lyricsResult.selectedSource,
        availableSources = lyricsResult.availableSources,
        isTranslationActive = false
    )

    // Translation starts only after the untranslated lyrics are published, and only when there are
    // synced lines.
    if (autoTranslate && activeLyrics?.synced?.isNotEmpty() == true) {
        translateLyrics(targetLang)
    }
}

/**
 * The lyrics sheet's load: the playing file's path, title, artist and duration as the core reports
 * them (in the order switchLyricsSource reads them), then its lyrics.
 */
fun PlayerViewModel.loadLyricsForCurrentTrack(forceRefresh: Boolean = false) {
    val path = currentLyricsPath() ?: return
    val title = PlaybackSession.getPropertyString("media-title") ?: currentMediaTitle
    // Artist falls back through three metadata keys; the first non-null one wins.
    val artist = PlaybackSession.getPropertyString("metadata/by-key/Artist") ?: PlaybackSession.getPropertyString("metadata/by-key/ARTIST") ?: PlaybackSession.getPropertyString("metadata/by-key/album_artist")
    lyricsUiState.value = lyricsUiState.value.copy(isLoading = true, errorMessage = null)
    viewModelScope.launch { loadLyricsForCurrentTrack(path, title, artist, PlaybackSession.getPropertyInt("duration") ?: 0, forceRefresh) }
}
