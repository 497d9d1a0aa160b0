package com.torrivex.app.repository.ai

import android.content.Context
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import kotlinx.serialization.json.Json

/**
 * Makes a subtitle file from a video's audio: cuts the audio into chunks, transcribes each with the
 * speech-to-text provider of the AI settings, optionally translates the result, and writes SRT or
 * WebVTT as the settings choose.
 */
class SubtitleGenerationService(
    private val context: Context,
    private val client: OkHttpClient,
    private val json: Json,
    private val preferences: AiPreferences,
    private val aiService: AiService,
) {
    /** The generated subtitle text and its file extension ("srt" or "vtt"). */
    data class GeneratedSubtitle(val content: String, val extension: String)

    /** The speech client of [provider] (OpenAI-style transcription endpoint), at the base URL of its chat client. */
    fun speechClient(provider: AiProvider) = GroqSpeechClient(client, json, (aiService.clients[provider] as? ChatCompletionsClient)?.baseUrl ?: provider.baseUrl)

    /** Transcribes [input]'s audio in chunks of [chunkMs]; segment times are from the start of the media. */
    suspend fun transcribe(
        input: RealtimeMediaInput, fromMs: Long, toMs: Long, language: String,
        chunkMs: Long = CHUNK_MS, onChunk: (done: Int, total: Int) -> Unit = { _, _ -> },
    ): Result<List<SpeechSegment>> = withContext(Dispatchers.IO) {
        runCatching {
            val provider = preferences.sttProvider.get()
            val apiKey = aiService.getApiKey(provider).ifBlank { throw IllegalStateException("API key not configured for ${provider.displayName}") }
            val model = preferences.sttModelFor(provider).get().ifBlank { fallbackSpeechModels(provider).firstOrNull()?.id }
                ?: throw IllegalStateException("${provider.displayName} does not provide speech-to-text")
            val total = ((toMs - fromMs + chunkMs - 1) / chunkMs).toInt().coerceAtLeast(1)
            val segments = mutableListOf<SpeechSegment>()
            for (i in 0 until total) {
                val start = fromMs + i * chunkMs
                val file = File.createTempFile("stt_chunk", ".m4a", context.cacheDir)
                try {
                    if (AudioChunkExtractor.extract(input, start, minOf(start + chunkMs, toMs), file)) {
                        val transcript = speechClient(provider).transcribe(apiKey, file, model, language).getOrThrow()
                        segments += transcript.segments.map { it.copy(startMs = it.startMs + start, endMs = it.endMs + start) }
                    }
                } finally {
                    file.delete()
                }
                onChunk(i + 1, total)
            }
            segments
        }
    }

    suspend fun generateSubtitles(
        input: RealtimeMediaInput,
        videoDurationMillis: Long,
        targetLanguage: String,
        interpretationMode: String,
        onProgress: (Float) -> Unit,
    ): Result<GeneratedSubtitle> {
        val language = preferences.sttLanguage.get().ifBlank { "en" }
        val segments = transcribe(input, 0, videoDurationMillis, language) { done, total -> onProgress(0.8f * done / total) }
            .getOrElse { return Result.failure(it) }
        if (segments.isEmpty()) return Result.failure(IllegalStateException("No speech found in the audio"))
        val vtt = preferences.subtitleGenerationOutputFormat.get().equals("vtt", ignoreCase = true)
        var srt = toSrt(segments)
        // "transcribe" keeps the spoken language; any other mode translates to the target language
        if (!interpretationMode.equals("transcribe", ignoreCase = true) && targetLanguage.isNotBlank() &&
            !targetLanguage.equals(language, ignoreCase = true)
        ) {
            srt = aiService.translateSubtitle("srt", srt, targetLanguage) { onProgress(0.8f + 0.2f * it.progress) }
                .getOrElse { return Result.failure(it) }
        }
        onProgress(1f)
        return Result.success(if (vtt) GeneratedSubtitle(srtToVtt(srt), "vtt") else GeneratedSubtitle(srt, "srt"))
    }

    companion object {
        const val CHUNK_MS = 5 * 60_000L

        /** Milliseconds as an SRT time, "HH:MM:SS,mmm" (the body R8 moved to merged/text's CharsKt). */
        @JvmStatic
        fun formatSrtTime(ms: Long): String = com.torrivex.app.merged.text.formatSrtTime(ms)

        fun toSrt(segments: List<SpeechSegment>): String = segments.filter { it.text.isNotBlank() }
            .mapIndexed { i, s -> "${i + 1}\n${formatSrtTime(s.startMs)} --> ${formatSrtTime(s.endMs)}\n${s.text.trim()}" }
            .joinToString("\n\n", postfix = "\n")

        /** SRT text as WebVTT: a header, no cue numbers and dots in the times. */
        fun srtToVtt(srt: String): String = "WEBVTT\n\n" + srt.trim().split(Regex("\n{2,}")).joinToString("\n\n") { block ->
            block.lines().dropWhile { it.trim().all(Char::isDigit) }.joinToString("\n") {
                if ("-->" in it) it.replace(',', '.') else it
            }
        } + "\n"
    }
}
