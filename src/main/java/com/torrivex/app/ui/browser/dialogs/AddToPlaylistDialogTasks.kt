/*
 * Holds suspend helpers that must be called from a coroutine. copyOrMove gathers media from the
 * selected folders, one bucket query per folder, and hands the combined list to the copy or move
 * routine for the pending operation. toggleFavorite runs the repository toggle under the service's
 * favorite mutex.
 */
package com.torrivex.app.ui.browser.dialogs

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.player.MediaPlaybackService
import com.torrivex.app.utils.media.CopyPasteOps
import kotlinx.coroutines.sync.withLock

object AddToPlaylistDialogTasks {
    /**
     * Collects the videos of the selected folders and copies or moves them to [uri],
     * depending on the pending operation.
     */
    suspend fun copyOrMove(manager: SelectionManager, operation: MutableState<CopyPasteOps.OperationType?>, context: Context, uri: Uri, isAudio: Boolean) {
        val list = ArrayList<Video>()
        for (folder in manager.selectedItems) {
            list.addAll(
                MediaFileRepository.getVideosForBuckets(
                    context,
                    setOf((folder as VideoFolder).bucketId),
                    if (isAudio) true else null
                )
            )
        }
        // If nothing was found, no copy or move is started.
        if (list.isNotEmpty()) {
            // A null operation, or any other type, does nothing.
            when (val op = operation.value) {
                is CopyPasteOps.OperationType.Copy -> {
                    CopyPasteOps.copyFilesToTreeUri(context, list, uri)
                }
                is CopyPasteOps.OperationType.Move -> {
                    CopyPasteOps.moveFilesToTreeUri(context, list, uri)
                }
                else -> {}
            }
        }
    }

    /**
     * Toggles the favorite state of a media item while holding the service's favorite lock.
     */
    suspend fun toggleFavorite(service: MediaPlaybackService, uri: String, title: String, isAudio: Boolean): Boolean {
        // The mutex serializes toggles, so two concurrent calls cannot interleave. The result is
        // the repository's Boolean.
        return service.mediaFavoriteActionMutex.withLock {
            service.playlistRepository.toggleFavorite(uri, title, isAudio)
        }
    }
}
