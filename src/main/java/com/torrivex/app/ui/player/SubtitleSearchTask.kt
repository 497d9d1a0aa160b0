/*
 * Launches the view model's settings observers, selects the first external subtitle when none is
 * selected, and publishes online subtitle results.
 */
package com.torrivex.app.ui.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubtitleSearchTask(
    private val model: PlayerViewModel
) {

    /**
     * Each observer gets its own coroutine, so one that suspends while collecting does not block
     * the others.
     */
    fun launchStartupTasks(scope: CoroutineScope) {
        scope.launch { model.observeAutoCrop() }
        scope.launch { model.observeSeekPreviewSetting() }
        scope.launch { model.observeMpvBufferingSettings() }
        scope.launch { model.observeMpvAudioSettings() }
        scope.launch { model.observeMpvStreamSettings() }
        scope.launch { model.observeMpvSubtitleSettings() }
        scope.launch { model.observeResolvedPreviewResizeEnabled() }
    }

    suspend fun selectSubtitleTrack(scope: CoroutineScope) {
        val currentId = getTrackSelectionId("sid")
        // A selection of 0 means no subtitle is on, so an explicit user choice is never replaced.
        if (currentId == 0) {
            val tracks = model.subtitleTracks.value
            val needed = tracks.firstOrNull { it.external == true }
            if (needed != null) {
                try {
                    val trackId = needed.id
                    // Any error thrown while setting the selection is swallowed, leaving the
                    // selection unchanged.
                    setTrackSelectionId("sid", trackId)
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    fun publishOnlineResults(onlineSubtitles: List<*>) {
        model._onlineSubtitleSearchResults.value = onlineSubtitles
    }
}
