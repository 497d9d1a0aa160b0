/*
 * Runs one AI subtitle generation pass over captured audio and reports its state through the host
 * view model's busy flag, progress and status values. The routine sets those values, asks the
 * host's generation service for subtitles while forwarding progress, and saves a successful result
 * beside the video. It then passes success or failure to the two helpers below on the main thread,
 * and each helper launches its follow-up work in the view model scope.
 */
package com.torrivex.app.ui.player

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.torrivex.app.repository.ai.RealtimeMediaInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ---------------------------------------------------------------------------
// Subtitle generation routine
// Generates AI subtitles from captured audio, saves them next to the video,
// reports the outcome on the main thread and always resets the progress state.
// ---------------------------------------------------------------------------

internal class GenerateSubtitlesRoutine(
    private val host: PlayerViewModel,
    private val capturedAudio: RealtimeMediaInput,
    private val videoDurationMillis: Long,
    private val aiTargetLanguage: String,
    private val aiInterpretationMode: String,
    private val videoUri: Uri
) {
    /**
     * Sets the three state values before the try block, so the finally block resets them on every
     * outcome, including a thrown exception.
     */
    suspend operator fun invoke() {
        host._isGeneratingSubtitles.value = true
        host._subtitleGenerationProgress.value = 0f
        host._subtitleGenerationStatus.value = "Preparing audio"

        try {
            // Most failures come back inside the Result, while anything thrown here or while
            // saving goes to the catch block instead.
            val generatedResult = host.subtitleGenerationService.generateSubtitles(
                input = capturedAudio,
                videoDurationMillis = videoDurationMillis,
                targetLanguage = aiTargetLanguage,
                interpretationMode = aiInterpretationMode,
                onProgress = { progress -> host._subtitleGenerationProgress.value = progress }
            )

            if (generatedResult.isSuccess) {
                val generatedSubtitle = generatedResult.getOrThrow()
                // A title of "Movie.2020.mkv" gives "Movie.2020". A title with no dot is kept
                // whole, and a blank result becomes "video".
                val baseName = host.currentMediaTitle.substringBeforeLast(".").ifBlank { "video" }
                // "Brazilian Portuguese" becomes "Brazilian_Portuguese", so the example above with
                // extension srt is saved as "Movie.2020.Brazilian_Portuguese.AI.srt".
                val languageSuffix = aiTargetLanguage.replace(" ", "_")
                val subtitleFileName = "$baseName.$languageSuffix.AI.${generatedSubtitle.extension}"
                val savedSubtitleUri = host.saveTranslatedSubtitle(
                    videoUri = videoUri,
                    fileName = subtitleFileName,
                    extension = generatedSubtitle.extension,
                    languageCode = languageSuffix,
                    content = generatedSubtitle.content
                )
                // Toasts and player track changes have to run on the main thread.
                withContext(Dispatchers.Main) {
                    showSubtitleSaved(host, savedSubtitleUri, subtitleFileName)
                }
            }

            // On success exceptionOrNull is null, so only one of these two branches reacts to a
            // given result.
            val failure = generatedResult.exceptionOrNull()
            if (failure != null) {
                withContext(Dispatchers.Main) {
                    showRecoverableFailure(host, failure)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Toast.makeText(host.getApplication(), "Failed to process captured audio: ${e.message}", Toast.LENGTH_LONG).show()
            }
        } finally {
            // Clears the state even when an exception was caught, so the UI does not stay in the
            // generating state.
            host._isGeneratingSubtitles.value = false
            host._subtitleGenerationProgress.value = 0f
            host._subtitleGenerationStatus.value = ""
        }
    }
}

/** Adds the saved subtitle as a track and names it in a toast (SubtitleCompletionLambda 0). */
@Suppress("UNCHECKED_CAST")
internal fun showSubtitleSaved(host: PlayerViewModel, savedUri: Uri, fileName: String) {
    // The work runs in a new coroutine in the view model scope, so this function returns without
    // waiting for the track to be added.
    host.viewModelScope.launch(block = SubtitleCompletionLambda(host, savedUri, fileName, null, 0) as suspend CoroutineScope.() -> Unit)
}

/** Tells of a generation failure in a toast (AddAudioErrorToastLambda 1). */
@Suppress("UNCHECKED_CAST")
internal fun showRecoverableFailure(host: PlayerViewModel, failure: Throwable) {
    host.viewModelScope.launch(block = AddAudioErrorToastLambda(host, failure, null, 1) as suspend CoroutineScope.() -> Unit)
}
