/*
 * Maps one item to a single value chosen by classId: a library category index, an id, a name, a
 * subtitle, an icon, a lowercased name or a combined search-result string. Each branch casts its
 * argument to the type it expects, so pairing a classId with the wrong item type throws
 * ClassCastException.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.ui.icons.Icons
import java.util.Locale

class JellyfinViewModelLambda0(private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (classId) {
            0 -> {
                // Library category index: 0 movies, 1 music, 2 shows, 3 anime, 4 other
                val item = it as JellyfinItem
                // Fields are lowercased with Locale.ROOT and trimmed, so matching ignores case,
                // padding and device locale. A null collectionType becomes an empty string, which
                // fails every equality and substring test.
                val name = item.name.lowercase(Locale.ROOT).trim()
                val collectionType = item.collectionType?.lowercase(Locale.ROOT)?.trim() ?: ""
                val type = item.type.lowercase(Locale.ROOT).trim()
                val isAnime = name.contains("anime") || collectionType.contains("anime")
                // Anime suppresses the movie and show flags but not the music flag, so "Anime
                // Films" yields 3 while "Anime Music" still yields 1.
                val isMovie = !isAnime && (collectionType == "movies" || type == "movie" ||
                    name.contains("movie") || name.contains("film"))
                val isMusic = collectionType == "music" || type == "audio" || type == "music" ||
                    name.contains("music") || name.contains("song") || name.contains("audio")
                // Substring checks are loose: any name containing "tv", such as "Live TV", counts
                // as a show unless it also mentions anime.
                val isShow = !isAnime && (collectionType == "tvshows" || type == "series" ||
                    name.contains("show") || name.contains("series") || name.contains("tv"))
                // Checks run in the order movie, music, show, anime, so an item matching several
                // takes the first; an item of type "movie" named "Music Videos" gets 0.
                when {
                    isMovie -> 0
                    isMusic -> 1
                    isShow -> 2
                    isAnime -> 3
                    else -> 4
                }
            }
            1 -> (it as JellyfinItem).id
            2 -> (it as JellyfinItem).name
            // Subtitle falls back from seriesName to overview, then to an empty string.
            3 -> (it as JellyfinItem).seriesName ?: it.overview ?: ""
            4 -> (it as JellyfinItem).id
            5 -> (it as JellyfinItem).name
            6 -> {
                ""
            }
            7 -> (it as JellyfinItem).id
            8 -> (it as JellyfinItem).name
            9 -> (it as JellyfinItem).seriesName ?: it.overview ?: ""
            10 -> {
                val id = (it as JellyfinItem).id
                // Only these two ids get the favorite icon; every other id gets the queue-music
                // icon.
                if (id == "virtual_favorites_playlist" || id == "favorites") {
                    Icons.Shared.Favorite
                } else {
                    Icons.Shared.QueueMusic
                }
            }
            11 -> (it as JellyfinItem).name.lowercase()
            // Joins mediaType and id, giving for example "movie_42", so two results of different
            // media types that share a numeric id give different strings.
            12 -> {
                val item = it as com.torrivex.app.domain.seerr.SearchResultItem
                "${item.mediaType}_${item.id}"
            }
            13 -> {
                val item = it as com.torrivex.app.domain.seerr.SearchResultItem
                "${item.mediaType}_${item.id}"
            }
            14 -> (it as com.torrivex.app.domain.seerr.JellyseerrRequest).id
            15 -> (it as com.torrivex.app.domain.seerr.CastMember).id
            16 -> (it as com.torrivex.app.domain.media.model.Video).path.hashCode().toLong()
            17 -> {
                Unit
            }
            18 -> (it as com.torrivex.app.ui.browser.music.MusicSong).id
            19 -> (it as com.torrivex.app.ui.browser.music.MusicSong).id
            20 -> (it as com.torrivex.app.ui.browser.music.MusicSong).id
            21 -> Unit
            22 -> (it as com.torrivex.app.ui.browser.music.MusicSong).id
            23 -> (it as com.torrivex.app.database.entities.PlaylistEntity).id
            24 -> (it as com.torrivex.app.ui.browser.music.MusicSong).id
            25 -> (it as com.torrivex.app.database.entities.PlaylistEntity).id
            26 -> (it as com.torrivex.app.ui.browser.music.MusicAlbum).id
            27 -> (it as com.torrivex.app.ui.browser.music.MusicArtist).id
            // Any classId not listed, negatives included, falls through to the album id, the same
            // value that branch 26 returns.
            28 -> (it as com.torrivex.app.ui.browser.music.MusicArtist).id
            else -> (it as com.torrivex.app.ui.browser.music.MusicAlbum).id
        }
    }
}
