/*
 * Maps an integer kind to one PlayerViewModel action, so a caller can hold a single no-argument
 * function. invoke reads or writes the view model's state flows and reaches the hosting
 * PlayerActivity for queue moves and the current source. Slow work, such as frame stepping and
 * subtitle generation, runs on Dispatchers.IO through viewModelScope. Several kinds share a
 * branch.
 */
package com.torrivex.app.ui.player

import android.content.Context
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.lyrics.LyricsSourceType
import com.torrivex.app.domain.syncplay.SyncplayPlaybackState
import com.torrivex.app.ui.player.controls.playPreviousQueueItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs the player action selected by kind.
internal class PlayerViewModelLambda0(private val model: PlayerViewModel, private val kind: Int) : () -> Any? {
    /**
     * Any kind not listed, including negatives and values above 28, falls to the last branch,
     * which switches lyrics to the online source.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> model.appContext.getSharedPreferences("intro_marker_cache", Context.MODE_PRIVATE)
        1 -> {
            // Reads the live position from PlaybackSession; if the read throws or yields null, it
            // falls back to the view model's precise position.
            val timePos = runCatching { 
                PlaybackSession.getPropertyDouble("time-pos") 
            }.getOrNull() ?: model.precisePosition.value.toDouble()
            
            // Pause state falls back to model.paused and then to true, so an unknown state counts
            // as paused.
            val isPaused = runCatching { 
                PlaybackSession.getPropertyBoolean("pause") 
            }.getOrNull() ?: (model.paused ?: true)
            
            SyncplayPlaybackState(timePos, isPaused)
        }
        2 -> model.currentSyncplayFileInfo()
        3 -> model.gesturePreferences.doubleTapToSeekDuration.get()
        4 -> (model.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        // Scales the position by 1000 into a Long, so 12.5 becomes 12500, the same conversion used
        // for the duration below.
        5 -> (model._precisePosition.value * 1000f).toLong()
        // Three kinds share the visualizer toggle and discard its result.
        6, 7, 8 -> model.toggleAudioVisualizer().let { Unit }
        9 -> { (model.host as PlayerActivity).playPreviousQueueItem() }
        10 -> model.pauseUnpause().let { Unit }
        11 -> { (model.host as PlayerActivity).playNextQueueItem() }
        12, 15 -> model.setLoopA()
        13, 16 -> { model.clearABLoop(); model.toggleABLoopExpanded() }
        14, 17 -> model.setLoopB()
        18 -> {
            // The step runs on the IO dispatcher, while the timer reset below runs at once without
            // waiting for the step.
            model.viewModelScope.launch(Dispatchers.IO) {
                model.frameNavController?.frameBackStep()
            }
            model.resetFrameNavigationTimer()
        }
        19 -> {
            model.viewModelScope.launch(Dispatchers.IO) {
                model.frameNavController?.frameStep()
            }
            model.resetFrameNavigationTimer()
        }
        20 -> {
            model.setVideoZoom(0f)
            model.setVideoPan(0f, 0f)
        }
        21 -> {
            model._selectedTvShow.value = null
            model._selectedSeason.value = null
            model._seasonEpisodes.value = emptyList()
            model._selectedEpisode.value = null
            model._mediaSearchResults.value = emptyList()
            Unit
        }
        22 -> {
            val host = model.host as PlayerActivity
            // Prefers the activity's current playable URI and uses the launching intent's data
            // string only when that is null.
            val rawSource = host.currentPlayableUri
                ?: host.intent?.dataString
            // A blank or missing source becomes null; a value starting with "/" becomes a file
            // URI, and anything else is parsed as a URI string.
            val safeSource = rawSource?.takeIf { it.isNotBlank() }?.let { sourceString ->
                if (sourceString.startsWith("/"))
                    Uri.fromFile(File(sourceString)) else Uri.parse(sourceString)
            }

            if (safeSource == null) {
                model.showToast("Could not find current video path")
            } else {
                val input = model.currentRealtimeMediaInput()

                if (input == null) {
                    model.showToast(model.appContext.getString(com.torrivex.app.R.string.subtitle_generation_audio_unavailable))
                } else {
                    val durationMs = (model._preciseDuration.value * 1000).toLong()
                    
                    // A duration of zero or below counts as unknown, so generation is refused
                    // instead of started with no length.
                    if (durationMs <= 0L) {
                        model.showToast(model.appContext.getString(com.torrivex.app.R.string.subtitle_generation_duration_unknown))
                    } else {
                        val automatedSourceLanguage = if("".isBlank()) {
                            // A blank stored speech-to-text language falls back to "en".
                            model.aiPreferences.sttLanguage.get().ifBlank { "en" }
                        } else "".trim()
                        
                        val outputFormat = if("".isBlank()) {
                            model.aiPreferences.subtitleGenerationOutputFormat.get()
                        } else "".trim()

                        // Reached only once a source, a media input and a positive duration are
                        // all present.
                        model.viewModelScope.launch(Dispatchers.IO) {
                            model.generateSubtitlesInternal(
                                input = input,
                                durationMs = durationMs,
                                language = automatedSourceLanguage,
                                outputFormat = outputFormat,
                                outputSourceUri = safeSource
                            )
                        }
                    }
                }
            }
            Unit
        }
        23 -> model.stopRealtimeSubtitles(isUserStopped = true)
        24 -> {
            // Cancels any running translation and resets each translation progress field to its
            // idle value.
            model.translationJob?.cancel()
            model.translationJob = null
            model._isTranslatingSub.value = false
            model._translatingTrackId.value = null
            model._translatingTrackName.value = ""
            model._translationProgress.value = 0f
            model._translationStatus.value = ""

            val stagingDir = java.io.File(model.appContext.filesDir, "ai_translation_cache")
            if (stagingDir.exists()) {
                // Files are deleted before the directory because java.io.File.delete removes a
                // directory only when it is empty.
                stagingDir.listFiles()?.forEach { it.delete() }
                stagingDir.delete()
            }
            model.showToast("Translation cancelled")
        }
        25 -> {
            model._isOnlineSectionExpanded.value = !model._isOnlineSectionExpanded.value
            Unit
        }
        26 -> model.adjustLyricsSyncOffset(-500)
        27 -> model.switchLyricsSource(LyricsSourceType.EMBEDDED)
        28 -> model.loadLyricsForCurrentTrack(forceRefresh = true)
        else -> model.switchLyricsSource(LyricsSourceType.ONLINE)
    }
}
