/*
 * Orders browser list items by one key chosen by the constructor's classId. Each case casts both
 * arguments to the item type it expects, then compares either a lowercased name or title, a
 * nullable number given a default, or a boolean. The comparator holds no state beyond classId, so
 * one instance can be reused across sorts of the same item type. Results are ascending except in
 * the boolean case.
 */
package com.torrivex.app.ui.browser.folderlist

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeSong

import java.io.File
import java.util.Locale

/** Sort-key comparator shared by the browser lists; [classId] selects the item type and the key. */
class MergeFoldersComparator(private val classId: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (classId) {
            // Folder names are lowercased with the device locale, so case folding can differ
            // between locales; every other text key uses Locale.ROOT.
            0 -> (a as VideoFolder).name.lowercase(Locale.getDefault())
                .compareTo((b as VideoFolder).name.lowercase(Locale.getDefault()))
            1 -> (a as File).name.lowercase(Locale.ROOT).compareTo((b as File).name.lowercase(Locale.ROOT))
            // Items without an index sort last
            2, 22 -> ((a as JellyfinItem).indexNumber ?: Int.MAX_VALUE)
                .compareTo((b as JellyfinItem).indexNumber ?: Int.MAX_VALUE)
            // A missing child count counts as 0, so it ties with items that have zero children.
            3, 5, 17 -> ((a as JellyfinItem).childCount ?: 0).compareTo((b as JellyfinItem).childCount ?: 0)
            4, 7, 8, 13, 14, 19, 21 -> (a as JellyfinItem).name.lowercase(Locale.ROOT)
                .compareTo((b as JellyfinItem).name.lowercase(Locale.ROOT))
            6, 11, 18 -> (a as JellyfinItem).durationSeconds.compareTo((b as JellyfinItem).durationSeconds)
            // The key falls back from series name to overview to an empty string, and an empty key
            // sorts before any non-empty one.
            9, 10, 15 -> ((a as JellyfinItem).seriesName ?: a.overview ?: "").lowercase(Locale.ROOT)
                .compareTo(((b as JellyfinItem).seriesName ?: b.overview ?: "").lowercase(Locale.ROOT))
            12, 16 -> ((a as JellyfinItem).productionYear ?: 0).compareTo((b as JellyfinItem).productionYear ?: 0)
            // Descending: series come first
            20 -> ((b as JellyfinItem).isSeries || b.type == "Series")
                .compareTo((a as JellyfinItem).isSeries || a.type == "Series")
            // Equal album counts return 0, so a stable sort keeps those artists in their input
            // order.
            23 -> (a as NavidromeArtist).albumCount.compareTo((b as NavidromeArtist).albumCount)
            24 -> (a as NavidromeArtist).name.lowercase(Locale.ROOT)
                .compareTo((b as NavidromeArtist).name.lowercase(Locale.ROOT))
            25 -> (a as NavidromePlaylist).songCount.compareTo((b as NavidromePlaylist).songCount)
            26 -> (a as NavidromePlaylist).durationSeconds.compareTo((b as NavidromePlaylist).durationSeconds)
            27 -> (a as NavidromePlaylist).name.lowercase(Locale.ROOT)
                .compareTo((b as NavidromePlaylist).name.lowercase(Locale.ROOT))
            28 -> (a as NavidromeSong).title.lowercase(Locale.ROOT)
                .compareTo((b as NavidromeSong).title.lowercase(Locale.ROOT))
            else -> (a as NavidromeSong).artist.lowercase(Locale.ROOT)
                .compareTo((b as NavidromeSong).artist.lowercase(Locale.ROOT))
        }
    }
}
