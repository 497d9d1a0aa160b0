package com.torrivex.app.utils.sort

import com.torrivex.app.ui.player.visualizer.CuboidRing
import com.torrivex.app.ui.preferences.SettingsSearchResult

/**
 * R8's merged comparator `SortUtils$sortVideos$$inlined$sortedBy$1` (that name is the compiler's own for
 * [SortUtils.sortVideos]' comparator, so this one is named apart); 8: the cuboid tunnel's rings by depth, lowest z first (the order they are built in);
 * 13 and 14: settings search results, best score first.
 */
class SortUtilsMergedComparator(private val classId: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (classId) {
        8 -> (a as CuboidRing).z.compareTo((b as CuboidRing).z)
        13, 14 -> (b as SettingsSearchResult).score.compareTo((a as SettingsSearchResult).score)
        else -> throw IllegalArgumentException("no lambda $classId")
    }
}
