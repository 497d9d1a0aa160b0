package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.music.SharedMusicTrackListItem
import com.torrivex.app.ui.icons.Icons

/**
 * Renders one row of a Navidrome list; every element of items must be the type chosen by classId.
 */
private class NavidromeListItemContent(
    private val classId: Int, // 0=Album, 1=Artist, 2=Playlist
    private val items: List<Any>,
    private val navidromeRepository: NavidromeRepository,
    private val server: NavidromeServer?,
    private val onAlbumClick: (Any) -> Unit,
    private val coverArtSize: State<Int>
) {
    
    /**
     * index must lie within items; the same onAlbumClick receives albums, artists and playlists
     * alike, typed as Any.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // The casts below throw ClassCastException if an element doesn't match classId; any
        // classId other than 0 or 1 is handled as a playlist.
        when (classId) {
            0 -> { // Album
                val album = items[index] as NavidromeAlbum
                SharedMusicTrackListItem(
                    title = album.title,
                    subtitle = album.artist,
                    dataUrl = navidromeRepository.getCoverArtUrl(server, album.coverArtId),
                    trailingText = "${album.songCount} songs",
                    coverArtSize = coverArtSize.value,
                    onClick = { onAlbumClick(album) }
                )
            }
            1 -> { // Artist
                val artist = items[index] as NavidromeArtist
                SharedMusicTrackListItem(
                    title = artist.name,
                    subtitle = "${artist.albumCount} albums",
                    dataUrl = navidromeRepository.getArtistImageUrl(server, artist, 500),
                    iconFallback = Icons.Shared.Person,
                    isCircle = true,
                    coverArtSize = coverArtSize.value,
                    onClick = { onAlbumClick(artist) }
                )
            }
            else -> { // Playlist
                val playlist = items[index] as NavidromePlaylist
                SharedMusicTrackListItem(
                    title = playlist.name,
                    subtitle = "${playlist.songCount} tracks",
                    dataUrl = navidromeRepository.getCoverArtUrl(server, playlist.coverArtId),
                    iconFallback = if (playlist.id == "virtual_favorites_playlist" || playlist.id == "favorites") Icons.Shared.Favorite else Icons.Shared.QueueMusic,
                    duration = playlist.durationSeconds,
                    coverArtSize = coverArtSize.value,
                    onClick = { onAlbumClick(playlist) }
                )
            }
        }
    }
}
