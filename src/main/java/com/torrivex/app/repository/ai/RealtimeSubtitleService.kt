package com.torrivex.app.repository.ai

import android.content.Context
import com.torrivex.app.preferences.AiPreferences
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import okhttp3.Headers

/**
 * Subtitles while watching: from the playback position on, transcribes the audio chunk by chunk
 * (translating each chunk when a target language is set) and appends the cues to an SRT file the
 * player shows as a track.
 */
class RealtimeSubtitleService(
    private val context: Context,
    private val preferences: AiPreferences,
    private val generator: SubtitleGenerationService,
    private val aiService: AiService,
) {
    /** Thrown by the caller's routine once a session has run to the end. */
    class SessionCompleted : Exception("Realtime subtitle session completed")

    /** Chunks done, chunks in all, and what is happening now. */
    data class RealtimeProgress(val chunkIndex: Int, val totalChunks: Int, val stage: String)

    /** One realtime run: the SRT file its cues go to and the cues written so far. */
    class Session(val srtFile: File, val cues: MutableList<RealtimeSubtitleCue> = mutableListOf())

    var onProgress: (RealtimeProgress) -> Unit = {}

    /** Transcribes (and translates) the [index]th chunk of [request], counted from its start position. */
    suspend fun transcribeChunk(request: RealtimeSubtitleRequest, index: Long): Result<List<RealtimeSubtitleCue>> {
        val start = request.startPositionMs + index * CHUNK_MS
        val end = minOf(start + CHUNK_MS, request.videoDurationMs)
        val language = request.sourceLanguage?.ifBlank { null } ?: preferences.sttLanguage.get().ifBlank { "en" }
        val segments = generator.transcribe(request.mediaInput, start, end, language, CHUNK_MS).getOrElse { return Result.failure(it) }
        val target = request.targetLanguage?.takeIf { it.isNotBlank() && !it.equals(language, ignoreCase = true) }
        val shown = if (target == null || segments.none { it.text.isNotBlank() }) segments.map { it.text.trim() } else {
            val translated = aiService.generateWithAi(
                segments.filter { it.text.isNotBlank() }.joinToString("\n") { it.text.trim() }, AiTask.TRANSLATE,
                "TARGET LANGUAGE: $target\nOUTPUT FORMAT: one translated line per input line, in the same order.",
            ).getOrElse { return Result.failure(it) }.lines().filter { it.isNotBlank() }
            var translatedIndex = 0
            segments.map { segment -> if (segment.text.isBlank()) segment.text.trim() else translated.getOrElse(translatedIndex++) { segment.text.trim() } }
        }
        return Result.success(segments.mapIndexed { i, segment -> RealtimeSubtitleCue(segment.startMs, segment.endMs, segment.text.trim(), shown[i]) })
    }

    /**
     * Processes chunk after chunk from [positionMs] to the end; [onSession] gets the session each
     * time a chunk's cues are written. Returns true when the run reached the end, false when it stopped
     * on an error (reported to [onError]).
     */
    suspend fun processFromPosition(
        request: RealtimeSubtitleRequest,
        positionMs: Long,
        headers: Headers.Builder,
        streamMediaUrlProvider: () -> String?,
        onSession: (Session) -> Unit,
        onError: (Exception) -> Unit,
    ): Boolean {
        activeJob = currentCoroutineContext()[Job]
        val source = streamMediaUrlProvider() ?: request.mediaInput.source
        val run = request.copy(
            mediaInput = RealtimeMediaInput(source, request.mediaInput.headers + headers.build().toMap()),
            startPositionMs = positionMs.coerceAtLeast(0),
        )
        val session = Session(File(context.cacheDir, "realtime_${System.currentTimeMillis()}.srt"))
        val total = ((run.videoDurationMs - run.startPositionMs + CHUNK_MS - 1) / CHUNK_MS).toInt().coerceAtLeast(1)
        for (i in 0 until total) {
            currentCoroutineContext().ensureActive()
            onProgress(RealtimeProgress(i, total, "Transcribing"))
            val cues = transcribeChunk(run, i.toLong()).getOrElse {
                onError(it as? Exception ?: Exception(it))
                return false
            }
            session.cues += cues
            session.srtFile.writeText(SubtitleGenerationService.toSrt(session.cues.map { SpeechSegment(it.startMs, it.endMs, it.displayText) }))
            onSession(session)
        }
        onProgress(RealtimeProgress(total, total, "Done"))
        return true
    }

    private var activeJob: Job? = null

    /** Cancels the run in progress, if any. */
    fun stop() {
        activeJob?.cancel()
        activeJob = null
    }

    companion object {
        const val CHUNK_MS = 30_000L
    }
}
