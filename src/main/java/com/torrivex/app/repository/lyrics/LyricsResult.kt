/*
 * Groups embedded and online lyrics with the lyrics currently in use, the selected source, and the
 * sources offered.
 */
package com.torrivex.app.repository.lyrics

import com.torrivex.app.domain.lyrics.Lyrics
import com.torrivex.app.domain.lyrics.LyricsSourceType

data class LyricsResult(
    val embeddedLyrics: Lyrics?,
    val onlineLyrics: Lyrics?,
    val activeLyrics: Lyrics?,
    val selectedSource: LyricsSourceType,
    val availableSources: List<LyricsSourceType>
)
