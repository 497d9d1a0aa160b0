/*
 * Holds the file browser's current path and lists it. navigateTo, refresh and reload all end in
 * loadCurrentDirectory, which scans the path on the IO dispatcher, stores the scan with its
 * options key as a cache, and publishes the raw items to _unsortedItems. applyPlaybackState then
 * may replace those items with copies carrying last-played times. The same path flow drives the
 * breadcrumbs through pathComponents. Init starts the first load and several change collectors,
 * each in its own coroutine, and sortFileSystemItems orders folders and files separately, with
 * folders first.
 */
package com.torrivex.app.ui.browser.filesystem

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torrivex.app.data.model.FileItem
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.domain.browser.PathComponent
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FolderSortType
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.ui.browser.base.BaseBrowserViewModel
import com.torrivex.app.utils.sort.SortUtils
import com.torrivex.app.utils.storage.FileFilterUtils
import com.torrivex.app.utils.storage.FileTypeUtils
import com.torrivex.app.utils.storage.MediaScanOptions
import java.io.File
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 * The file-manager browser: folders and media files of [_currentPath] (the storage volumes when
 * the path is empty and there are several), sorted by the folder sort preferences.
 */
class FileSystemBrowserViewModel(application: Application, initialPath: String) : BaseBrowserViewModel(application) {
    /** What the screen shows. */
    data class UiState(
        val items: ImmutableList<FileSystemItem> = persistentListOf(),
        val sortOptionsReady: Boolean = false,
    )

    val TAG = "FileSystemBrowserVM"
    /**
     * These are resolved through Koin's get() while the object is constructed; browserPreferences
     * and foldersPreferences feed scanOptions.
     */
    val browserPreferences: BrowserPreferences = get()
    val appearancePreferences: AppearancePreferences = get()
    val foldersPreferences: FoldersPreferences = get()
    val playbackStateRepository: PlaybackStateRepository = get()

    /**
     * isRootPath compares paths against this value, so while it is null only the empty path and
     * the storage roots count as roots.
     */
    var homeDirectory: String? = null
    /**
     * The empty string makes listDirectory return the storage roots, and any other value is read
     * as a directory. navigateTo writes this value and each listing reads it once when it starts.
     */
    val _currentPath = MutableStateFlow(initialPath)
    val currentPath: StateFlow<String> = _currentPath.asStateFlow()
    /**
     * Holds the latest listing in directory order, before any sorting; applyPlaybackState replaces
     * it only with a list that differs.
     */
    val _unsortedItems = MutableStateFlow<List<FileSystemItem>>(emptyList())
    val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * Set to true while a listing job runs. A cancelled job leaves it as it is, so the true set by
     * the job that replaced it is not overwritten.
     */
    val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /**
     * deleteVideos sets this to true when the first count of its result is above zero.
     */
    val _itemsWereDeletedOrMoved = MutableStateFlow(false)

    /** Breadcrumbs of the current path, one per folder from the storage root down. */
    val breadcrumbs: StateFlow<List<PathComponent>> = _currentPath.map(::pathComponents)
        .stateIn(viewModelScope, SharingStarted.Eagerly, pathComponents(initialPath))

    // The last directory scan, reused while the path and options are unchanged.
    var cachedTreeViewData: Any? = null
    /**
     * Wall-clock milliseconds of the last completed listing; refresh resets it to 0.
     */
    var cacheTimestamp = 0L
    /**
     * The cacheKey of the scan options used by that listing.
     */
    var cacheOptionsKey: String? = null
    /**
     * The listing that is running now. It is cancelled whenever a new one starts, so a superseded
     * scan does not publish its result.
     */
    private var loadJob: Job? = null

    init {
        // An empty initial path goes to initHomeDirectory instead of a listing; reload makes the
        // same choice later.
        viewModelScope.launch { if (initialPath.isEmpty()) initHomeDirectory() else loadCurrentDirectory() }
        // Separate launches let these suspending collectors run at the same time; all of them end
        // when viewModelScope is cancelled.
        viewModelScope.launch { collectMediaLibraryChanges() }
        viewModelScope.launch { collectPlaybackStateChanges() }
        viewModelScope.launch { collectSortChanges() }
        viewModelScope.launch { collectOldVideoLabelChanges() }
        viewModelScope.launch { collectTreeFlattenDepth() }
    }

    /**
     * MutableStateFlow.update applies block atomically and retries it if another writer changed
     * the state in the meantime.
     */
    fun updateUiState(block: UiState.() -> UiState) = _uiState.update(block)

    /** The storage list (empty path), a storage root or the home directory. */
    fun isRootPath(path: String): Boolean =
        path.isEmpty() || path == homeDirectory || MediaFileRepository.getStorageRoots(application).any { it.path == path }

    /**
     * Delegates to the top-level sortFileSystemItems lambda, so the result always lists folders
     * before files.
     */
    suspend fun sortFileItems(items: List<FileSystemItem>, sortType: FolderSortType, sortOrder: SortOrder) =
        sortFileSystemItems(items, sortType, sortOrder)

    /**
     * The preferences are read at call time; each listing calls this once, so a listing uses the
     * values current when it starts.
     */
    fun scanOptions() = MediaScanOptions(
        showHiddenFolders = foldersPreferences.showHiddenFolders.get(),
        includeNoMediaFolders = foldersPreferences.includeNoMediaFolders.get(),
        hiddenFolderMarkerNames = foldersPreferences.hiddenFolderMarkerNames.get(),
        includeAudio = browserPreferences.includeAudioBrowser.get(),
        minimumAudioDurationSeconds = browserPreferences.minimumAudioDurationSeconds.get(),
    )

    /** Lists the current directory again (cancelling a listing still running). */
    fun loadCurrentDirectory() {
        // Cancelling first means only the newest request can write the items and the cache fields.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                // The path and the options are captured before the switch to IO; a later
                // navigateTo cancels this job rather than changing its path.
                val path = _currentPath.value
                val options = scanOptions()
                // If this job was cancelled during the scan, resuming from withContext throws
                // CancellationException, so none of the assignments below run.
                val items = withContext(Dispatchers.IO) { listDirectory(path, options) }
                // The cache fields are written only after a listing has completed.
                cachedTreeViewData = items
                cacheTimestamp = System.currentTimeMillis()
                cacheOptionsKey = options.cacheKey
                // The raw items are published first and applyPlaybackState may publish a changed
                // copy afterwards, so observers can see two emissions for one load.
                _unsortedItems.value = items
                applyPlaybackState(items)
            } catch (e: Exception) {
                // On failure the previous items stay in place and only a log entry is written.
                Log.e(TAG, "Error loading directory", e)
            } finally {
                // Only a job that is still active clears the flag.
                if (isActive) _isLoading.value = false
            }
        }
    }

    /**
     * For the empty path, one Folder per storage root, named by the root's name or by its path
     * when the name is empty. Otherwise, the subfolders that hold media somewhere below them,
     * followed by this directory's own media files.
     */
    private fun listDirectory(path: String, options: MediaScanOptions): List<FileSystemItem> {
        if (path.isEmpty()) {
            return MediaFileRepository.getStorageRoots(application).map { root ->
                FileSystemItem.Folder(root.name.ifEmpty { root.path }, root.path, root.lastModified())
            }
        }
        // File.listFiles returns null for a path that is missing, unreadable or not a directory,
        // and that gives an empty listing.
        val entries = File(path).listFiles()?.toList() ?: return emptyList()
        // Each remaining subfolder is walked fully by collectMediaFiles to count its media, which
        // is the costly step for deep trees.
        val folders = entries.filter { it.isDirectory && !FileFilterUtils.shouldSkipFolder(it, options) }.mapNotNull { dir ->
            val media = collectMediaFiles(dir, options)
            if (media.isEmpty()) {
                null
            } else {
                // For example, a folder holding media files of 100 and 250 bytes at any depth gets
                // videoCount 2 and totalSize 350.
                FileSystemItem.Folder(dir.name, dir.path, dir.lastModified(), videoCount = media.size, totalSize = media.sumOf { it.length() })
            }
        }
        // Files pass the same skip and media checks as in collectMediaFiles. The entries are built
        // from what loadVideos returns, with lastModified read again from disk.
        val files = entries.filter { it.isFile && !FileFilterUtils.shouldSkipFile(it, options) && isMedia(it, options) }
        val videos = MediaFileRepository.loadVideos(files, application).map { video ->
            FileSystemItem.VideoFile(video.displayName, video.path, File(video.path).lastModified(), video)
        }
        // Folders come before files, each group in listFiles order; sorting happens in
        // sortFileSystemItems.
        return folders + videos
    }

    /**
     * Audio files count as media only when includeAudio is set in the options.
     */
    private fun isMedia(file: File, options: MediaScanOptions) =
        FileTypeUtils.isVideoFile(file) || (options.includeAudio && FileTypeUtils.isAudioFile(file))

    /** The media files below [dir] (20 levels at most), skipping filtered folders. */
    private fun collectMediaFiles(dir: File, options: MediaScanOptions, depth: Int = 0): List<File> {
        // The folder passed in has depth 0, so folders at depths 0 to 19 are read and anything
        // deeper adds nothing.
        if (depth >= 20) return emptyList()
        val entries = dir.listFiles() ?: return emptyList()
        return entries.flatMap { entry ->
            when {
                // Skipped folders are not entered at all, so media inside them is never counted.
                entry.isDirectory && !FileFilterUtils.shouldSkipFolder(entry, options) -> collectMediaFiles(entry, options, depth + 1)
                entry.isFile && !FileFilterUtils.shouldSkipFile(entry, options) && isMedia(entry, options) -> listOf(entry)
                else -> emptyList()
            }
        }
    }

    /** Sets when each item was last played, from the play history. */
    suspend fun applyPlaybackState(items: List<FileSystemItem>) {
        // Any failure, whether from the Koin lookup or the DAO, gives an empty history. The whole
        // history list is read on every call.
        val history = runCatching { get<RecentlyPlayedRepositoryImpl>().recentlyPlayedDao.getAllRecentlyPlayedList() }
            .getOrDefault(emptyList())
        // With no history the items stay exactly as they were listed, and nothing extra is
        // emitted.
        if (history.isEmpty()) return
        // A folder at /a/b matches history paths that start with /a/b/ at any depth but not
        // /a/bc/x, while a file matches only its exact path. The newest matching timestamp wins,
        // and no match gives 0.
        val updated = items.map { item ->
            val lastPlayed = history.filter {
                if (item is FileSystemItem.Folder) it.filePath.startsWith(item.path + "/") else it.filePath == item.path
            }.maxOfOrNull { it.timestamp } ?: 0L
            when (item) {
                is FileSystemItem.Folder -> item.copy(lastPlayed = lastPlayed)
                is FileSystemItem.VideoFile -> item.copy(lastPlayed = lastPlayed)
            }
        }
        // The items are replaced only when some lastPlayed value actually changed.
        if (updated != _unsortedItems.value) _unsortedItems.value = updated
    }

    /** Opens [path] (pushes nothing: the screen's back stack holds one entry per folder). */
    fun navigateTo(path: String) {
        // The path is set before loading, so loadCurrentDirectory reads the new value; the
        // breadcrumbs follow from the same flow.
        _currentPath.value = path
        loadCurrentDirectory()
    }

    /**
     * The cache is cleared before listing, so a listing that fails leaves no stale cache behind.
     */
    override fun refresh() {
        cachedTreeViewData = null
        cacheTimestamp = 0L
        cacheOptionsKey = null
        loadCurrentDirectory()
    }

    /** After the storage permission was granted: the home directory is looked up again. */
    fun reload() {
        viewModelScope.launch { if (_currentPath.value.isEmpty()) initHomeDirectory() else loadCurrentDirectory() }
    }

    /** Renames [file] in place, keeping its extension when [newName] has none. */
    fun renameFile(file: FileItem, newName: String): Boolean {
        val source = File(file.path)
        val extension = source.extension
        // For example, video.mp4 renamed to clip becomes clip.mp4, while clip.mkv is used as
        // given. Directories and files without an extension take newName unchanged.
        val target = File(source.parentFile, if (!file.isDirectory && extension.isNotEmpty() && !newName.contains('.')) "$newName.$extension" else newName)
        // A blank name or an existing target fails before renameTo is tried; renameTo reports
        // failure by returning false.
        val renamed = newName.isNotBlank() && !target.exists() && source.renameTo(target)
        if (renamed) {
            // Only after a successful rename are the old and new paths passed to
            // CopyPasteOps.finish and the folder listed again.
            com.torrivex.app.utils.media.CopyPasteOps.finish(application, listOf(source.path, target.path))
            refresh()
        }
        return renamed
    }

    override suspend fun deleteVideos(videos: List<Video>): Pair<Int, Int> =
        super.deleteVideos(videos).also { if (it.first > 0) _itemsWereDeletedOrMoved.value = true }

    companion object {
        /** "/storage/emulated/0/Movies" gives storage, emulated, 0, Movies with their full paths. */
        fun pathComponents(path: String): List<PathComponent> {
            // An empty path, which stands for the storage list, gives no breadcrumbs.
            if (path.isEmpty()) return emptyList()
            // Outer slashes and empty segments are dropped, so //a//b/ gives a and b, with paths
            // /a and /a/b.
            val parts = path.trim('/').split('/').filter { it.isNotEmpty() }
            return parts.indices.map { i -> PathComponent(parts[i], "/" + parts.subList(0, i + 1).joinToString("/")) }
        }
    }
}

/**
 * Sorts folders and videos separately by the selected sort type and lists
 * all folders before all videos.
 */
internal val sortFileSystemItems: suspend (List<FileSystemItem>, FolderSortType, SortOrder) -> List<FileSystemItem> =
    { items, sortType, sortOrder ->
        val folders = items.filterIsInstance<FileSystemItem.Folder>()
        val videos = items.filterIsInstance<FileSystemItem.VideoFile>()
        val sortedFolders = when (sortType.ordinal) {
            // The branch is picked by enum ordinal, so the order of the FolderSortType constants
            // decides the key: 0 sorts by title, 1 by lastSeen, 2 by lastPlayed and 3 by
            // lastModified, and any further constant throws.
            0 -> folders.sortedWith(Comparator(SortUtils::compareFileSystemFoldersByTitle))
            1 -> folders.sortedBy { it.lastSeen }
            2 -> folders.sortedBy { it.lastPlayed }
            3 -> folders.sortedBy { it.lastModified }
            else -> throw NoWhenBranchMatchedException()
        }
        val sortedVideos = when (sortType.ordinal) {
            // Files are ordered by the video's displayName with plain, case-sensitive String
            // comparison, whereas folders use the SortUtils comparator.
            0 -> videos.sortedWith(Comparator { first, second ->
                compareValues(first.video.displayName, second.video.displayName)
            })
            // sortedBy is stable, so entries with equal keys keep their listing order; the later
            // reversal for descending order also reverses those ties.
            1 -> videos.sortedBy { it.lastSeen }
            2 -> videos.sortedBy { it.lastPlayed }
            3 -> videos.sortedBy { it.lastModified }
            else -> throw NoWhenBranchMatchedException()
        }
        val orderedFolders = if (!sortOrder.isAscending()) sortedFolders.reversed() else sortedFolders
        val orderedVideos = if (!sortOrder.isAscending()) sortedVideos.reversed() else sortedVideos
        orderedFolders + orderedVideos
    }
