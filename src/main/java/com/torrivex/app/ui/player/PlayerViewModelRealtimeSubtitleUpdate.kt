/*
 * Rewrites the live subtitle file with new text and makes the player show it. It either selects a
 * known track or loads the file as an external subtitle and records the new track id. Every step
 * runs under a shared mutex and stops quietly once the session id or playback generation no longer
 * matches this update's values, and failures other than cancellation are reported on the main
 * dispatcher.
 */
package com.torrivex.app.ui.player

import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

private class PlayerViewModelRealtimeSubtitleUpdate(
    private val sessionId: Long,
    private val playbackGeneration: Long,
    private val model: PlayerViewModel,
    private val content: String
) {
    suspend operator fun invoke() {
        val state = PlaybackSession.state
        try {
            // Holding the mutex keeps concurrent updates from interleaving writes, and from both
            // finding no track and loading the file twice.
            model.realtimeSubtitleUpdateMutex.withLock<Unit> without@{
                // Returning from the labelled block ends the update without error when it belongs
                // to an older session or playback.
                if (sessionId != model.realtimeSubtitleSessionId) return@without
                if (playbackGeneration != state.value.generation) return@without
                val file = model.realtimeSrtFile ?: return@without
                // Append false truncates the file, so each update replaces the whole text; syncing
                // the descriptor pushes it to storage before the player reads it.
                FileOutputStream(file, false).use { output: FileOutputStream ->
                    output.write(content.toByteArray(Charsets.UTF_8))
                    output.fd.sync()
                }
                // Checked again because the session or playback may have changed during the
                // blocking write.
                if (sessionId != model.realtimeSubtitleSessionId) return@without
                if (playbackGeneration != state.value.generation) return@without
                val filePath = file.absolutePath
                var trackId = model.realtimeSubtitleTrackId
                if (trackId == null) {
                    trackId = model.findRealtimeSubtitleTrackId(filePath)
                }
                if (trackId == null) {
                    withContext(Dispatchers.Main) {
                        model.appCtx.loadExternalSubtitle(filePath, false)
                    }
                    val expectedPropertyValue = filePath
                    val subtitleTrackId = model.awaitRealtimeSubtitleTrackId(sessionId, playbackGeneration, expectedPropertyValue)
                    if (sessionId == model.realtimeSubtitleSessionId && playbackGeneration == state.value.generation) {
                        // error throws IllegalStateException, which the generic catch below
                        // reports instead of letting it escape.
                        model.realtimeSubtitleTrackId = subtitleTrackId ?: error("mpv did not expose the live subtitle track")
                    } else if (subtitleTrackId != null) {
                        // The session changed while the track was being added, so the new track is stale.
                        withContext(Dispatchers.Main) {
                            model.appCtx.removeSubtitleTrack(subtitleTrackId)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        model.appCtx.setSubtitleTrackById(trackId.toInt())
                    }
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            withContext(Dispatchers.Main) {
                model.reportRealtimeSubtitleError(sessionId, playbackGeneration, error)
            }
        }
    }
}

/** Writes [content] to the live subtitle file and shows it as a track, for the session and playback it was made for. */
internal suspend fun updateRealtimeSubtitleContent(model: PlayerViewModel, sessionId: Long, playbackGeneration: Long, content: String) =
    PlayerViewModelRealtimeSubtitleUpdate(sessionId, playbackGeneration, model, content)()
