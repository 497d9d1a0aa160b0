/*
 * Sorts the browser lists. NaturalOrderComparator walks both names together, comparing runs of
 * digits by numeric value and other characters without regard to case. sortVideos sorts by title
 * with that comparator, or by date, size or duration, always ascending, and reverses the result
 * for a descending order. Folder names use the same comparator.
 */
package com.torrivex.app.utils.sort

import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.preferences.VideoSortType

/** Sorting of the browser lists. */
object SortUtils {
    /** Compares names so that embedded numbers sort by value: "Ep 2" before "Ep 10". */
    class NaturalOrderComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            // i and j advance separately because digit runs of different lengths are consumed
            // whole, so the two indices can drift apart.
            var i = 0
            var j = 0
            while (i < a.length && j < b.length) {
                val ca = a[i]
                val cb = b[j]
                if (ca.isDigit() && cb.isDigit()) {
                    val startA = i
                    val startB = j
                    while (i < a.length && a[i].isDigit()) i++
                    while (j < b.length && b[j].isDigit()) j++
                    val numA = a.substring(startA, i).trimStart('0')
                    val numB = b.substring(startB, j).trimStart('0')
                    // Once the zeros are gone, a longer digit run is the larger number: "Ep 2"
                    // against "Ep 10" gives 1 - 2 = -1. Runs of equal length compare correctly
                    // character by character.
                    if (numA.length != numB.length) return numA.length - numB.length
                    val cmp = numA.compareTo(numB)
                    if (cmp != 0) return cmp
                } else {
                    val cmp = ca.lowercaseChar().compareTo(cb.lowercaseChar())
                    if (cmp != 0) return cmp
                    i++
                    j++
                }
            }
            // When one name runs out, the one with fewer characters left sorts first. Names that
            // differ only in case or leading zeros ("File01" against "file1") compare as 0.
            return (a.length - i) - (b.length - j)
        }

        companion object {
            /**
             * The comparator holds no state, so one shared instance serves every caller.
             */
            @JvmField
            val DEFAULT = NaturalOrderComparator()
        }
    }

    fun sortVideos(videos: List<Video>, sortType: VideoSortType, sortOrder: SortOrder): List<Video> {
        val sorted = when (sortType) {
            VideoSortType.Title -> videos.sortedWith { a, b -> NaturalOrderComparator.DEFAULT.compare(a.displayName, b.displayName) }
            VideoSortType.Date -> videos.sortedBy { it.dateModified }
            VideoSortType.Size -> videos.sortedBy { it.size }
            VideoSortType.Duration -> videos.sortedBy { it.duration }
        }
        // Descending reverses the whole ascending list, so ties come out in reverse order as well.
        return if (sortOrder.isAscending()) sorted else sorted.reversed()
    }

    @JvmStatic
    fun compareFileSystemFoldersByTitle(a: FileSystemItem.Folder, b: FileSystemItem.Folder): Int =
        NaturalOrderComparator.DEFAULT.compare(a.name, b.name)
}
