/*
 * Incrementally indexes hidden media roots (folders that isHiddenMediaRoot accepts) and emits
 * batches of video folders to the collector. It first checks the roots stored in the DAO and drops
 * any that no longer qualify, then adds roots found by discovery. For each root it walks the
 * directory tree with a path-ordered queue, seeded from stale cache rows and from newly found
 * subdirectories. The in-memory cache map is shared by all roots. Each root's pending index rows
 * are written in chunks and again in a finally block.
 */
package com.torrivex.app.utils.storage

import android.app.Application
import android.util.Log

import com.torrivex.app.database.dao.DirectoryScanDao
import com.torrivex.app.database.entities.DirectoryScanEntity
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.merged.sequences.leafStorageName
import com.torrivex.app.utils.storage.normalizeStoragePath
import com.torrivex.app.merged.sequences.parentStoragePath
import com.torrivex.app.utils.storage.FolderViewScanner.DirectoryWork
import com.torrivex.app.utils.storage.FolderViewScanner.deleteIndexedSubtree
import com.torrivex.app.utils.storage.FolderViewScanner.discoverNoMediaRootsIncrementally
import com.torrivex.app.utils.storage.FolderViewScanner.flushIndexUpdates
import com.torrivex.app.utils.storage.FolderViewScanner.inspectIndexedDirectory
import com.torrivex.app.utils.storage.FolderViewScanner.isHiddenMediaRoot
import com.torrivex.app.utils.storage.FolderViewScanner.removeCachedRoot
import com.torrivex.app.utils.storage.FolderViewScanner.scanEntryKey

import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.PriorityQueue

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<VideoFolder>>.scanNoMediaFoldersIncrementally(
    options: MediaScanOptions,
    dao: DirectoryScanDao,
    context: Application,
    forceDiscovery: Boolean
) {
    // When the option is off, the function returns without emitting anything and without touching
    // the DAO.
    if (!options.includeNoMediaFolders) return
    val cacheKey = options.cacheKey
    // Rows are keyed by scanEntryKey of their path, so every later lookup into cache must use the
    // same key function.
    val cache = dao.loadDirectoryScanEntities(cacheKey)
        .associateByTo(LinkedHashMap<String, DirectoryScanEntity>()) { scanEntryKey(it.path) }
    val cachedRootFiles = dao.loadCachedRootPaths(cacheKey).map(::File)
    val hiddenRoots = linkedMapOf<String, File>()
    cachedRootFiles.forEach { rootFile ->
        val rootPath = normalizeStoragePath(rootFile.absolutePath) ?: rootFile.absolutePath
        // A cached root is kept only if it still exists, is readable and still passes
        // isHiddenMediaRoot, which is called here with no file listing.
        if (rootFile.exists() && rootFile.canRead() && isHiddenMediaRoot(rootFile, options, null)) {
            hiddenRoots[scanEntryKey(rootPath)] = rootFile
        } else {
            // A root that fails the check is removed both from storage and from the in-memory
            // cache, so it is never queued below.
            dao.removeDirectoryScanRoot(cacheKey, rootPath)
            removeCachedRoot(rootPath, cache)
        }
    }

    // A discovered root overwrites any cached entry with the same key, so a root found both ways
    // is walked only once.
    discoverNoMediaRootsIncrementally(context, options, dao, forceDiscovery).forEach { rootFile ->
        hiddenRoots[scanEntryKey(rootFile.absolutePath)] = rootFile
    }

    // Cached directories not scanned within the last 15 minutes are queued again
    val rescanCutoff = System.currentTimeMillis() - 900_000L
    hiddenRoots.values.forEach { rootFile ->
        val rootPath = normalizeStoragePath(rootFile.absolutePath) ?: return@forEach
        val rootKey = scanEntryKey(rootPath)
        // Sorting by absolute path puts a parent before its descendants, because a prefix sorts
        // first: "/r" comes before "/r/a". The other two keys only break ties between equal paths.
        val pending = PriorityQueue<DirectoryWork>(
            compareBy<DirectoryWork> { it.file.absolutePath }
                .thenBy { it.isNoMediaRoot }
                .thenBy { it.lastScanned }
        )
        // Deduplicates by key, so a directory is queued at most once per root, even when both
        // cache seeding and child discovery reach it.
        val seen = HashSet<String>()
        val indexUpdates = LinkedHashMap<String, DirectoryScanEntity>()

        fun enqueue(work: DirectoryWork) {
            if (seen.add(scanEntryKey(work.file.absolutePath))) {
                pending.add(work)
            }
        }

        // An uncached directory gets a placeholder row with lastScanned 0, which is recorded for
        // writing before the directory is queued.
        fun enqueueNewDirectory(directory: File, isNoMediaRoot: Boolean) {
            val path = normalizeStoragePath(directory.absolutePath) ?: return
            val key = scanEntryKey(path)
            if (!cache.containsKey(key)) {
                val created = DirectoryScanEntity(cacheKey, path, rootPath, "", isNoMediaRoot, 0, 0L, 0L, 0L, false, 0L)
                cache[key] = created
                indexUpdates[key] = created
            }
            val entity = cache[key] ?: return
            enqueue(DirectoryWork(directory, rootPath, isNoMediaRoot, entity.lastScanned))
        }

        // Known child directories per parent, used to detect removed subdirectories
        val childrenByParent = LinkedHashMap<String, MutableSet<String>>()
        // Builds a parent-to-children map from this root's cached rows only.
        for (entity in cache.values) {
            if (scanEntryKey(entity.rootPath) == rootKey) {
                val parentPath = parentStoragePath(entity.path) ?: continue
                childrenByParent.getOrPut(scanEntryKey(parentPath)) { HashSet() }.add(scanEntryKey(entity.path))
            }
        }

        // Seeds the queue with this root's rows that are older than the cutoff, or with all of
        // them when forceDiscovery is set. Only the row whose key equals the root's key is flagged
        // as the no-media root.
        cache.values.asSequence()
            .filter { scanEntryKey(it.rootPath) == rootKey }
            .filter { forceDiscovery || it.lastScanned < rescanCutoff }
            .forEach { entity ->
                enqueue(
                    DirectoryWork(File(entity.path), rootPath, scanEntryKey(entity.path) == rootKey, entity.lastScanned)
                )
            }

        // A missing root row is created. A root row that is not flagged as the root, or that
        // belongs to another root, is rewritten with lastScanned 0 and requeued. A correct root
        // row is queued only if the seeding above picked it up.
        val rootEntity = cache[rootKey]
        if (rootEntity == null) {
            enqueueNewDirectory(rootFile, true)
        } else if (!rootEntity.isNoMediaRoot || scanEntryKey(rootEntity.rootPath) != rootKey) {
            val updated = rootEntity.copy(rootPath = rootPath, isNoMediaRoot = true, lastScanned = 0L)
            cache[rootKey] = updated
            indexUpdates[rootKey] = updated
            enqueue(DirectoryWork(rootFile, rootPath, true, 0L))
        }

        val folders = ArrayList<VideoFolder>()
        val completedRoots = HashSet<String>()
        var processed = 0
        try {
            // At most 8000 directories are indexed per root in one pass
            while (pending.isNotEmpty() && processed < 8000) {
                val work = pending.remove()
                val workRootKey = scanEntryKey(work.rootPath)
                // Once this root is marked completed because it stopped qualifying, the rest of
                // its queued work is drained without processing.
                if (workRootKey in completedRoots) continue
                val directory = work.file
                val directoryPath = normalizeStoragePath(directory.absolutePath) ?: continue
                val directoryKey = scanEntryKey(directoryPath)
                // Missing and unlistable directories also count toward the 8000 cap.
                processed++
                if (!directory.exists() || !directory.canRead() || !directory.isDirectory) {
                    deleteIndexedSubtree(dao, cacheKey, directoryPath, cache, indexUpdates)
                    continue
                }

                // If listing throws or returns null, the directory is skipped and its index row
                // stays unchanged.
                val files = runCatching { directory.listFiles()?.toList() }.getOrNull() ?: continue
                // The root is rechecked against its actual listing. If it no longer qualifies, it
                // is removed from the DAO, the cache and the pending writes.
                if (work.isNoMediaRoot && !isHiddenMediaRoot(directory, options, files)) {
                    completedRoots.add(workRootKey)
                    dao.removeDirectoryScanRoot(cacheKey, work.rootPath)
                    removeCachedRoot(work.rootPath, cache)
                    removeCachedRoot(work.rootPath, indexUpdates)
                    continue
                }

                val inspection = inspectIndexedDirectory(
                    directory, files, rootPath, cacheKey, options,
                    cache[directoryKey], work.isNoMediaRoot
                )
                cache[directoryKey] = inspection.entity
                indexUpdates[directoryKey] = inspection.entity
                val currentChildren = HashSet<String>()
                inspection.subdirectories.forEach { child ->
                    currentChildren.add(scanEntryKey(child.absolutePath))
                }
                // For example, if the index knows "/r/a" and "/r/b" under "/r" but the listing
                // shows only "/r/a", then "/r/b" and its subtree are deleted.
                val removedChildren = childrenByParent[directoryKey].orEmpty().filter { it !in currentChildren }
                for (childKey in removedChildren) {
                    val childPath = cache[childKey]?.path ?: continue
                    deleteIndexedSubtree(dao, cacheKey, childPath, cache, indexUpdates)
                }
                // The stored child set is replaced with the live listing, so later checks compare
                // against what is actually on disk.
                childrenByParent[directoryKey] = currentChildren

                // Only directories whose content changed and that have at least one video are
                // reported; unchanged folders are not emitted again.
                if (inspection.contentChanged) {
                    val entity = inspection.entity
                    val folder = if (entity.videoCount <= 0) {
                        null
                    } else {
                        VideoFolder(
                            entity.path,
                            leafStorageName(entity.path),
                            entity.path,
                            entity.videoCount,
                            entity.totalSize,
                            entity.totalDuration,
                            entity.lastModified
                        )
                    }
                    if (folder != null) folders.add(folder)
                    // Folders are emitted in batches of 64
                    if (folders.size >= 64) {
                        // The batch is copied before clearing, so the emitted list is not affected
                        // by later additions.
                        emit(folders.toList())
                        folders.clear()
                    }
                }

                for (child in inspection.subdirectories) {
                    val childKey = scanEntryKey(child.absolutePath)
                    // Only children not yet cached are queued here. Children that are already
                    // cached are walked only if the seeding above queued them as stale.
                    if (!cache.containsKey(childKey)) {
                        enqueueNewDirectory(child, false)
                        childrenByParent.getOrPut(directoryKey) { HashSet() }.add(childKey)
                    }
                }

                // Pending index rows are written once 256 have accumulated
                if (indexUpdates.size >= 256) {
                    // Rows are written periodically, so a long walk does not hold every row until
                    // the end.
                    flushIndexUpdates(dao, indexUpdates)
                }
            }
        } finally {
            // The finally block writes rows gathered before an exception, including one thrown by
            // emit.
            flushIndexUpdates(dao, indexUpdates)
        }
        // Emits the last partial batch of fewer than 64 folders.
        if (folders.isNotEmpty()) {
            emit(folders.toList())
        }
        // Queued work is not saved when the walk stops at the cap. However, new directories were
        // already written with lastScanned 0, so the next pass seeds them as stale.
        if (pending.isNotEmpty()) {
            Log.d(
                "FolderViewScanner",
                "Paused hidden-folder indexing with ${pending.size} directories queued: $rootPath"
            )
        }
    }
}
