/*
 * Wraps a comparator with a tie-breaker: the wrapped comparator decides first, and only when it
 * returns 0 does a second key chosen by classId settle the order.
 */
package com.torrivex.app.ui.preferences

import com.torrivex.app.utils.storage.FolderViewScanner

class SearchThenBy1(
    private val thenByComparator: Comparator<Any?>,
    private val classId: Int,
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val primary = (thenByComparator).compare(a, b)
        if (primary != 0) return primary
        // classId 0 compares SettingsSearchResult categories; 1 compares DirectoryWork relative
        // scan depth; any other value compares scanEntryKey of the absolute path. Mismatched types
        // throw ClassCastException.
        return when (classId) {
            0 -> (a as SettingsSearchResult).preference.category.compareTo((b as SettingsSearchResult).preference.category)
            1 -> {
                val aWork = a as FolderViewScanner.DirectoryWork
                val bWork = b as FolderViewScanner.DirectoryWork
                FolderViewScanner.relativeScanDepth(aWork.file, aWork.rootPath)
                    .compareTo(FolderViewScanner.relativeScanDepth(bWork.file, bWork.rootPath))
            }
            else -> FolderViewScanner.scanEntryKey((a as FolderViewScanner.DirectoryWork).file.absolutePath)
                .compareTo(FolderViewScanner.scanEntryKey((b as FolderViewScanner.DirectoryWork).file.absolutePath))
        }
    }
}
