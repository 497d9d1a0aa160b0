/*
 * Translates subtitle text into a target language through AiService, one chunk of up to 15 cue
 * blocks, paragraphs or lines per request. Line endings are normalized first, ASS and SSA content
 * is handed to the service whole, and other formats are split into units by format. Translated
 * chunks are kept by index and saved through the service after every success, keyed on the
 * normalized content, language and format, so a rerun resumes at the first missing chunk. Progress
 * goes to onProgress after the resume check and after each new chunk, and the cache file is
 * deleted only when every chunk is done.
 */
package com.torrivex.app.repository.ai

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

/**
 * Drives a single subtitle-translation run: splits the subtitle into chunks,
 * translates each chunk with on-disk caching and reports progress.
 */
internal class SubtitleTranslationTask(
    private val subtitleFormat: String?,
    private val content: String,
    private val service: AiService,
    private val targetLanguage: String,
    private val onProgress: (AiService.SubtitleTranslationProgress) -> Unit,
) {
    /**
     * Cancellation is rethrown so the coroutine stops; any other exception is logged and returned
     * as a failed Result.
     */
    suspend operator fun invoke(): Result<String> = try {
        translate()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("AiService", "Subtitle translation failed", e)
        Result.failure(e)
    }

    private suspend fun translate(): Result<String> {
        val normalizedFormat = subtitleFormat?.lowercase()
        // Converts CRLF and lone CR to LF first, so the blank-line split, lines() and the cache
        // key all see one form.
        val normalizedContent = content.replace("\r\n", "\n").replace("\r", "\n")

        if (normalizedFormat == "ass" || normalizedFormat == "ssa") {
            return service.translateAssContent(normalizedContent, targetLanguage, onProgress)
        }

        val chunkSize = 15
        var prefix = ""
        var suffix = ""
        val units: List<String> = when (normalizedFormat) {
            "itt", "dfxp", "imsc", "ttml" ->
                Regex("<p\\b[^>]*>.*?</p>", RegexOption.DOT_MATCHES_ALL)
                    .findAll(normalizedContent).toList().also { matches ->
                        if (matches.isNotEmpty()) {
                            // Prefix and suffix keep the markup before the first and after the
                            // last paragraph; range.last is inclusive, hence the +1.
                            prefix = normalizedContent.substring(0, matches.first().range.first)
                            suffix = normalizedContent.substring(matches.last().range.last + 1)
                        }
                    }.map { it.value }
            "sbv", "srt", "vtt", "srv1", "srv2", "srv3" ->
                normalizedContent
                    .split(Regex("\n{2,}"))
                    .map { block -> block.trim() }
                    .filter { block -> block.isNotBlank() }
            else ->
                normalizedContent
                    .lines()
                    .filter { line -> line.isNotBlank() }
        }
        // With nothing to translate, the caller's original text is returned, not the normalized
        // copy.
        if (units.isEmpty()) return Result.success(content)

        // Ceiling division: 31 units with chunkSize 15 give (31 + 14) / 15 = 3 chunks.
        val total = (units.size + chunkSize - 1) / chunkSize
        val cacheKey = service.translationCacheKey(normalizedContent, targetLanguage, normalizedFormat)
        val cacheFile = service.translationCacheFile(cacheKey)
        val cachedChunks = service.loadTranslationCache(total, cacheKey)
        // Cached entries keep their chunk index; indexes missing from the cache stay null and are
        // translated below.
        val translatedChunks: MutableList<String?> = MutableList(total) { index -> cachedChunks.getOrNull(index) }
        var completed = translatedChunks.count { it != null }
        // Fixed for the whole run, so every later progress report keeps isResuming true when
        // resuming.
        val initialCacheHit = completed > 0
        if (initialCacheHit) {
            onProgress(
                AiService.SubtitleTranslationProgress(
                    progress = completed.toFloat() / total,
                    completedChunks = completed,
                    totalChunks = total,
                    isResuming = true,
                ),
            )
        }

        for (index in 0 until total) {
            if (translatedChunks[index] != null) continue
            val start = index * chunkSize
            // The last chunk may be short: with 31 units, index 2 runs from start 30 to end 31.
            val end = minOf(start + chunkSize, units.size)
            val chunk = units.subList(start, end).joinToString("\n\n")
            val formatInstruction = buildString {
                append("TARGET LANGUAGE: $targetLanguage\n")
                append("OUTPUT FORMAT: keep the exact subtitle format and structure of the original file.")
                if (subtitleFormat != null) append("\nSOURCE FORMAT: .$subtitleFormat")
            }
            val result = service.generateWithAi(chunk, AiTask.TRANSLATE, formatInstruction)
            if (result.isSuccess) {
                // Strips reasoning wrapped in think tags, matched non-greedily across lines,
                // before trimming.
                translatedChunks[index] = result.getOrThrow()
                    .replace(Regex("<think>.*?</think>", RegexOption.DOT_MATCHES_ALL), "")
                    .trim()
                // Saved after every chunk, so a later failure or cancellation keeps the finished
                // chunks for the next run.
                service.saveTranslationCache(cacheFile, cacheKey, translatedChunks)
            }
            // Stops at the first failed chunk without reporting progress; the cache file stays for
            // resuming.
            if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
            completed = translatedChunks.count { it != null }
            onProgress(
                AiService.SubtitleTranslationProgress(
                    progress = completed.toFloat() / total,
                    completedChunks = completed,
                    totalChunks = total,
                    isResuming = initialCacheHit,
                ),
            )
        }

        // Reached only when every chunk succeeded, so filterNotNull below drops nothing.
        cacheFile.delete()
        return Result.success(prefix + translatedChunks.filterNotNull().joinToString("\n\n") + suffix)
    }
}
