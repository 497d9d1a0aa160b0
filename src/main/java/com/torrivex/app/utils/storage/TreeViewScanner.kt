package com.torrivex.app.utils.storage

/** Value types of the folder tree scan (the scan itself is `scanDirectoryRecursive`). */
object TreeViewScanner {
    /** One folder of the tree; dates are in seconds. */
    data class FolderNode(
        var path: String,
        var name: String,
        val videoCount: Int,
        val totalSize: Long,
        val totalDuration: Long,
        val latestVideoDate: Long,
        val newCount: Int = 0,
        var hasDirectSubfolders: Boolean = false,
        var isFlattened: Boolean = false,
    )

    /** When a file counts as new: badges on, not yet played, modified within [thresholdMillis]. */
    data class NewBadgeConfig(
        val enabled: Boolean,
        val thresholdMillis: Long,
        val playedMediaTitles: Set<String> = emptySet(),
    )

    /** One media file of a folder; [dateModified] is in seconds. */
    data class VideoInfo(
        val displayName: String,
        val size: Long,
        val duration: Long,
        val dateModified: Long,
    )
}
