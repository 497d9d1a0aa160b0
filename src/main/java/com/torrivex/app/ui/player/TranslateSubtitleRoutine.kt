/*
 * Runs one translation of an external subtitle as a suspend call. It first publishes on the host's
 * flows which track is being translated, then reads the whole file and hands it to AiService,
 * feeding its chunk progress back into those flows. It then writes the result next to the source
 * and loads it on the main thread. A failure shows a toast, and a cancellation is passed on.
 */
package com.torrivex.app.ui.player

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.torrivex.app.repository.ai.AiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Translates the external subtitle [track] read from [uri] to [language] with the AI service (progress as
 * PlayerViewModelCallbacks 3 shows it, that file is out), saves it beside the source as "<name>.<language>.AI.<ext>" and adds it
 * ([SubtitleCompletionLambda] 1); the translation state is cleared on every exit.
 */
internal class TranslateSubtitleRoutine(
    private val host: PlayerViewModel,
    private val track: TrackNode,
    private val uri: Uri,
    private val language: String,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        // Set before any I/O so the panel shows this track as translating at once; the finally
        // block resets every one of these five values.
        host._isTranslatingSub.value = true
        host._translatingTrackId.value = track.id
        host._translatingTrackName.value = track.title ?: uri.lastPathSegment.orEmpty()
        host._translationProgress.value = 0f
        host._translationStatus.value = ""
        try {
            // A null stream fails the non-null assertion, and the generic catch turns that into
            // the failure toast; the bytes are decoded as UTF-8.
            val content = host.appContext.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() }
            // The last path segment of a document URI can itself hold slashes, e.g.
            // "primary:Subs/ep1.ass" gives "ep1.ass".
            val name = uri.lastPathSegment.orEmpty().substringAfterLast('/')
            // A name with no dot falls back to "srt"; "ep1.ASS" gives "ass".
            val extension = name.substringAfterLast('.', "srt").lowercase()
            val result = GlobalContext.get().get<AiService>().translateSubtitle(extension, content, language) { progress ->
                host._translationProgress.value = progress.progress
                // Shows, e.g., "Translating 3/10", or "Resuming 3/10" when the service picks up
                // earlier chunks.
                host._translationStatus.value = "${if (progress.isResuming) "Resuming" else "Translating"} ${progress.completedChunks}/${progress.totalChunks}"
            }
            val translated = result.getOrThrow()
            // "ep1.ass" to "Brazilian Portuguese" gives "ep1.Brazilian_Portuguese.AI.ass"; a name
            // such as ".srt" has a blank stem and becomes "subtitle".
            val fileName = "${name.substringBeforeLast('.').ifBlank { "subtitle" }}.${language.replace(" ", "_")}.AI.$extension"
            val savedUri = host.saveTranslatedSubtitle(uri, fileName, extension, language.replace(" ", "_"), translated)
            withContext(Dispatchers.Main) {
                host.viewModelScope.launch(block = SubtitleCompletionLambda(host, savedUri, fileName, null, 1) as suspend CoroutineScope.() -> Unit)
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Rethrown so cancelling the job stops here without a failure toast.
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { host.showToast("Translation failed: ${e.message}") }
        } finally {
            host._isTranslatingSub.value = false
            host._translatingTrackId.value = null
            host._translatingTrackName.value = ""
            host._translationProgress.value = 0f
            host._translationStatus.value = ""
        }
    }
}
