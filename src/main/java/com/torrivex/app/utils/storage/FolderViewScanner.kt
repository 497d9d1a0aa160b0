package com.torrivex.app.utils.storage

import com.torrivex.app.database.entities.DirectoryScanEntity
import java.io.File

object FolderViewScanner {
    /** The last folder scan, reused while its options are unchanged; null forces a rescan. */
    @Volatile
    var folderCache: FolderCache? = null


    data class VideoInfo(
        val size: Long,
        val duration: Long,
        val dateModified: Long,
    )

    data class FolderData(
        val path: String,
        val name: String,
        val videoCount: Int,
        val totalSize: Long,
        val totalDuration: Long,
        val lastModified: Long,
        val hasSubfolders: Boolean,
    )

    data class FolderCache(
        val folders: List<FolderData>,
        val createdAt: Long,
        val optionsKey: String,
    )

    /**
     * path is a var and videos a mutable list, and both feed the generated equals and hashCode, so
     * an aggregate's hash shifts as it fills; avoid keying hashed collections on it meanwhile.
     */
    data class FolderAggregate(
        var path: String,
        val videos: MutableList<VideoInfo> = mutableListOf(),
    )

    data class IndexedDirectorySnapshot(
        val entity: DirectoryScanEntity,
        val subdirectories: ArrayList<File>,
        val contentChanged: Boolean,
    )

    data class DirectoryWork(
        val file: File,
        val rootPath: String,
        val isNoMediaRoot: Boolean,
        val lastScanned: Long,
    )
}
