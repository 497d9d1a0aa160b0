package com.torrivex.app.utils.media

import com.torrivex.app.domain.lyrics.SyncedLine

/** Timing rules of the lyrics sheet. */
object LyricsUtils {
    /** Index of the line sung at [positionMs] shifted by [offsetMs] (the last line started by then); -1 before the first line or without timed lines. */
    fun getActiveLineIndex(lines: List<SyncedLine>?, positionMs: Long, offsetMs: Int): Int {
        if (lines.isNullOrEmpty()) return -1
        val at = positionMs + offsetMs
        return lines.indexOfLast { it.time <= at }
    }
}
