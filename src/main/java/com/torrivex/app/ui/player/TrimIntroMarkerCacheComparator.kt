/*
 * Sorts many unrelated element types with one Comparator, where the classId given to the
 * constructor picks one fixed ordering for the instance's whole life. Each branch casts both
 * arguments to the type it expects, so passing another type throws ClassCastException, and callers
 * must pair an id with its matching element type. Ids 0 to 28 each have their own rule. Every
 * other id falls to the track-quality rule, including the one the PlayerViewModel constructor
 * passes.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.domain.torrent.TorrentFileItem
import com.torrivex.app.repository.wyzie.WyzieEpisode
import com.torrivex.app.repository.wyzie.WyzieSeason
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedItem
import java.io.File
import java.util.Locale

/**
 * Consolidated comparator for various element types; [classId] selects the ordering.
 */
class TrimIntroMarkerCacheComparator(private val classId: Int) : Comparator<Any> {

    /** Orders video tracks by descending quality dimension. */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: PlayerViewModel) : this(29)

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (classId) {
        // Null cache entries count as Long.MIN_VALUE, so they sort before any timestamped entry,
        // and the rest run oldest first.
        0 -> (((a as Pair<*, *>).second as PlayerViewModel.IntroMarkerCacheEntry?)?.cachedAtMs ?: Long.MIN_VALUE)
            .compareTo(((b as Pair<*, *>).second as PlayerViewModel.IntroMarkerCacheEntry?)?.cachedAtMs ?: Long.MIN_VALUE)
        // Lowercasing with Locale.ROOT keeps this order the same whatever the device's locale, and
        // the other lowercase branches do the same.
        1 -> (a as NavidromeSong).album.lowercase(Locale.ROOT).compareTo((b as NavidromeSong).album.lowercase(Locale.ROOT))
        2 -> (a as NavidromeSong).durationSeconds.compareTo((b as NavidromeSong).durationSeconds)
        // A missing year counts as 0, so undated songs sort before dated ones.
        3 -> ((a as NavidromeSong).year ?: 0).compareTo((b as NavidromeSong).year ?: 0)
        4 -> (a as NavidromeSong).title.lowercase(Locale.ROOT).compareTo((b as NavidromeSong).title.lowercase(Locale.ROOT))
        5 -> (a as NavidromeAlbum).title.lowercase(Locale.ROOT).compareTo((b as NavidromeAlbum).title.lowercase(Locale.ROOT))
        6 -> (a as NavidromeAlbum).artist.lowercase(Locale.ROOT).compareTo((b as NavidromeAlbum).artist.lowercase(Locale.ROOT))
        7 -> ((a as NavidromeAlbum).year ?: 0).compareTo((b as NavidromeAlbum).year ?: 0)
        8 -> (a as NavidromeAlbum).songCount.compareTo((b as NavidromeAlbum).songCount)
        9 -> (a as NavidromeAlbum).durationSeconds.compareTo((b as NavidromeAlbum).durationSeconds)
        10 -> (a as NavidromeAlbum).title.lowercase(Locale.ROOT).compareTo((b as NavidromeAlbum).title.lowercase(Locale.ROOT))
        // Negating isDirectory makes directories compare as false, which sorts before true, so
        // folders come first.
        11 -> (!(a as NetworkFile).isDirectory).compareTo(!(b as NetworkFile).isDirectory)
        12 -> (a as NetworkFile).name.lowercase(Locale.ROOT).compareTo((b as NetworkFile).name.lowercase(Locale.ROOT))
        13 -> (a as NetworkFile).lastModified.compareTo((b as NetworkFile).lastModified)
        14 -> (a as NetworkFile).size.compareTo((b as NetworkFile).size)
        // Swapping a and b reverses the order, so names run Z to A, and branches 16 and 17
        // likewise put the newest and largest first.
        15 -> (b as NetworkFile).name.lowercase(Locale.ROOT).compareTo((a as NetworkFile).name.lowercase(Locale.ROOT))
        16 -> (b as NetworkFile).lastModified.compareTo((a as NetworkFile).lastModified)
        17 -> (b as NetworkFile).size.compareTo((a as NetworkFile).size)
        // Swapped operands put the most recently updated entries first, as in branches 19 to 21.
        18 -> (b as NetworkStreamEntryEntity).updatedAt.compareTo((a as NetworkStreamEntryEntity).updatedAt)
        19 -> (b as com.torrivex.app.ui.browser.networkstreaming.MediaStreamGroup).updatedAt.compareTo((a as com.torrivex.app.ui.browser.networkstreaming.MediaStreamGroup).updatedAt)
        20 -> (b as com.torrivex.app.ui.browser.networkstreaming.MediaStreamGroup).updatedAt.compareTo((a as com.torrivex.app.ui.browser.networkstreaming.MediaStreamGroup).updatedAt)
        21 -> (b as RecentlyPlayedItem).timestamp.compareTo((a as RecentlyPlayedItem).timestamp)
        22 -> (a as ChapterNode).time.compareTo((b as ChapterNode).time)
        23 -> (a as File).lastModified().compareTo((b as File).lastModified())
        24 -> (a as File).length().compareTo((b as File).length())
        25 -> String.CASE_INSENSITIVE_ORDER.compare((a as TorrentFileItem).name, (b as TorrentFileItem).name)
        26 -> (a as WyzieSeason).season_number.compareTo((b as WyzieSeason).season_number)
        27 -> (a as WyzieEpisode).episode_number.compareTo((b as WyzieEpisode).episode_number)
        // Swapped Booleans put selected tracks first, since true is greater than false.
        28 -> (b as TrackNode).isSelected.compareTo((a as TrackNode).isSelected)
        else -> PlayerViewModel.videoQualityDimension(b as TrackNode).compareTo(PlayerViewModel.videoQualityDimension(a as TrackNode))
    }
}

/**
 * Exposes the album's duration under the name that branch 9 reads.
 */
private val NavidromeAlbum.durationSeconds: Int get() = duration
