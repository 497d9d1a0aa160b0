package com.torrivex.app.domain.lyrics

import kotlinx.serialization.Serializable

/** One word of a line with its start time in milliseconds (enhanced LRC). */
@Serializable
data class SyncedWord(val time: Long, val word: String)

/** One timed line: start in milliseconds, its text, an optional translation and word timings. */
@Serializable
data class SyncedLine(
    val time: Long,
    val line: String,
    val translation: String? = null,
    val words: List<SyncedWord>? = null,
)

/** Lyrics of a track: timed lines when known, else the plain text lines. */
@Serializable
data class Lyrics(val synced: List<SyncedLine>? = null, val plain: List<String>? = null, val sourceType: LyricsSourceType? = null) {
    companion object {
        private val TAG = Regex("""\[(\d+):(\d+(?:[.:]\d+)?)]""")
        private val WORD = Regex("""<(\d+):(\d+(?:[.:]\d+)?)>([^<]*)""")

        private fun millis(min: String, sec: String) =
            min.toLong() * 60_000 + (sec.replace(':', '.').toDouble() * 1000).toLong()

        /** Parses LRC text: each line may carry several [mm:ss.xx] tags; lines without tags are plain. */
        fun parseLrc(text: String): Lyrics {
            val synced = mutableListOf<SyncedLine>()
            val plain = mutableListOf<String>()
            for (raw in text.lines()) {
                val tags = TAG.findAll(raw).toList()
                if (tags.isEmpty()) {
                    if (raw.isNotBlank()) plain += raw.trim()
                    continue
                }
                val body = raw.substring(tags.last().range.last + 1)
                val words = WORD.findAll(body).map { SyncedWord(millis(it.groupValues[1], it.groupValues[2]), it.groupValues[3].trim()) }
                    .filter { it.word.isNotEmpty() }.toList()
                val lineText = if (words.isEmpty()) body.trim() else words.joinToString(" ") { it.word }
                for (tag in tags) {
                    synced += SyncedLine(millis(tag.groupValues[1], tag.groupValues[2]), lineText, null, words.ifEmpty { null })
                }
            }
            return Lyrics(synced.sortedBy { it.time }.ifEmpty { null }, plain.ifEmpty { null })
        }
    }
}
