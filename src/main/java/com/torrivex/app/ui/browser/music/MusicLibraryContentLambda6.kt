/*
 * Maps a library item to one value chosen by classId: an id, a display text or an icon, for local
 * albums, artists and playlists and for Navidrome songs, albums, artists and playlists. Each
 * branch casts its argument to one expected type and reads one field, so an argument of the wrong
 * type throws ClassCastException.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.text.KeyboardActionRunner
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.ui.icons.Icons

class MusicLibraryContentLambda6(val classId: Int) : (Any?) -> Any? {
    override fun invoke(any: Any?): Any? {
        return when (classId) {
            0 -> (any as MusicAlbum).id
            1 -> (any as MusicArtist).id
            // The local playlist id is converted with toLong, so this branch always returns a
            // Long.
            2 -> (any as PlaylistEntity).id.toLong()
            3 -> {
                // Only checks the argument type and returns Unit.
                any as KeyboardActionRunner
                Unit
            }
            4 -> (any as NavidromeSong).id
            5 -> (any as NavidromeAlbum).id
            6 -> (any as NavidromeArtist).id
            7 -> (any as NavidromeAlbum).id
            8 -> (any as NavidromeAlbum).title
            9 -> {
                val album = any as NavidromeAlbum
                // A missing year gives an empty string; year 1999 gives "1999".
                album.year?.toString() ?: ""
            }
            10 -> (any as NavidromeArtist).id
            11 -> (any as NavidromeSong).id
            12 -> (any as NavidromeAlbum).id
            13 -> (any as NavidromePlaylist).id
            14 -> (any as NavidromeArtist).id
            15 -> (any as NavidromeAlbum).id
            16 -> (any as NavidromeSong).id
            17 -> (any as NavidromePlaylist).id
            18 -> (any as NavidromePlaylist).id
            19 -> (any as NavidromePlaylist).name
            // A songCount of 12 gives "12 tracks".
            20 -> "${(any as NavidromePlaylist).songCount} tracks"
            21 -> {
                val id = (any as NavidromePlaylist).id
                // Favorites playlists get the heart icon, all others the queue icon
                if (id != "virtual_favorites_playlist" && id != "favorites") {
                    Icons.Shared.QueueMusic
                } else {
                    Icons.Shared.Favorite
                }
            }
            22 -> (any as NavidromeSong).id
            23 -> (any as NavidromeSong).title
            24 -> (any as NavidromeSong).artist
            25 -> (any as NavidromeArtist).id
            26 -> (any as NavidromeArtist).name
            27 -> {
                // Ignores the artist's fields and always returns an empty string.
                any as NavidromeArtist
                ""
            }
            // Any classId from 29 up falls to the else branch and returns the album title, the
            // same result as classId 8.
            28 -> (any as NavidromeAlbum).id
            else -> (any as NavidromeAlbum).title
        }
    }
}
