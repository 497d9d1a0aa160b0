/*
 * Picks which video tracks to offer as quality choices, and starts item processing on a media
 * library model.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.ui.browser.medialibrary.MediaLibraryViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlayerViewModelVideoQualityTracks(private val model: PlayerViewModel) {
    suspend fun tracksFor(tracks: List<VideoTrack>, state: PlaybackSessionState): ImmutableList<VideoTrack> {
        val currentItem = state.currentItem
        // Quality choices are only offered for remote streams.
        val isRemote = listOfNotNull(currentItem?.originalUri, currentItem?.playableUri).any { uri ->
            uri.startsWith("http://", ignoreCase = true) || uri.startsWith("https://", ignoreCase = true)
        }
        return if (isRemote) {
            // Tracks without a height are dropped, and sorting by id first makes distinctBy keep
            // the lowest id per height: ids 4 and 2 both at 720 leave only id 2. The remaining
            // tracks are ordered by quality height, then bitrate, codec and id.
            tracks.asSequence()
                .filter { track -> track.height != null }
                .sortedBy { track -> track.id }
                .distinctBy { track -> track.height }
                .sortedWith(
                    compareBy<VideoTrack> { track -> model.qualityHeight(track) }
                        .thenBy { track -> model.qualityBitrate(track) }
                        .thenBy { track -> track.codec }
                        .thenBy { track -> track.id }
                )
                .toList()
                .toImmutableList()
        } else {
            persistentListOf()
        }
    }

    /**
     * Processing is launched without waiting, so the returned item count and zero are fixed before
     * it runs.
     */
    fun launchForItems(
        scope: CoroutineScope,
        libraryModel: MediaLibraryViewModel,
        items: List<*>
    ): Pair<Int, Int> {
        scope.launch { libraryModel.processItems(items) }
        return items.size to 0
    }
}
