package com.torrivex.app.ui.browser.medialibrary

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torrivex.app.R
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.browser.LocalNavigationBarHeight
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.components.BrowserTopBar
import com.torrivex.app.ui.browser.dialogs.DeleteConfirmationDialog
import com.torrivex.app.ui.browser.dialogs.FolderPickerDialog
import com.torrivex.app.ui.browser.dialogs.RenameDialog
import com.torrivex.app.ui.browser.dialogs.VideoSortDialog
import com.torrivex.app.ui.browser.selection.rememberSelectionManager
import com.torrivex.app.ui.browser.states.EmptyState
import com.torrivex.app.ui.browser.states.LoadingState
import com.torrivex.app.ui.browser.videolist.TreePickerCopyOrMove
import com.torrivex.app.ui.browser.videolist.VideoListScreenContent7
import com.torrivex.app.ui.browser.videolist.VideoWithPlaybackInfo
import com.torrivex.app.ui.components.InlineSearchBar
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.MPVActivity
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.preferences.PreferencesScreen
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.utils.media.CopyPasteOps
import com.torrivex.app.utils.media.MediaUtils
import com.torrivex.app.utils.media.OpenDocumentTreeContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Home in the media-library view mode: every local video (or, on the audio tab, every audio file)
 * in one flat list, searchable, with selection actions and a button that plays the last played
 * item or the first one.
 */
@Composable
fun MediaLibraryContent() {
    val context = LocalContext.current
    val application = context.applicationContext as Application
    val backStack = LocalBackStack.current
    val viewModel: MediaLibraryViewModel = viewModel(factory = viewModelFactory { initializer { MediaLibraryViewModel(application) } })
    val browserPreferences = koinInject<BrowserPreferences>()
    val playerPreferences = koinInject<PlayerPreferences>()
    val videos by viewModel.videos.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val includeAudio by browserPreferences.includeAudioBrowser.collectAsState()
    val storedType by browserPreferences.mediaLibraryType.collectAsState()
    val mediaType = if (includeAudio) storedType else MediaLibraryType.Video
    val playlistMode = playerPreferences.playlistMode.collectAsState()
    val sortType by browserPreferences.videoSortType.collectAsState()
    val sortOrder by browserPreferences.videoSortOrder.collectAsState()
    val scope = rememberCoroutineScope()
    val lastPlayRequestIndex = remember { mutableIntStateOf(-1) }
    val searchQuery = rememberSaveable { mutableStateOf("") }

    val mediaTypeVideos = videos.filter { it.video.isAudio == (mediaType == MediaLibraryType.Audio) }
    val query = searchQuery.value.trim()
    val filtered = if (query.isEmpty()) mediaTypeVideos else mediaTypeVideos.filter { it.video.displayName.contains(query, ignoreCase = true) }

    val selectionManager = rememberSelectionManager(
        items = mediaTypeVideos.map { it.video },
        key = Video::id,
        onDelete = { selected, _ -> viewModel.processItems(selected) },
        onRename = { video, name -> renameSelectedVideo(scope, viewModel, video, name) },
        onOperationComplete = { viewModel.refresh() },
    )
    val showSortDialog = remember { mutableStateOf(false) }
    val showRenameDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showAddToPlaylist = remember { mutableStateOf(false) }
    val shareRequested = remember { mutableStateOf(false) }
    val copyOperation = remember { mutableStateOf<Any?>(null) }
    val showFolderPicker = remember { mutableStateOf<Any?>(false) }

    VideoSortDialog(
        showSortDialog.value, { showSortDialog.value = false }, sortType, sortOrder,
        { browserPreferences.videoSortType.set(it); viewModel.refresh() }, { browserPreferences.videoSortOrder.set(it); viewModel.refresh() },
    )
    val renamed = selectionManager.selectedItems.singleOrNull() as Video?
    RenameDialog(
        showRenameDialog.value && renamed != null, { showRenameDialog.value = false },
        MediaLibraryContentLambda30(showRenameDialog, selectionManager),
        stringResource(R.string.rename), renamed?.displayName.orEmpty(),
    )
    DeleteConfirmationDialog(
        showDeleteDialog.value, { showDeleteDialog.value = false }, { showDeleteDialog.value = false; selectionManager.deleteSelected() },
        "video", selectionManager.selectedCount, selectionManager.selectedItems.map { (it as Video).displayName },
    )
    if (shareRequested.value) {
        shareRequested.value = false
        MediaUtils.shareVideos(context, selectionManager.selectedItems)
    }
    // Copy/move: the destination picker (with all-files access), else a SAF folder; then the list reloads.
    val selectedVideos = { ArrayList(selectionManager.selectedItems.map { it as Video }) }
    val transferDone = { selectionManager.clear(); viewModel.refresh() }
    @Suppress("UNCHECKED_CAST") val operationType = copyOperation as MutableState<CopyPasteOps.OperationType?>
    val treePicker = rememberLauncherForActivityResult(OpenDocumentTreeContract()) { uri ->
        if (uri != null) scope.launch { TreePickerCopyOrMove(operationType, context, ArrayList(selectedVideos().map { it.uri }), uri).run(); transferDone() }
    }
    if (showFolderPicker.value == true) FolderPickerDialog(stringResource(if (operationType.value is CopyPasteOps.OperationType.Move) R.string.move else R.string.copy), { showFolderPicker.value = false }) { path ->
        showFolderPicker.value = false
        @Suppress("UNCHECKED_CAST") val transfer = VideoListScreenContent7(operationType, context, selectedVideos(), path, null, 0) as suspend CoroutineScope.() -> Unit
        scope.launch { transfer(); transferDone() }
    }
    @Suppress("UNCHECKED_CAST") val folderLauncher = treePicker as ManagedActivityResultLauncher<Any?, *>
    val appearancePreferences = koinInject<AppearancePreferences>()
    val showQuickPlayFab = appearancePreferences.showQuickPlayFab.collectAsState()
    val quickPlayDirect = appearancePreferences.quickPlayFabDirect.collectAsState()
    val fabMenuExpanded = remember { mutableStateOf(false) }
    val quickPlayPicker = rememberLauncherForActivityResult(OpenDocumentTreeContract(playFromFolderMode = true)) { uri ->
        uri?.let {
            context.contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent(context, MPVActivity::class.java).setAction(Intent.ACTION_VIEW).setData(it))
        }
    }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            BrowserTopBar(
                stringResource(R.string.app_name), selectionManager.isInSelectionMode, selectionManager.selectedCount, mediaTypeVideos.size, selectionManager::clear,
                onSortClick = { showSortDialog.value = true },
                onSettingsClick = { backStack.add(PreferencesScreen) },
                onPlayClick = selectionManager::playSelected,
                isSingleSelection = selectionManager.isSingleSelection(),
                onSelectAllClick = { selectionManager.selectAll() },
                onInvertSelectionClick = selectionManager::invertSelection,
                onDeselectAllClick = selectionManager::clear,
            )
            if (includeAudio) {
                PrimaryTabRow(selectedTabIndex = mediaType.ordinal) {
                    MediaLibraryType.entries.forEach { type ->
                        Tab(
                            selected = type == mediaType,
                            onClick = { selectionManager.clear(); browserPreferences.mediaLibraryType.set(type) },
                            text = { MediaLibraryLabelLambda(3, type)() },
                        )
                    }
                }
            }
            InlineSearchBar(
                searchQuery.value, { searchQuery.value = it }, { searchQuery.value = it }, Modifier.fillMaxWidth(),
                placeholder = { MediaLibraryLabelLambda(0, mediaType)() },
            )
            Box(Modifier.fillMaxSize()) {
                when {
                    isLoading && videos.isEmpty() -> LoadingState(Icons.Shared.Movie, stringResource(R.string.pref_folders_loading), null, Modifier.fillMaxSize())
                    filtered.isEmpty() -> EmptyState(Icons.Shared.Movie, stringResource(R.string.ui_no_folders_or_supported_files), null, Modifier.fillMaxSize())
                    else -> LazyColumn(Modifier.fillMaxSize()) {
                        items(filtered, key = { it.video.id }) { info ->
                            VideoCard(
                                video = info.video,
                                onClick = {
                                    if (selectionManager.isInSelectionMode) {
                                        selectionManager.toggle(info.video)
                                    } else {
                                        playFromMediaLibrary(mediaTypeVideos, context, lastPlayRequestIndex, playlistMode, mediaType, info.video)
                                    }
                                },
                                onLongClick = { selectionManager.handleLongClick(info.video) },
                                selected = selectionManager.isSelected(info.video),
                                progress = info.progressPercentage,
                            )
                        }
                    }
                }
            }
        }
        // The first commit's quick-play button and menu (no scroll-driven hiding here): in direct mode it plays the
        // last played item or the first, else its menu opens a file or plays that item.
        Box(Modifier.align(Alignment.BottomEnd)) {
            MediaLibraryFabMenuLambda(
                filtered, selectionManager, remember { mutableStateOf(true) }, LocalNavigationBarHeight.current.value, fabMenuExpanded,
                showQuickPlayFab, quickPlayDirect, scope, playlistMode, mediaTypeVideos, context, mediaType, lastPlayRequestIndex, quickPlayPicker,
            )()
        }
        AnimatedVisibility(selectionManager.isInSelectionMode, Modifier.align(Alignment.BottomCenter)) {
            MediaLibraryBottomBarLambda(
                selectionManager, 0f, showFolderPicker, folderLauncher, showRenameDialog.erased(), showDeleteDialog.erased(),
                showAddToPlaylist.erased(), shareRequested.erased(), copyOperation,
            )(this)
        }
    }
}

/**
 * Plays [video] from the media library. In playlist mode the whole [mediaTypeVideosWithInfo] list
 * becomes the playing queue, starting at [video]; [lastPlayRequestIndex] keeps the index played.
 * [mediaType] is the tab the list belongs to; both tabs play through the same player.
 */
fun playFromMediaLibrary(
    mediaTypeVideosWithInfo: List<VideoWithPlaybackInfo>,
    context: Context,
    lastPlayRequestIndex: MutableIntState,
    playlistModeDelegate: State<Boolean>,
    mediaType: MediaLibraryType,
    video: Video,
) {
    val index = mediaTypeVideosWithInfo.indexOfFirst { it.video.id == video.id }
    lastPlayRequestIndex.intValue = index
    if (playlistModeDelegate.value && index >= 0 && mediaTypeVideosWithInfo.size > 1) {
        val queue = mediaTypeVideosWithInfo.map { it.video }.map {
            PlaybackItem(it.uri.toString(), it.uri.toString(), it.path.ifBlank { it.uri.toString() }, it.displayName, null, it.mimeType, emptyMap())
        }
        PlaybackSession.replaceQueue(queue, index)
    }
    MediaUtils.playFile(video, context, "media_library")
}

@Suppress("UNCHECKED_CAST")
private fun MutableState<Boolean>.erased() = this as MutableState<Any?>

/**
 * Moves the selected media-library videos into the secure folder (VideoListScreenLambda72's
 * branch 2), then closes [dialog], ends the selection and reloads the library.
 */
fun `MediaLibraryContent$moveSelectedToSecureFolder`(
    selectionManager: com.torrivex.app.ui.browser.selection.SelectionManager,
    dialog: MutableState<Any?>,
    scope: CoroutineScope,
    repository: com.torrivex.app.database.repository.SecureFolderRepository,
    context: Context,
    viewModel: MediaLibraryViewModel,
) {
    val videos = com.torrivex.app.ui.securefolder.selectedVideos(selectionManager)
    scope.launch {
        com.torrivex.app.ui.securefolder.moveVideosToSecureFolder(context, videos, repository)
        dialog.value = false
        selectionManager.clear()
        viewModel.refresh()
    }
}
