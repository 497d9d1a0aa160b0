/*
 * Translates lyric lines in batches of BATCH: each batch is sent as numbered text, and the
 * numbered reply lines are matched back to their original positions. The first failed request ends
 * the whole call with that failure, discarding batches already done. An empty list makes no
 * request and succeeds without calling onProgress.
 */
package com.torrivex.app.data.lyrics

import com.torrivex.app.domain.lyrics.SyncedLine
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.repository.ai.AiTask

/** Translates lyric lines with the AI of the settings, a batch of lines per request. */
class LyricsTranslationService(private val aiService: AiService) {
    /** [lines] with their translation into [targetLanguage] set; [onProgress] gets 0..100. */
    suspend fun translate(lines: List<SyncedLine>, targetLanguage: String, onProgress: (Int) -> Unit = {}): Result<List<SyncedLine>> {
        val name = LyricsLanguageOptions.getDisplayName(targetLanguage)
        val out = lines.toMutableList()
        val batches = lines.indices.chunked(BATCH)
        for ((b, batch) in batches.withIndex()) {
            val text = batch.joinToString("\n") { "${it - batch.first() + 1}. ${lines[it].line.replace('\n', ' ')}" }
            val reply = aiService.generateWithAi(
                text, AiTask.TRANSLATE,
                "TARGET LANGUAGE: $name\nOUTPUT FORMAT: the same numbered lines, translated, one per line.",
            ).getOrElse { return Result.failure(it) }
            // Accepts both "3." and "3)" with leading spaces; reply lines without a number are
            // ignored.
            val numbered = Regex("""^\s*(\d+)[.)]\s*(.*)$""")
            reply.lines().mapNotNull { numbered.find(it) }.forEach { m ->
                val i = batch.first() + m.groupValues[1].toInt() - 1
                if (i in batch && m.groupValues[2].isNotBlank()) out[i] = out[i].copy(translation = m.groupValues[2].trim())
            }
            // With 3 batches this reports 33, 66 and 100.
            onProgress((b + 1) * 100 / batches.size)
        }
        return Result.success(out)
    }

    companion object {
        /**
         * Lines per request.
         */
        const val BATCH = 40
    }
}
