/*
 * An immutable snapshot of the lyrics view. It holds loading and translation flags, the target
 * language, and the shown lyrics alongside the original, embedded and online versions. It also
 * holds the active line index, the chosen and available sources, a sync offset in milliseconds and
 * an optional error.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.domain.lyrics.Lyrics
import com.torrivex.app.domain.lyrics.LyricsSourceType

data class LyricsUiState(
    val isLoading: Boolean,
    val isTranslating: Boolean,
    val isTranslationActive: Boolean,
    val targetLanguage: String,
    val lyrics: Lyrics?,
    val originalLyrics: Lyrics?,
    val embeddedLyrics: Lyrics?,
    val onlineLyrics: Lyrics?,
    val activeLineIndex: Int,
    val selectedSource: LyricsSourceType,
    val availableSources: List<LyricsSourceType>,
    val syncOffsetMs: Int,
    val errorMessage: String?
)
