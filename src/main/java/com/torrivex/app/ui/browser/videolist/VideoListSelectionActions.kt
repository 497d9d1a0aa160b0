/*
 * Handles actions on a video list selection: it keeps a shared flag true only while a press is
 * held, and passes removals and deletions on to the two view models.
 */
package com.torrivex.app.ui.browser.videolist

import android.net.Uri

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import com.torrivex.app.ui.browser.playlist.PlaylistDetailViewModel
import com.torrivex.app.ui.browser.playlist.PlaylistVideoItem

class VideoListSelectionActions(
    private val viewModel: VideoListViewModel,
    private val playlistViewModel: PlaylistDetailViewModel,
    private val state: MutableState<Boolean>
) {
    suspend fun pressSelection(scope: PressGestureScope, pressPosition: Offset) {
        state.value = true
        try {
            scope.awaitRelease()
        } finally {
            state.value = false
        }
    }

    suspend fun removeFromPlaylist(videos: List<PlaylistVideoItem>): Pair<Int, Int> {
        playlistViewModel.removeVideosFromPlaylist(videos.map { it.video })
        // The first value is every item passed and the second is always 0; for example, 3 items
        // give (3, 0).
        return Pair(videos.size, 0)
    }

    suspend fun deleteSelected(uris: List<Uri>) = viewModel.deleteVideos(uris)
}
