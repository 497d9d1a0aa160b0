package com.torrivex.app.ui.player

import com.torrivex.app.utils.media.LyricsUtils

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
    // The track can change while lyrics load, so results for a path that is no longer playing are
    // dropped.
    val currentPath =
        PlaybackSession.getPropertyString("path")
            ?: PlaybackSession.getPropertyString("stream-open-filename")
    if (currentPath != path) return

    val activeLyrics = lyricsResult.activeLyrics
    // Position is in seconds; 12.5 s becomes 12500 ms for line lookup.
    val currentTimeMs = (precisePosition.value.toFloat() * 1000L).toLong()
    val currentLineIdx = LyricsUtils.getActiveLineIndex(activeLyrics?.synced, currentTimeMs, 0)
    val autoTranslate = audioPreferences.lyricsAutoTranslate.get()
    // A blank saved language falls back to "en".
    val targetLang = audioPreferences.lyricsTargetLanguage.get().ifBlank { "en" }

    lyricsUiState.value = lyricsUiState.value.copy(
        isLoading = false,
        isTranslating = false,
        targetLanguage = targetLang,
        activeLyrics = activeLyrics,
        originalLyrics = activeLyrics,
        embeddedLyrics = lyricsResult.embeddedLyrics,
        onlineLyrics = lyricsResult.onlineLyrics,
        currentLineIdx = currentLineIdx,
        lyricsSource = lyricsResult.selectedSource,
        availableLyricsSources = lyricsResult.availableSources,
        translationProgress = 0
    )

    // Auto-translate runs only when synced lines exist.
    if (autoTranslate && activeLyrics?.synced?.isNotEmpty() == true) {
        translateLyrics(targetLang)
    }
}
