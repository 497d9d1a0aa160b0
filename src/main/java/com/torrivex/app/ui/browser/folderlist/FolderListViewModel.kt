/*
 * Keeps the folder lists that the Home tab shows, as state flows. Loading writes the raw list into
 * _allVideoFolders, and a combine started in init re-sorts it into videoFolders whenever that list
 * or a sort preference changes. loadVideoFolders reads MediaStore buckets, filters them against
 * the hidden-folder list, and can add folders indexed by the .nomedia scan, raising the loading
 * and status flags meanwhile. refresh cancels any running load before it starts a new one, and
 * renameFolder calls it after a rename succeeds on disk.
 */
package com.torrivex.app.ui.browser.folderlist

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FolderSortType
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.ui.browser.base.BaseBrowserViewModel
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.merged.sequences.leafStorageName
import com.torrivex.app.utils.storage.MediaScanOptions
import com.torrivex.app.utils.storage.scanNoMediaFoldersIncrementally
import kotlinx.coroutines.flow.flow
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Home tab's folders: MediaStore video buckets (or the audio folders when [audioOnly]),
 * filtered and sorted by the folder preferences, reloaded when the library or those
 * preferences change.
 */
class FolderListViewModel(application: Application, val audioOnly: Boolean = false) : BaseBrowserViewModel(application) {
    /**
     * The four dependencies are fetched by index 0 to 3 and cast, so each index must match the
     * type it is cast to.
     */
    val foldersPreferences = RootScopeGetter(this, 0).invoke() as FoldersPreferences
    val appearancePreferences = RootScopeGetter(this, 1).invoke() as AppearancePreferences
    val browserPreferences = RootScopeGetter(this, 2).invoke() as BrowserPreferences
    val playbackStateRepository = RootScopeGetter(this, 3).invoke() as PlaybackStateRepository

    /** Every folder found, before sorting. */
    val _allVideoFolders = MutableStateFlow<List<VideoFolder>>(emptyList())
    /**
     * This holds the sorted list the UI reads. Only applyFolders writes it.
     */
    val _videoFolders = MutableStateFlow<List<VideoFolder>>(emptyList())
    val videoFolders: StateFlow<List<VideoFolder>> = _videoFolders.asStateFlow()
    val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    val _isEnriching = MutableStateFlow(false)
    val isEnriching: StateFlow<Boolean> = _isEnriching.asStateFlow()
    val _scanStatus = MutableStateFlow<String?>(null)
    val scanStatus: StateFlow<String?> = _scanStatus.asStateFlow()
    val _hasCompletedInitialLoad = MutableStateFlow(false)
    val hasCompletedInitialLoad: StateFlow<Boolean> = _hasCompletedInitialLoad.asStateFlow()
    /**
     * This holds the latest reload, so refresh can cancel it before starting the next one.
     */
    private var loadJob: Job? = null

    init {
        viewModelScope.launch { FolderListViewModelJob(this@FolderListViewModel, if (audioOnly) 3 else 0).run() }
        viewModelScope.launch { FolderListViewModelJob(this@FolderListViewModel, 2).run() }
        viewModelScope.launch {
            // The sort order is combined only so that changing it re-emits. applyFolders reads the
            // current order from the preference itself.
            combine(_allVideoFolders, browserPreferences.folderSortType.changes(), browserPreferences.folderSortOrder.changes()) { folders, sortType, _ ->
                folders to sortType
            }.collectLatest { (folders, sortType) -> applyFolders(folders, sortType) }
        }
    }

    /** The key the folder list is cached under in the `folder_cache` preferences. */
    fun currentFolderCacheKey(): String =
        (if (audioOnly) "audio" else "video") + "_" + foldersPreferences.showHiddenFolders.get()

    /** Reads the video folders from MediaStore; the list stays visible while it refreshes. */
    suspend fun loadVideoFolders(forceRefresh: Boolean) {
        // In audio mode the job for id 3 does the load, and the MediaStore video read below is
        // skipped.
        if (audioOnly) {
            FolderListViewModelJob(this, 3).run()
            return
        }
        try {
            // The spinner is raised only when nothing is loaded yet. A refresh with 12 folders
            // already shown keeps isLoading false, so the list stays visible.
            _isLoading.value = _allVideoFolders.value.isEmpty()
            _scanStatus.value = if (forceRefresh) "Rescanning folders..." else "Reading video library..."
            val showHidden = foldersPreferences.showHiddenFolders.get()
            val hidden = foldersPreferences.blacklistedFolders.get()
            // The MediaStore read and the FolderListFilter pass with the blacklist both run on the
            // IO dispatcher. The result is cast to a list of folders.
            val folders = withContext(Dispatchers.IO) { FolderListFilter(0).invoke(MediaFileRepository.getVideoFolders(application, showHidden), hidden) as List<VideoFolder> }
            // MediaStore's folders are published before the .nomedia scan, so they appear without
            // waiting for it.
            _allVideoFolders.value = folders
            // With .nomedia folders included, the hidden folders the incremental scan indexes join the list.
            if (foldersPreferences.includeNoMediaFolders.get()) withContext(Dispatchers.IO) {
                val options = MediaScanOptions(showHiddenFolders = showHidden, includeNoMediaFolders = true, blacklistedFolders = hidden)
                val dao = getKoin().get<MpvRxDatabase>().directoryScanDao()
                // Collecting with an empty body only runs the scan to its end. The scan's results
                // are read back from the DAO on the next line.
                flow<List<VideoFolder>> { scanNoMediaFoldersIncrementally(options, dao, application, forceRefresh) }.collect {}
                // Only indexed rows that hold videos and are not blacklisted are kept. Each one is
                // named after its path's last segment by leafStorageName.
                val indexed = dao.loadDirectoryScanEntities(options.cacheKey).filter { it.videoCount > 0 && it.path !in hidden }
                    .map { VideoFolder(it.path, leafStorageName(it.path), it.path, it.videoCount, it.totalSize, it.totalDuration, it.lastModified) }
                // On a shared path the MediaStore entry wins. MediaStore "/a", "/b" plus indexed
                // "/b", "/c" gives "/a", "/b", "/c", keeping MediaStore's "/b".
                _allVideoFolders.value = folders + indexed.filter { row -> folders.none { it.path == row.path } }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it reaches the caller. The Exception catch below would
            // otherwise swallow it.
            throw e
        } catch (e: Exception) {
            Log.e("FolderListViewModel", "Error loading video folders", e)
        } finally {
            // A load cancelled by a newer refresh leaves the flags alone, so the newer load's
            // spinner and status stay in place.
            if (currentCoroutineContext().isActive) {
                _hasCompletedInitialLoad.value = true
                _isLoading.value = false
                _scanStatus.value = null
            }
        }
    }

    /** Publishes [folders] sorted by [option] (a [FolderSortType]; anything else keeps the title order). */
    fun applyFolders(folders: List<VideoFolder>, option: Any?) {
        // The title order compares names lowercased in the default locale, so "beta" and "Beta"
        // sort together. It is also the fallback for any other option.
        val byTitle = folders.sortedBy { it.name.lowercase(java.util.Locale.getDefault()) }
        val sorted = when (option) {
            FolderSortType.Date -> folders.sortedBy { it.lastModified }
            FolderSortType.Size -> folders.sortedBy { it.totalSize }
            FolderSortType.VideoCount -> folders.sortedBy { it.videoCount }
            else -> byTitle
        }
        // Descending order reverses the ascending list. Sizes 3, 1, 2 give 1, 2, 3 ascending and
        // 3, 2, 1 descending.
        _videoFolders.value = if (browserPreferences.folderSortOrder.get().isAscending()) sorted else sorted.reversed()
    }

    /**
     * Each refresh forces a rescan and replaces any load still running.
     */
    override fun refresh() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { loadVideoFolders(true) }
    }

    /** Renames the folder on disk; the library is rescanned on success. */
    suspend fun renameFolder(folder: VideoFolder?, newName: String?): Boolean = withContext(Dispatchers.IO) {
        // Null folders, blank names and names containing '/' are rejected with false, because a
        // '/' would place the folder under another directory.
        if (folder == null || newName.isNullOrBlank() || newName.contains('/')) return@withContext false
        val source = File(folder.path)
        // The new name is resolved inside the same parent directory, so the folder is renamed in
        // place.
        val target = File(source.parentFile, newName)
        // An existing target is never overwritten. renameTo reports failure as false, and that
        // false is what the method returns.
        val renamed = !target.exists() && source.renameTo(target)
        if (renamed) {
            // The old and new paths are handed to CopyPasteOps.finish before the folders are
            // reloaded.
            com.torrivex.app.utils.media.CopyPasteOps.finish(application, listOf(source.path, target.path))
            // refresh only launches the reload, so this method returns before the new list is
            // published.
            refresh()
        }
        renamed
    }
}
