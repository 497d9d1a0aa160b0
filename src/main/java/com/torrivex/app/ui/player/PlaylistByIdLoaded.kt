/*
 * Installs a playlist loaded from storage, but skips it if a newer media request has begun. It
 * follows the all-videos path: the entity, items and URIs are replaced and network-playlist state
 * is cleared. M3U status comes from the entity and is false when the entity is null. Playback
 * starts only if a saved selection was pending.
 */
package com.torrivex.app.ui.player

import android.net.Uri
import android.util.Log
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity as PlaylistItem

internal fun PlayerActivity.applyLoadedPlaylist(
    expectedGeneration: Long,
    loadedPlaylist: PlaylistEntity?,
    loadedItems: List<PlaylistItem>,
    items: ArrayList<Uri>,
    requestedIndex: Int?,
    totalCount: Int,
    logPrefix: String,
    pid: Int,
) {
    if (!isCurrentMediaRequest(expectedGeneration)) return

    playlistEntity = loadedPlaylist
    playlistItems = loadedItems
    isM3uPlaylist = loadedPlaylist?.isM3uPlaylist == true
    this.playlistUris = items
    networkPlaylistPaths = emptyList()
    networkPlaylistTitles = emptyList()
    networkPlaylistArtworkUrls = emptyList()
    networkPlaylistHeaders = emptyList()
    networkPlaylistConnectionId = -1L
    // A null requested index keeps the current one, clamped to the list: 4 items and index 7 give
    // 3, and an empty list gives 0.
    playlistIndex = if (items.isEmpty()) 0 else (requestedIndex ?: playlistIndex).coerceIn(items.indices)
    Log.d("mpvrx", "$logPrefix all $totalCount items from playlist $pid (isM3U: $isM3uPlaylist)")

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
