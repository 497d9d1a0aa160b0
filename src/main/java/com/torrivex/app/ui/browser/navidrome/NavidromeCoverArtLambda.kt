/*
 * Turns a Navidrome item into an image URL through the repository. classId is fixed at
 * construction and decides which item type is expected and which repository call is made.
 * Playlists, albums and the fallback case pass the item's coverArtId to getCoverArtUrl. Songs and
 * artists use their own repository calls, which take the item and a size argument.
 */
package com.torrivex.app.ui.browser.navidrome

import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.repository.NavidromeRepository

class NavidromeCoverArtLambda(private val repository: NavidromeRepository, private val server: NavidromeServer, private val classId: Int) : Function1<Any?, String?> {
    private fun playlistCoverArt(item: NavidromePlaylist): String? {
        return repository.getCoverArtUrl(server, item.coverArtId)
    }

    private fun albumCoverArt(item: NavidromeAlbum): String? {
        return repository.getCoverArtUrl(server, item.coverArtId)
    }

    private fun songCoverArt(item: NavidromeSong): String? {
        return repository.getSongCoverArtUrl(server, item, 200)
    }

    private fun artistImage(item: NavidromeArtist): String? {
        return repository.getArtistImageUrl(server, item, 500)
    }

    private fun recentAlbumCoverArt(item: NavidromeAlbum): String? {
        return repository.getCoverArtUrl(server, item.coverArtId)
    }

    /**
     * classId 0 expects a playlist, 1 an album, 2 a song and 3 an artist. If the item is null or
     * of another type, the cast throws instead of returning null.
     */
    override fun invoke(p1: Any?): String? {
        when (classId) {
            0 -> {
                return playlistCoverArt(p1 as NavidromePlaylist)
            }
            1 -> {
                return albumCoverArt(p1 as NavidromeAlbum)
            }
            2 -> {
                return songCoverArt(p1 as NavidromeSong)
            }
            3 -> {
                return artistImage(p1 as NavidromeArtist)
            }
            else -> {
                return recentAlbumCoverArt(p1 as NavidromeAlbum)
            }
        }
    }
}

/** The same cover-art selector under the name the detail sheet's album carousel uses. */
typealias NavidromeMusicViewLambda28 = NavidromeCoverArtLambda
