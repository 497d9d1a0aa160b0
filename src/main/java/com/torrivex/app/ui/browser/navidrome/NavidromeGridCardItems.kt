/*
 * Renders one cell of a lazy grid of Navidrome albums, artists or playlists, with the type chosen
 * by classId at construction. invoke casts items[index] to that type and builds a remembered click
 * callback that forwards the item to onItemClick. It then passes a title, a count subtitle such as
 * "12 songs", an image URL from the repository and an icon to SharedMusicGridCard.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.music.SharedMusicGridCard
import com.torrivex.app.ui.icons.Icons

/**
 * items must hold only the type that classId selects (0 album, 1 artist, anything else playlist),
 * since each branch casts without checking and a mismatch throws ClassCastException.
 */
class NavidromeGridCardItems(
    private val items: List<Any>,
    private val repository: NavidromeRepository,
    private val server: NavidromeServer,
    private val onItemClick: Function1<Any?, Unit>,
    private val classId: Int,
) {
    @Composable
    fun invoke(LazyColumn: LazyGridItemScope, index: Int) {
        when (classId) {
            0 -> {
                val album = items[index] as NavidromeAlbum
                // Keyed on both the callback and the item, so the same lambda is reused across
                // recompositions until either one changes.
                val onClick = remember(onItemClick, album) {
                    {
                        onItemClick(album)
                    }
                }
                SharedMusicGridCard(album.title, album.artist, "${album.songCount} songs", repository.getCoverArtUrl(server, album.coverArtId), null, false, null, false, onClick, null, null)
            }
            1 -> {
                val artist = items[index] as NavidromeArtist
                val onClick = remember(onItemClick, artist) {
                    {
                        onItemClick(artist)
                    }
                }
                SharedMusicGridCard(artist.name, "${artist.albumCount} albums", null, repository.getArtistImageUrl(server, artist, 500), Icons.Shared.Person, true, null, false, onClick, null, null)
            }
            else -> {
                val playlist = items[index] as NavidromePlaylist
                val onClick = remember(onItemClick, playlist) {
                    {
                        onItemClick(playlist)
                    }
                }
                // A playlist whose id is "virtual_favorites_playlist" or "favorites" gets the
                // Favorite icon; any other id gets QueueMusic.
                SharedMusicGridCard(playlist.name, "${playlist.songCount} tracks", null, repository.getCoverArtUrl(server, playlist.coverArtId), if (playlist.id == "virtual_favorites_playlist" || playlist.id == "favorites") {
                    Icons.Shared.Favorite
                } else {
                    Icons.Shared.QueueMusic
                }, false, null, false, onClick, null, null)
            }
        }
    }
}
