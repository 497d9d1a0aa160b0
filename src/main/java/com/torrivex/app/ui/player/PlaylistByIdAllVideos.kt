/*
 * Installs a synthetic "All Videos" playlist after an asynchronous load, but only while its
 * request generation is still current, so a stale load cannot overwrite a newer one. The entity,
 * items and URIs are replaced and all network-playlist state is cleared. After the index is
 * settled, the playlist is published to the session. Playback starts only if a saved selection was
 * pending.
 */
package com.torrivex.app.ui.player

import android.net.Uri
import android.util.Log
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity as PlaylistItem

internal fun PlayerActivity.applyAllVideosPlaylist(
    expectedGeneration: Long,
    updatedAt: Long,
    syntheticItems: ArrayList<PlaylistItem>,
    playlistUris: ArrayList<Uri>,
    derivedIndex: Int,
    logPrefix: String,
) {
    if (!isCurrentMediaRequest(expectedGeneration)) return

    playlistEntity =
        PlaylistEntity(
            id = -2,
            name = "All Videos",
            createdAt = 0L,
            updatedAt = updatedAt,
        )
    playlistItems = syntheticItems
    isM3uPlaylist = false
    this.playlistUris = playlistUris
    networkPlaylistPaths = emptyList()
    networkPlaylistTitles = emptyList()
    networkPlaylistArtworkUrls = emptyList()
    networkPlaylistHeaders = emptyList()
    networkPlaylistConnectionId = -1L
    // A negative derived index means "keep the current index", clamped to the new list.
    playlistIndex = derivedIndex.takeIf { it >= 0 }
        ?: playlistIndex.coerceIn(0, (playlistUris.size - 1).coerceAtLeast(0))
    // The index may come from a clamp: with 3 URIs, a current index of 5 and a derived index of
    // -1, the result is 2.
    Log.d("mpvrx", "$logPrefix ${playlistUris.size} items from all-videos playlist")

    // The pending selection is read before it is cleared below, because the start check at the end
    // depends on it.
    val shouldStartPlayback = pendingSavedPlaylistSelection != null
    if (pendingSavedPlaylistSelection != null) {
        applyPendingSavedSelection(playlistUris)
        pendingSavedPlaylistSelection = null
    }

    publishPlaylistToSession()
    viewModel.refreshPlaylistItems()
    if (shouldStartPlayback && playlistUris.isNotEmpty()) {
        loadPlaylistItemInternal(playlistIndex)
    }
}
