package com.torrivex.app.utils.storage

import android.app.Application
import com.torrivex.app.database.dao.DirectoryScanDao
import com.torrivex.app.database.entities.DirectoryScanEntity
import com.torrivex.app.repository.MediaFileRepository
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

    /** The key a directory is indexed and compared under: its normalized path, case folded. */
    fun scanEntryKey(path: String): String = storagePathKey(path) ?: path

    /** Drops from [entries] every row indexed under the root [rootPath]. */
    fun removeCachedRoot(rootPath: String, entries: MutableMap<String, DirectoryScanEntity>) {
        val rootKey = scanEntryKey(rootPath)
        entries.values.removeAll { scanEntryKey(it.rootPath) == rootKey }
    }

    /** [directory] holds one of the hidden-folder marker files ([files] is its listing when known). */
    fun isHiddenMediaRoot(directory: File, options: MediaScanOptions, files: List<File>?): Boolean =
        if (files == null) FileFilterUtils.hasHiddenMarker(directory, options)
        else files.any { it.isFile && it.name in options.hiddenFolderMarkerNames }

    /**
     * Indexes [directory] from its listing [files]: its playable files (counts, size, newest
     * change) and the subdirectories to visit. The content counts as changed when its fingerprint
     * differs from the [cached] row's.
     */
    fun inspectIndexedDirectory(
        directory: File,
        files: List<File>,
        rootPath: String,
        cacheKey: String,
        options: MediaScanOptions,
        cached: DirectoryScanEntity?,
        isNoMediaRoot: Boolean,
    ): IndexedDirectorySnapshot {
        val media = files.filter { it.isFile && !FileFilterUtils.shouldSkipFile(it, options) && (FileTypeUtils.isVideoFile(it) || (options.includeAudio && FileTypeUtils.isAudioFile(it))) }
        val subdirectories = ArrayList(files.filter { it.isDirectory && !FileFilterUtils.shouldSkipFolder(it, options.copy(includeNoMediaFolders = true)) })
        val fingerprint = media.sortedBy { it.name }.joinToString("|") { "${it.name}:${it.length()}:${it.lastModified()}" }
        val unchanged = cached != null && cached.fingerprint == fingerprint
        val entity = DirectoryScanEntity(
            cacheKey, normalizeStoragePath(directory.absolutePath) ?: directory.absolutePath, rootPath, fingerprint, isNoMediaRoot,
            if (unchanged) cached!!.videoCount else media.size,
            if (unchanged) cached!!.totalSize else media.sumOf { it.length() },
            if (unchanged) cached!!.totalDuration else media.sumOf { FileTypeUtils.getDurationMs(it) },
            if (unchanged) cached!!.lastModified else media.maxOfOrNull { it.lastModified() } ?: 0L,
            subdirectories.isNotEmpty(), System.currentTimeMillis(),
        )
        return IndexedDirectorySnapshot(entity, subdirectories, !unchanged)
    }

    /** Writes the pending index rows and empties [indexUpdates]. */
    suspend fun flushIndexUpdates(dao: DirectoryScanDao, indexUpdates: MutableMap<String, DirectoryScanEntity>) {
        if (indexUpdates.isEmpty()) return
        dao.upsertDirectoryScanEntities(indexUpdates.values.toList())
        indexUpdates.clear()
    }

    /** Deletes the index rows of [path] and everything under it, in the database and both maps. */
    suspend fun deleteIndexedSubtree(
        dao: DirectoryScanDao,
        cacheKey: String,
        path: String,
        cache: MutableMap<String, DirectoryScanEntity>,
        indexUpdates: MutableMap<String, DirectoryScanEntity>,
    ) {
        dao.deleteDirectoryScanSubtree(cacheKey, path)
        val key = scanEntryKey(path)
        val under = { entryKey: String -> entryKey == key || entryKey.startsWith("$key/") }
        cache.keys.removeAll(under)
        indexUpdates.keys.removeAll(under)
    }

    /**
     * The marked (hidden) folders under the storage roots. Once roots are indexed for these
     * options they are reused, and the storage is walked again only when [forceDiscovery] is set.
     */
    suspend fun discoverNoMediaRootsIncrementally(
        context: Application,
        options: MediaScanOptions,
        dao: DirectoryScanDao,
        forceDiscovery: Boolean,
    ): List<File> {
        if (!forceDiscovery && dao.loadCachedRootPaths(options.cacheKey).isNotEmpty()) return emptyList()
        val found = ArrayList<File>()
        val pending = ArrayDeque(MediaFileRepository.getStorageRoots(context))
        var visited = 0
        while (pending.isNotEmpty() && visited < 8000) {
            val directory = pending.removeFirst()
            visited++
            val children = directory.listFiles()?.toList() ?: continue
            if (isHiddenMediaRoot(directory, options, children)) {
                found.add(directory)
                continue
            }
            children.filter { it.isDirectory && !FileFilterUtils.shouldSkipFolder(it, options.copy(includeNoMediaFolders = true)) }
                .sortedBy { it.name }
                .forEach(pending::addLast)
        }
        return found
    }

    /** How many folders [file] lies below the root [rootPath]: 0 for the root itself. */
    fun relativeScanDepth(file: File, rootPath: String): Int {
        val key = scanEntryKey(file.absolutePath)
        val rootKey = scanEntryKey(rootPath)
        if (!key.startsWith("$rootKey/")) return 0
        return key.removePrefix("$rootKey/").count { it == '/' } + 1
    }
}
