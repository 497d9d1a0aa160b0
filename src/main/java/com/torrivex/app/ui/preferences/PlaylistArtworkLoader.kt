/*
 * Builds a map from playlist id to its item count and art URIs, querying the repository one
 * playlist at a time and matching items to songs by file path.
 */
package com.torrivex.app.ui.preferences

import android.net.Uri

import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.ui.browser.music.MusicSong

/** Loads the item count and up to four album art URIs for each playlist. */
internal class PlaylistArtworkLoader(
    private val playlists: List<PlaylistEntity>,
    private val repository: PlaylistRepository,
    private val songs: List<MusicSong>
) {
    suspend fun loadArtwork(): Map<Int, Pair<Int, List<Uri?>>> {
        return playlists.associate { playlist ->
            val items = repository.getPlaylistItems(playlist.id)
            // Only the first four items are checked, and those without a matching song or art are
            // dropped, so the list may hold fewer than four.
            val artUris = items.take(4).mapNotNull { item ->
                songs.find { it.path == item.filePath }?.albumArtUri
            }
            // The count covers all items, not only those with art; a repeated playlist id keeps
            // the last entry.
            playlist.id to (items.size to artUris)
        }
    }
}
