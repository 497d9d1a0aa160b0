/*
 * Shows a file-system browser for videos: after the storage permission is granted, it lists the
 * folders and playable files at a path from FileSystemBrowserViewModel, with search,
 * multi-selection, copy or move, delete and a quick-play menu. FileSystemBrowserScreen gathers
 * view-model state, preferences and dialog flags, then hands items, breadcrumbs and callbacks to
 * FileSystemBrowserContent. That function chooses the loading, empty or list/grid view and holds
 * each file's rename, delete and watched-swipe state. Playing a selection goes through a suspend
 * helper that expands folders into their videos and keeps its place in a continuation frame.
 * BreadcrumbNavigation draws the path row, and the overloads that take a Composer and flags
 * forward to the composable versions.
 */
@file:JvmName("BreadcrumbNavigationKt")

package com.torrivex.app.ui.browser.filesystem

import android.Manifest
import android.app.Application
import android.os.Build
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.torrivex.app.ui.browser.dialogs.SortDialogLambda24
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.torrivex.app.R
import com.torrivex.compat.RealCall
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.domain.browser.PathComponent
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.cards.FolderCard
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.states.EmptyState
import com.torrivex.app.ui.browser.states.LoadingState
import com.torrivex.app.ui.browser.states.StoragePermissionPrompt
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.navigateTo
import com.torrivex.app.utils.media.MediaUtils
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.ui.browser.components.BrowserTopBar
import com.torrivex.app.ui.browser.selection.rememberSelectionManager
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.forLocalPath
import androidx.compose.runtime.rememberCoroutineScope
import java.io.File
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.torrivex.app.ui.browser.folderlist.QuickPlayFabMenu
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.MediaLayoutMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * The file-manager browser at [path] (null: the storage root): breadcrumbs, then the folders and
 * playable files there. A folder opens as its own back-stack entry; a file plays.
 */
@OptIn(ExperimentalPermissionsApi::class, androidx.compose.material3.ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun FileSystemBrowserScreen(path: String?) {
    // Each path gets its own view model through the key "file_system_" plus the path; a null path
    // and an empty one share the same key.
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    // The factory receives the application context and the path with null turned into an empty
    // string.
    val viewModel: FileSystemBrowserViewModel = viewModel(
        key = "file_system_${path.orEmpty()}",
        factory = FileSystemBrowserViewModelFactory(context.applicationContext as Application, path.orEmpty()),
    )
    // Android 13 (TIRAMISU) and later use the video-only media permission; older releases use
    // READ_EXTERNAL_STORAGE.
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE
    // When the request is granted, the view model reloads, so the list fills in without leaving
    // the screen.
    val permissionState = rememberPermissionState(permission) { if (it) viewModel.reload() }
    // Until the permission is granted, only the prompt is drawn; the early return skips all state
    // collection, dialogs and the list below.
    if (permissionState.status != PermissionStatus.Granted) {
        StoragePermissionPrompt { permissionState.launchPermissionRequest() }
        return
    }
    val uiState by viewModel.uiState.collectAsState()
    val breadcrumbs by viewModel.breadcrumbs.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // The list-or-grid choice comes from BrowserPreferences, injected through Koin, and is read
    // again whenever that preference changes.
    val layoutMode by org.koin.compose.koinInject<BrowserPreferences>().mediaLayoutMode.collectAsState()
    // Folder taps and breadcrumb taps both push a FileSystemDirectoryScreen for the target path
    // onto the back stack, so Back returns to this folder.
    val open = { target: String -> navigateTo(backStack, FileSystemDirectoryScreen(target)) }
    // A remembered null state handed on as the content's titleState.
    val emptySelection = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<Any?>(null) }
    // A long press selects folders and files; play queues the selected files and the videos inside the selected folders.
    val selectionManager = rememberSelectionManager(
        uiState.items, { it.path }, { selected, folderView -> viewModel.deleteSelectedItems(selected.filterIsInstance<FileSystemItem>(), folderView) },
        null, { viewModel.refresh() },
    )
    val scope = rememberCoroutineScope()
    // The top bar's delete button only raises this flag; the dialog hides it again on dismiss, and
    // on confirm it hides it and then deletes the selection.
    val showDeleteDialog = remember { mutableStateOf(false) }
    com.torrivex.app.ui.browser.dialogs.DeleteConfirmationDialog(
        showDeleteDialog.value, { showDeleteDialog.value = false }, { showDeleteDialog.value = false; selectionManager.deleteSelected() },
        "item", selectionManager.selectedCount, selectionManager.selectedItems.map { (it as FileSystemItem).name },
    )
    // Copy / move: the selection goes into the folder picked in the picker through the first commit's transfer for this browser.
    val copyOperation = remember { mutableStateOf<Any?>(null) }
    // The flag is typed Any? so it can be handed to VideoListScreenLambda76 alongside
    // copyOperation; that is why it is compared with == true.
    val showFolderPicker = remember { mutableStateOf<Any?>(false) }
    // Passed into the transfer so it can report whether a copy or move is still running.
    val transferBusy = remember { mutableStateOf(false) }
    // A lambda rather than a value, so the selection is read when the tree picker returns and not
    // at composition time; only selected files supply URIs, and folders are left out.
    val selectedVideoUris = { ArrayList(selectionManager.selectedItems.filterIsInstance<FileSystemItem.VideoFile>().map { it.video.uri }) }
    // The document-tree picker result is a tree URI; a cancelled pick yields null and does
    // nothing.
    val treePicker = androidx.activity.compose.rememberLauncherForActivityResult(com.torrivex.app.utils.media.OpenDocumentTreeContract()) { uri ->
        @Suppress("UNCHECKED_CAST") val operation = copyOperation as androidx.compose.runtime.State<com.torrivex.app.utils.media.CopyPasteOps.OperationType?>
        // With a picked tree, the copy or move runs in the screen's scope, then the selection is
        // cleared and the listing refreshed so the change shows.
        if (uri != null) scope.launch { com.torrivex.app.ui.browser.videolist.TreePickerCopyOrMove(operation, context, selectedVideoUris(), uri).run(); selectionManager.clear(); viewModel.refresh() }
    }
    // The picker title reads Move only when the pending operation is a Move; any other operation
    // shows Copy.
    if (showFolderPicker.value == true) com.torrivex.app.ui.browser.dialogs.FolderPickerDialog(
        stringResource(if (copyOperation.value is com.torrivex.app.utils.media.CopyPasteOps.OperationType.Move) R.string.move else R.string.copy), { showFolderPicker.value = false },
    ) { target ->
        showFolderPicker.value = false
        // The selection is captured before launching, so later taps cannot change what gets
        // transferred.
        val selected = selectionManager.selectedItems.filterIsInstance<FileSystemItem>()
        scope.launch {
            // Selected folders and selected file paths are passed as separate lists, together with
            // the target folder, the busy flag, the view model and the selection manager.
            com.torrivex.app.ui.player.ytdlp.ExtractPlaylistTasks().transfer(copyOperation.value as com.torrivex.app.utils.media.CopyPasteOps.OperationType,
                ArrayList(selected.filterIsInstance<FileSystemItem.Folder>()), target, ArrayList(selected.filterIsInstance<FileSystemItem.VideoFile>().map { it.path }),
                transferBusy, context, viewModel, selectionManager)
            // Clearing and refreshing happen only after transfer returns, because the launch runs
            // these steps one after another.
            selectionManager.clear()
            viewModel.refresh()
        }
    }
    // The tree-picker launcher is retyped with an Any? input so it can be passed to the copy and
    // move button handlers.
    @Suppress("UNCHECKED_CAST") val folderLauncher = treePicker as androidx.activity.compose.ManagedActivityResultLauncher<Any?, *>
    // Search: a query lists the matching folders and files below this folder (at a root, below each listed folder).
    val searchInput = remember { mutableStateOf("") }
    // searchActive is overwritten on every recomposition from the query, so it is true exactly
    // while the query has non-blank text.
    val searchActive = remember { mutableStateOf(false) }.apply { value = searchInput.value.isNotBlank() }
    val searchLoading = remember { mutableStateOf(false) }
    val searchResults = remember { mutableStateOf<List<FileSystemItem>>(emptyList()) }
    val currentPath = viewModel.currentPath.collectAsState()
    // The search restarts, cancelling the previous run, whenever the query, the current path or
    // the listed items change.
    androidx.compose.runtime.LaunchedEffect(searchInput.value, currentPath.value, uiState.items) {
        // The root flag and the item list are wrapped in fresh states that hold their values from
        // when the effect starts.
        com.torrivex.app.ui.browser.jellyfin.seerr.searchFileSystem(context, searchLoading, currentPath, searchActive, searchInput,
            mutableStateOf(viewModel.isRootPath(currentPath.value)), searchResults, mutableStateOf(uiState.items))
    }
    // The Box lets the quick-play menu float above the column.
    Box(Modifier.fillMaxSize()) {
    Column(Modifier.fillMaxSize()) {
    // Selection mode swaps the search bar for the selection top bar; leaving selection mode brings
    // the search bar back.
    if (selectionManager.isInSelectionMode) BrowserTopBar(
        "", true, selectionManager.selectedCount, uiState.items.size, selectionManager::clear,
        onPlayClick = {
            val selected = selectionManager.selectedItems
            scope.launch {
                // The suspend helper is called directly with this coroutine's continuation; if it
                // reports COROUTINE_SUSPENDED, the coroutine waits until the helper resumes it
                // with the list.
                @Suppress("UNCHECKED_CAST")
                val videos = suspendCoroutineUninterceptedOrReturn { c -> `FileSystemBrowserScreen$selectedPlayableVideos`(selected, context, null, c) } as List<Video>
                // The queue is replaced only when there is more than one video; with three videos
                // the queue holds all three from index 0, and then the first one plays.
                if (videos.size > 1) PlaybackSession.replaceQueue(videos.map { PlaybackItem(it.uri.toString(), it.uri.toString(), it.path, it.displayName, null, it.mimeType, emptyMap()) }, 0)
                // An empty result plays nothing, but the selection is still cleared.
                videos.firstOrNull()?.let { MediaUtils.playFile(it, context, "file_browser") }
                selectionManager.clear()
            }
        },
        onCopyClick = com.torrivex.app.ui.browser.videolist.VideoListScreenLambda76(copyOperation, showFolderPicker, folderLauncher, 3),
        onMoveClick = com.torrivex.app.ui.browser.videolist.VideoListScreenLambda76(copyOperation, showFolderPicker, folderLauncher, 4),
        onDeleteClick = { showDeleteDialog.value = true },
        onSelectAllClick = { selectionManager.selectAll() },
        onInvertSelectionClick = selectionManager::invertSelection,
        onDeselectAllClick = selectionManager::clear,
    ) else com.torrivex.app.ui.components.InlineSearchBar(
        searchInput.value, { searchInput.value = it }, { searchInput.value = it }, Modifier.fillMaxWidth(),
        placeholder = { Text(stringResource(R.string.ui_search_videos)) },
    )
    // While search is active, the content shows the search results instead of the folder's items;
    // the spinner condition joins view-model loading, sort options not yet ready, and search
    // loading.
    FileSystemBrowserContent(
        androidx.compose.foundation.lazy.rememberLazyListState(), androidx.compose.foundation.lazy.grid.rememberLazyGridState(),
        if (searchActive.value) searchResults.value else uiState.items, emptyMap(), emptySet(), emptySet(), false, emptySelection, path.orEmpty(), true, breadcrumbs,
        isLoading || !uiState.sortOptionsReady || searchLoading.value, false, layoutMode == MediaLayoutMode.GRID, 0f,
        { open(it as String) }, { searchInput.value = ""; open(it as String) }, { MediaUtils.playFile(it as com.torrivex.app.domain.media.model.Video, context, "file_browser") },
        {}, {}, { file, newName -> viewModel.renameFile(file as com.torrivex.app.data.model.FileItem, newName as String) }, {}, {}, {}, selectionManager, false,
    )
    }
    // Quick play: the first commit's file-browser button and menu (FolderListScreenLambda76 and FolderListFabMenuContent, id 1).
    QuickPlayFabMenu(1, !selectionManager.isInSelectionMode, scope, context)
    }
}

/**
 * The playable videos of the selected browser [items], in their order: a file as itself, a folder
 * as the videos found under it. They are added to [destination] (a new list when null), which is
 * returned. A folder's walk runs off the main thread; [SelectedPlayableVideosContinuation] keeps
 * the lookup's place meanwhile.
 */
internal fun `FileSystemBrowserScreen$selectedPlayableVideos`(
    items: List<*>?,
    context: android.content.Context?,
    destination: MutableCollection<Video>?,
    continuation: Continuation<Any?>,
): Any? {
    // A frame of this helper's own type with a negative label marks a re-entry; subtracting
    // Int.MIN_VALUE clears the high bit and restores the saved step, so Int.MIN_VALUE + 1 becomes
    // 1. Any other continuation gets a fresh frame that wraps it.
    val frame = (continuation as? SelectedPlayableVideosContinuation)?.takeIf { it.label < 0 }?.also { it.label -= Int.MIN_VALUE }
        ?: SelectedPlayableVideosContinuation(continuation)
    @Suppress("UNCHECKED_CAST")
    if (frame.label == 0) {
        frame.items = items
        frame.appContext = context
        frame.collection = destination ?: ArrayList<Video>()
        frame.iterator = items.orEmpty().iterator()
    } else {
        // Resumed with the files of the folder that was being walked.
        (frame.collection as MutableCollection<Video>) += MediaFileRepository.loadVideos(frame.result as List<File>, frame.appContext!!)
    }
    // These locals are reloaded from the frame so that the first entry and every resume run the
    // same loop.
    @Suppress("UNCHECKED_CAST") val found = frame.collection as MutableCollection<Video>
    val iterator = frame.iterator!!
    val ctx = frame.appContext!!
    // The iterator lives in the frame, so after a resume the loop goes on with the item after the
    // folder just walked, and earlier items are not added twice.
    while (iterator.hasNext()) {
        // Items that are neither a file nor a folder are passed over without being added.
        when (val item = iterator.next()) {
            is FileSystemItem.VideoFile -> found += item.video
            is FileSystemItem.Folder -> {
                // The label is set before the walk starts, so a later resume takes the branch that
                // adds the walked files.
                frame.label = 1
                // Files found under the folder are sorted by path, so a folder's videos queue in a
                // stable path order.
                val walk: suspend () -> Any? = { collectVideosRecursively(ctx, item.path).sortedBy { it.path } }
                // The frame is the walk's completion; if the walk finishes later, the frame is
                // resumed with the file list as its result.
                val files = walk.startCoroutineUninterceptedOrReturn(frame)
                // Returning the marker lets the caller suspend; the loop position and the partly
                // filled list stay in the frame.
                if (files === COROUTINE_SUSPENDED) return files
                // A walk that finishes at once is handled inline, and the loop carries on.
                @Suppress("UNCHECKED_CAST")
                found += MediaFileRepository.loadVideos(files as List<File>, ctx)
            }
        }
    }
    // A copy is returned; when a destination was given, it also holds every video found.
    return found.toList()
}

/**
 * The browser's body: breadcrumbs (when [showBreadcrumbs]), then the loading or empty view, or the
 * folders and playable files of [items]; a folder hands its path to [onFolderClick], a file its
 * video to [onVideoClick].
 */
@Composable
fun FileSystemBrowserContent(
    listState: androidx.compose.foundation.lazy.LazyListState,
    gridState: androidx.compose.foundation.lazy.grid.LazyGridState,
    items: List<Any?>,
    itemsById: Map<Any?, Any?>,
    expandedKeys: Set<Any?>,
    selectedKeys: Set<Any?>,
    isSelecting: Boolean,
    titleState: androidx.compose.runtime.MutableState<Any?>,
    path: String,
    showBreadcrumbs: Boolean,
    breadcrumbs: List<Any?>,
    isLoading: Boolean,
    isRefreshing: Boolean,
    isGridMode: Boolean,
    bottomPadding: Float,
    onNavigate: (Any?) -> Unit,
    onFolderClick: (Any?) -> Unit,
    onVideoClick: (Any?) -> Unit,
    onLongClick: (Any?) -> Unit,
    onCheckedChange: (Any?) -> Unit,
    onSelectionChange: (Any?, Any?) -> Unit,
    onDismiss: (Any?) -> Unit,
    onToggle: (Any?) -> Unit,
    onItemSelect: (Any?) -> Unit,
    selectionManager: com.torrivex.app.ui.browser.selection.SelectionManager?,
    showScrollBar: Boolean,
) {
    Column(Modifier.fillMaxSize()) {
        // The breadcrumb row is drawn here only when the items hold no browser entries, which
        // covers the loading and empty views; otherwise the crumbs are passed into the list.
        if (showBreadcrumbs && items.none { it is FileSystemItem }) BreadcrumbNavigation(breadcrumbs.filterIsInstance<PathComponent>(), { onNavigate(it) })
        // Anything that is not a FileSystemItem is dropped before the empty and loading checks.
        val entries = items.filterIsInstance<FileSystemItem>()
        when {
            // The loading view shows only when there is nothing to list; items that are already
            // present stay visible during a reload.
            entries.isEmpty() && isLoading ->
                LoadingState(Icons.Shared.Folder, stringResource(R.string.pref_folders_loading), null, Modifier.fillMaxSize())
            entries.isEmpty() ->
                EmptyState(Icons.Shared.FolderOff, stringResource(R.string.ui_no_folders_or_supported_files), null, Modifier.fillMaxSize())
            else -> {
                // Without a passed-in manager, a local one is remembered whose delete callback
                // does nothing and returns 0 to 0.
                val manager = selectionManager ?: com.torrivex.app.ui.browser.selection.rememberSelectionManager(entries, { it.path }, { _, _ -> 0 to 0 }, null, {})
                // A constant full-opacity value handed to the cells.
                val noAlpha = androidx.compose.runtime.remember { androidx.compose.runtime.mutableFloatStateOf(1f) }
                val crumbs = breadcrumbs.filterIsInstance<PathComponent>()
                val tapThumbnailToSelect = org.koin.compose.koinInject<GesturePreferences>().tapThumbnailToSelect.collectAsState()
                // A file's swipe actions: rename (handed on as the file and its new name) and delete (through the selection).
                val renaming = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<FileSystemItem.VideoFile?>(null) }
                // Holds the file whose delete swipe opened the confirmation dialog; null keeps the
                // dialog hidden.
                val deleting = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<FileSystemItem.VideoFile?>(null) }
                // The watched swipe flips a file's saved watched mark (as the video list does); the marks show on the cards.
                val playbackStates = org.koin.compose.koinInject<com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository>() as com.torrivex.app.database.repository.PlaybackStateRepositoryImpl
                val watchedScope = rememberCoroutineScope()
                // Ids of the shown files that are marked watched; the cards read this set.
                val watchedIds = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(emptySet<Long>()) }
                // Runs again whenever the entries change, so a new folder's marks are looked up
                // anew.
                androidx.compose.runtime.LaunchedEffect(entries) {
                    val watchedTitles = playbackStates.getAllPlaybackStates().filter { it.hasBeenWatched }.map { it.mediaTitle }.toSet()
                    // A file counts as watched when its local path key matches the title of a
                    // watched playback state.
                    watchedIds.value = entries.filterIsInstance<FileSystemItem.VideoFile>().filter { it.video.path.forLocalPath() in watchedTitles }.map { it.video.id }.toSet()
                }
                // The local set changes first so the card updates at once; an id that matches none
                // of the entries changes only the local set and nothing is saved.
                val onWatchedChange: (Any?, Any?) -> Unit = { id, watched ->
                    watchedIds.value = if (watched == true) watchedIds.value + (id as Long) else watchedIds.value - (id as Long)
                    entries.filterIsInstance<FileSystemItem.VideoFile>().firstOrNull { it.video.id == id }?.let {
                        // The save runs in a remembered scope, so it keeps going after the swipe
                        // gesture ends.
                        watchedScope.launch { playbackStates.setWatched(it.video.path.forLocalPath(), watched == true) }
                    }
                }
                // A confirmed rename hands FileItem(name, path, false) and the new name to
                // onSelectionChange; the screen binds that callback to viewModel.renameFile.
                com.torrivex.app.ui.browser.dialogs.RenameDialog(
                    renaming.value != null, { renaming.value = null },
                    { newName -> renaming.value?.let { onSelectionChange(com.torrivex.app.data.model.FileItem(it.name, it.path, false), newName) }; renaming.value = null },
                    stringResource(R.string.rename), renaming.value?.video?.displayName.orEmpty(),
                )
                // Deleting one file clears the current selection, selects only that file and
                // deletes through the manager, so any earlier selection is lost.
                com.torrivex.app.ui.browser.dialogs.DeleteConfirmationDialog(
                    deleting.value != null, { deleting.value = null },
                    { deleting.value?.let { manager.clear(); manager.startSelection(it); manager.deleteSelected() }; deleting.value = null },
                    "video", 1, listOfNotNull(deleting.value?.video?.displayName),
                )
                // The list or grid (the layout setting's GRID) with its scroll bar is the first commit's
                // FileSystemBrowserScreenLambda83: the grid in FileSystemBrowserBoxLambda, the list in
                // FileSystemBrowserLazyListLambda, each starting with the breadcrumbs, then folder and file cells.
                Box(Modifier.fillMaxSize()) {
                    // Folders and files are passed as separate lists; in selection mode a tap
                    // toggles an item instead of opening or playing it, and a long press goes to
                    // the manager.
                    FileSystemBrowserScreenLambda83(
                        isGridMode, bottomPadding, listState, !showBreadcrumbs, crumbs, { onNavigate(it) },
                        entries.filterIsInstance<FileSystemItem.Folder>(), manager, tapThumbnailToSelect,
                        { if (manager.isInSelectionMode) manager.toggle(it as FileSystemItem) else onFolderClick((it as FileSystemItem).path) },
                        { manager.handleLongClick(it as FileSystemItem) },
                        entries.filterIsInstance<FileSystemItem.VideoFile>(), manager.isInSelectionMode, onWatchedChange, watchedIds.value,
                        { renaming.value = it as FileSystemItem.VideoFile }, { deleting.value = it as FileSystemItem.VideoFile }, emptyMap(),
                        { if (manager.isInSelectionMode) manager.toggle(it as FileSystemItem) else onVideoClick((it as FileSystemItem.VideoFile).video) },
                        emptySet(), { manager.handleLongClick(it as FileSystemItem) }, false, CARD_CONFIG, showScrollBar, entries, noAlpha, gridState,
                    ).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}

/**
 * One shared card configuration for every file cell, with medium thumbnail quality.
 */
private val CARD_CONFIG = VideoCardUiConfig(false, true, true, false, false, false, true, false, false, 0, false, true, false, com.torrivex.app.preferences.ThumbnailQuality.Medium)

/** [FileSystemBrowserContent] in the compiled form its restart block calls. */
fun FileSystemBrowserContent(
    listState: androidx.compose.foundation.lazy.LazyListState, gridState: androidx.compose.foundation.lazy.grid.LazyGridState, items: List<Any?>,
    itemsById: Map<Any?, Any?>, expandedKeys: Set<Any?>, selectedKeys: Set<Any?>, isSelecting: Boolean, titleState: androidx.compose.runtime.MutableState<Any?>,
    path: String, showBreadcrumbs: Boolean, breadcrumbs: List<Any?>, isLoading: Boolean, isRefreshing: Boolean, isGridMode: Boolean, bottomPadding: Float,
    onNavigate: (Any?) -> Unit, onFolderClick: (Any?) -> Unit, onVideoClick: (Any?) -> Unit, onLongClick: (Any?) -> Unit, onCheckedChange: (Any?) -> Unit,
    onSelectionChange: (Any?, Any?) -> Unit, onDismiss: (Any?) -> Unit, onToggle: (Any?) -> Unit, onItemSelect: (Any?) -> Unit,
    selectionManager: com.torrivex.app.ui.browser.selection.SelectionManager?, showScrollBar: Boolean, composer: Composer, changed: Int,
) = com.torrivex.app.ui.browser.music.callComposable(composer, changed) {
    // Forwards every argument, through callComposable with the given composer and flags, to the
    // composable overload above.
    FileSystemBrowserContent(
        listState, gridState, items, itemsById, expandedKeys, selectedKeys, isSelecting, titleState, path, showBreadcrumbs, breadcrumbs, isLoading,
        isRefreshing, isGridMode, bottomPadding, onNavigate, onFolderClick, onVideoClick, onLongClick, onCheckedChange, onSelectionChange, onDismiss,
        onToggle, onItemSelect, selectionManager, showScrollBar,
    )
}

/** The path from the storage root down as a row of folder names; a tap opens that folder. */
@Composable
fun BreadcrumbNavigation(breadcrumbs: List<PathComponent>, onBreadcrumbClick: (String) -> Unit, modifier: Modifier = Modifier) {
    // The row scrolls sideways, so a deep path stays on a single line.
    Row(modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
        // A separator goes before every crumb except the first, so three crumbs get two
        // separators.
        breadcrumbs.forEachIndexed { index, component ->
            if (index > 0) Text("›")
            // The label is the first commit's (SortDialogLambda24, id 1): the last crumb in the primary colour.
            TextButton(onClick = { onBreadcrumbClick(component.fullPath) }) { SortDialogLambda24(component, index, breadcrumbs).invoke(this, currentComposer, 0) }
        }
    }
}

/** The compiled form the merged breadcrumb lambdas call. */
fun BreadcrumbNavigation(breadcrumbs: List<*>, onBreadcrumbClick: Function1<*, *>, modifier: Modifier?, composer: Composer, changed: Int) {
    // Finds BreadcrumbNavigation by name on BreadcrumbNavigationKt, the class name set at the top
    // of this file, and calls it through RealCall; a null modifier becomes Modifier, followed by
    // the composer, the flags and a trailing 0.
    RealCall.call<Unit>(
        "com.torrivex.app.ui.browser.filesystem.BreadcrumbNavigationKt", "BreadcrumbNavigation",
        breadcrumbs, onBreadcrumbClick, modifier ?: Modifier, composer, changed, 0,
    )
}
