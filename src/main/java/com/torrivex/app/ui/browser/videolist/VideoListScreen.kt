/*
 * Defines the navigation screen for one bucket's videos and its Content; the screen is
 * serializable so it can sit in the back stack. Content gets a VideoListViewModel kept per
 * bucketId, collects its list and loading flag along with the sort and layout preferences, and
 * builds a SelectionManager over the list. The top bar's callbacks flip remembered flags that open
 * the sort, rename, delete, folder-picker, playlist, compressor and secure-folder dialogs, each
 * acting on the current selection. Finished operations clear the selection and call refresh, and
 * the body shows a loading state, an empty state or the list or grid.
 */
package com.torrivex.app.ui.browser.videolist

import com.torrivex.app.ui.browser.dialogs.AddToPlaylistDialog
import android.app.Application
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import com.torrivex.app.ui.browser.dialogs.FolderPickerDialog
import com.torrivex.app.ui.browser.dialogs.VideoCompressorOverlay
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.ui.securefolder.SecureConfirmDialog
import com.torrivex.app.ui.securefolder.SecureFolderGateScreen
import com.torrivex.app.ui.securefolder.moveVideosToSecureFolder
import com.torrivex.app.ui.securefolder.selectedVideos
import com.torrivex.app.ui.utils.ScreenNavigationKt
import com.torrivex.app.utils.media.CopyPasteOps
import com.torrivex.app.utils.media.OpenDocumentTreeContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalConfiguration
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.platform.LocalDensity
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.preferences.ThumbnailQuality
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.torrivex.app.ui.browser.components.QueueInsertion
import com.torrivex.app.ui.browser.components.addVideosToPlaybackQueue
import com.torrivex.app.ui.player.PlaybackSession
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torrivex.app.R
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.dialogs.DeleteConfirmationDialog
import com.torrivex.app.ui.browser.components.BrowserTopBar
import com.torrivex.app.ui.browser.dialogs.RenameDialog
import com.torrivex.app.ui.browser.dialogs.VideoSortDialog
import com.torrivex.app.ui.browser.selection.rememberSelectionManager
import org.koin.compose.koinInject
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.SwipeableVideoActions
import com.torrivex.app.ui.browser.states.EmptyState
import com.torrivex.app.ui.browser.states.LoadingState
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.utils.media.MediaUtils
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/** The videos of one MediaStore bucket; a tap plays the video. */
@Serializable(with = VideoListScreenSerializer::class)
data class VideoListScreen(
    val bucketId: String,
    val folderName: String,
    val isAudio: Boolean = false,
    val isDualPane: Boolean = false,
) : Screen {

    /** The serializer's form, in descriptor order; [seen] marks the elements read (bits 0 and 1 are required). */
    @OptIn(ExperimentalSerializationApi::class)
    constructor(seen: Int, bucketId: String?, folderName: String?, isDualPane: Boolean, isAudio: Boolean) : this(
        if (seen and 1 != 0 && bucketId != null) bucketId else throw MissingFieldException("bucketId", SERIAL_NAME),
        if (seen and 2 != 0 && folderName != null) folderName else throw MissingFieldException("folderName", SERIAL_NAME),
        isAudio,
        isDualPane,
    )

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val backStack = LocalBackStack.current
        // The application context is cast to Application because the ViewModel factory needs one.
        val application = context.applicationContext as Application
        // The key gives each bucket its own ViewModel in the owner's store. The factory runs only
        // when no ViewModel exists under that key, so a later screen with the same bucketId but a
        // different isAudio gets the first instance.
        val viewModel: VideoListViewModel = viewModel(
            key = "video_list_$bucketId",
            factory = viewModelFactory { initializer { VideoListViewModel(application, bucketId, isAudio) } },
        )
        // Each new list published by the ViewModel recomposes the screen through these delegates.
        val videos by viewModel.videosWithPlaybackInfo.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val browserPreferences = koinInject<BrowserPreferences>()
        val sortType by browserPreferences.videoSortType.collectAsState()
        val sortOrder by browserPreferences.videoSortOrder.collectAsState()
        val layoutMode by browserPreferences.mediaLayoutMode.collectAsState()
        // These flags survive recomposition, and each dialog below closes by setting its flag back
        // to false.
        val showSortDialog = remember { mutableStateOf(false) }
        val showRenameDialog = remember { mutableStateOf(false) }
        val showDeleteDialog = remember { mutableStateOf(false) }
        // Deletion passes the selected videos' uris to deleteVideos, renaming passes the video and
        // its new name to renameVideo, and a finished operation reloads the list.
        val selectionManager = rememberSelectionManager(
            items = videos,
            key = { it.video.id },
            onDelete = { selected, _ -> viewModel.deleteVideos(selected.map { it.video.uri }) },
            onRename = { info, name -> viewModel.renameVideo(info.video, name) },
            onOperationComplete = { viewModel.refresh() },
        )
        // Grid cells (VideoCardItem, ToggleSelection) name a video by its Video, rows by its info: both stand for its id.
        selectionManager.key = { (it as? Video)?.id ?: (it as VideoWithPlaybackInfo).video.id }
        // The dialog only writes the sort preferences; the ViewModel listens for their changes and
        // reloads the list in the new order.
        VideoSortDialog(
            showSortDialog.value, { showSortDialog.value = false }, sortType, sortOrder,
            { browserPreferences.videoSortType.set(it) }, { browserPreferences.videoSortOrder.set(it) },
        )
        // singleOrNull gives null when zero or several items are selected, so the rename dialog
        // stays hidden unless exactly one video is selected, whatever its flag says.
        val renamed = (selectionManager.selectedItems.singleOrNull() as VideoWithPlaybackInfo?)?.video
        RenameDialog(
            showRenameDialog.value && renamed != null, { showRenameDialog.value = false },
            { showRenameDialog.value = false; selectionManager.renameSelected(it) },
            stringResource(R.string.rename), renamed?.displayName.orEmpty(),
        )
        // The flag is cleared before deleteSelected runs, so the dialog closes as the deletion
        // starts.
        DeleteConfirmationDialog(
            showDeleteDialog.value, { showDeleteDialog.value = false }, { showDeleteDialog.value = false; selectionManager.deleteSelected() },
            "video", selectionManager.selectedCount, selectionManager.selectedItems.map { (it as VideoWithPlaybackInfo).video.displayName },
        )
        // Copy/move: the destination picker (with all-files access), else a SAF folder; then the list reloads.
        val copyOperation = remember { mutableStateOf<Any?>(null) }
        // Holds false or true, and the dialog below opens only on a Boolean true.
        val showFolderPicker = remember { mutableStateOf<Any?>(false) }
        // Transfers and secure moves run in this scope, which is cancelled when the screen leaves
        // composition.
        val scope = rememberCoroutineScope()
        // This is a lambda, so the selection is read when an operation runs, not when the screen
        // was composed.
        val selectedVideos = { ArrayList(selectionManager.selectedItems.map { (it as VideoWithPlaybackInfo).video }) }
        val transferDone = { selectionManager.clear(); viewModel.refresh() }
        @Suppress("UNCHECKED_CAST") val operationType = copyOperation as MutableState<CopyPasteOps.OperationType?>
        // A null uri, which comes back when the user leaves the system picker, starts nothing and
        // keeps the selection.
        val treePicker = rememberLauncherForActivityResult(OpenDocumentTreeContract()) { uri ->
            if (uri != null) scope.launch { TreePickerCopyOrMove(operationType, context, ArrayList(selectedVideos().map { it.uri }), uri).run(); transferDone() }
        }
        // The title reads move for a Move operation type and copy for anything else, null
        // included.
        if (showFolderPicker.value == true) FolderPickerDialog(stringResource(if (operationType.value is CopyPasteOps.OperationType.Move) R.string.move else R.string.copy), { showFolderPicker.value = false }) { path ->
            showFolderPicker.value = false
            // The transfer is built from the selection at the moment a path is picked, and
            // transferDone runs only after it returns.
            val transfer = VideoListScreenContent7(operationType, context, selectedVideos(), path, null, 0) as suspend CoroutineScope.() -> Unit
            scope.launch { transfer(); transferDone() }
        }
        // The unchecked cast lets VideoListScreenLambda76 launch the picker with an untyped input.
        @Suppress("UNCHECKED_CAST") val folderLauncher = treePicker as ManagedActivityResultLauncher<Any?, *>
        // Selected videos go behind (or right after) what is playing; the buttons show while a queue plays.
        val queue by PlaybackSession.queue.collectAsState()
        // The selection is cleared only when addVideosToPlaybackQueue reports true, so after a
        // failed add the same videos stay selected.
        val queueSelected = { insertion: QueueInsertion ->
            if (addVideosToPlaybackQueue(context, selectionManager.selectedItems.map { (it as VideoWithPlaybackInfo).video }, insertion)) selectionManager.clear()
        }
        // The selected videos go into a picked or new playlist; once added the selection ends.
        val addingToPlaylist = remember { mutableStateOf(false) }
        // selectedVideos() is called on each recomposition while the dialog is open, so the dialog
        // always receives the current selection.
        if (addingToPlaylist.value) AddToPlaylistDialog(false, selectedVideos(), selectionManager::clear, { addingToPlaylist.value = false })
        // The compressor opens over the list for the selected videos; closing it ends the selection.
        val compressing = remember { mutableStateOf<List<com.torrivex.app.domain.media.model.Video>?>(null) }
        // A non-null list shows the overlay; the compressor button below sets it to the selected
        // videos that are not audio.
        compressing.value?.let { VideoCompressorOverlay(ArrayList(it), { compressing.value = null; selectionManager.clear() }) }
        // Into the secure folder: without a PIN the gate opens first; else the move runs at once or after confirming.
        val secureFolderPreferences = koinInject<SecureFolderPreferences>()
        val secureFolderRepository = koinInject<SecureFolderRepository>()
        val confirmSecureMove = remember { mutableStateOf<Any?>(false) }
        // The same moveToSecureFolder runs both from the confirm dialog and directly from the lock
        // button when asking is turned off.
        val moveToSecureFolder = VideoListScreenLambda72(confirmSecureMove, selectionManager, confirmSecureMove, scope, secureFolderRepository, context, viewModel, 0)
        SecureConfirmDialog(
            confirmSecureMove.value == true, stringResource(R.string.secure_folder_move_to), stringResource(R.string.secure_folder_move_confirm_subtitle),
            secureFolderPreferences.dontAskBeforeMove, moveToSecureFolder, { confirmSecureMove.value = false },
        )
        Scaffold(
            topBar = {
                BrowserTopBar(
                    folderName, selectionManager.isInSelectionMode, selectionManager.selectedCount, videos.size, selectionManager::clear,
                    onBackClick = { backStack.removeLastOrNull() },
                    onSortClick = { showSortDialog.value = true },
                    onPlayClick = selectionManager::playSelected,
                    onShareClick = { MediaUtils.shareVideos(context, selectionManager.selectedItems.map { (it as VideoWithPlaybackInfo).video }) },
                    isSingleSelection = selectionManager.isSingleSelection(),
                    onRenameClick = { showRenameDialog.value = true },
                    onInfoClick = { (selectionManager.selectedItems.firstOrNull() as VideoWithPlaybackInfo?)?.let { context.startActivity(android.content.Intent(context, com.torrivex.app.ui.mediainfo.MediaInfoActivity::class.java).setAction(android.content.Intent.ACTION_VIEW).setData(it.video.uri)); selectionManager.clear() } },
                    onCopyClick = VideoListScreenLambda76(copyOperation, showFolderPicker, folderLauncher, 1),
                    onMoveClick = VideoListScreenLambda76(copyOperation, showFolderPicker, folderLauncher, 2),
                    onDeleteClick = { showDeleteDialog.value = true },
                    onSelectAllClick = { selectionManager.selectAll() },
                    onInvertSelectionClick = selectionManager::invertSelection,
                    onDeselectAllClick = selectionManager::clear,
                    showQueueActions = queue.items.isNotEmpty(),
                    onPlayNextClick = { queueSelected(QueueInsertion.PlayNext) },
                    onAddToQueueClick = { queueSelected(QueueInsertion.AddToEnd) },
                    onAddToPlaylistClick = { addingToPlaylist.value = true },
                    // Last in the bar, so the first-commit actions keep their places on narrow screens.
                    selectionTrailingActions = {
                        if (selectionManager.isInSelectionMode && selectionManager.selectedItems.any { !(it as VideoWithPlaybackInfo).video.isAudio }) {
                            // The filter repeats the condition above, so audio files never reach
                            // the compressor even in a mixed selection.
                            androidx.compose.material3.IconButton({ compressing.value = selectedVideos().filter { !it.isAudio } }) {
                                com.torrivex.app.ui.icons.Icon(com.torrivex.app.ui.icons.Icons.Shared.Tune, stringResource(R.string.ui_compressor))
                            }
                        }
                        androidx.compose.material3.IconButton({
                            when {
                                // The PIN check comes first, so with no PIN nothing moves even
                                // when dontAskBeforeMove is on; the user is sent to the gate
                                // screen instead.
                                !secureFolderPreferences.isPinSet() -> ScreenNavigationKt.navigateTo(backStack, SecureFolderGateScreen)
                                secureFolderPreferences.dontAskBeforeMove.get() -> moveToSecureFolder()
                                else -> confirmSecureMove.value = true
                            }
                        }) { com.torrivex.app.ui.icons.Icon(com.torrivex.app.ui.icons.Icons.Shared.Lock, stringResource(R.string.secure_folder_move_to)) }
                    },
                )
            },
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                when {
                    // The loading state only replaces an empty list. During a reload with videos
                    // already shown, the list stays on screen, and an empty list shows the empty
                    // state only when no load is running.
                    isLoading && videos.isEmpty() -> LoadingState(
                        com.torrivex.app.ui.icons.Icons.Shared.Movie, folderName, null, Modifier.fillMaxSize(),
                    )
                    videos.isEmpty() -> EmptyState(
                        com.torrivex.app.ui.icons.Icons.Shared.Movie,
                        stringResource(R.string.ui_no_folders_or_supported_files), null, Modifier.fillMaxSize(),
                    )
                    // List or grid (VideoListScreenLambda1 over VideoListContent): a tap plays (or, while selecting,
                    // toggles), a long press starts a selection; swiping right flips watched, swiping left offers
                    // rename and delete for this video alone.
                    else -> BoxWithConstraints(Modifier.fillMaxSize()) {
                        // Rewriting the remembered state on each recomposition turns the selection
                        // mode into a State that VideoListScreenLambda1 can read. That state is
                        // passed in two positions.
                        val inSelection = remember { mutableStateOf(false) }.apply { value = selectionManager.isInSelectionMode }
                        // Same pattern: the thumbnail preference is mirrored into a MutableState
                        // that is passed down with the videos.
                        val showThumbnails = remember { mutableStateOf(true) }.apply { value = browserPreferences.showVideoThumbnails.collectAsState().value }
                        // Remembered without keys, so the card configuration is built once and
                        // kept for the screen's lifetime.
                        val uiConfig = remember { VideoCardUiConfig(false, true, true, false, false, false, true, false, false, 0, false, true, false, ThumbnailQuality.Medium) }
                        // Used by the swipe actions so that rename and delete act on one video.
                        // With three videos selected, swiping on a fourth clears all three,
                        // selects that one and opens the dialog, where singleOrNull then finds it.
                        val only = { show: MutableState<Boolean> -> { video: Video -> selectionManager.clear(); selectionManager.toggle(video); show.value = true } }
                        // The call returns a composable that is invoked at once with this
                        // BoxWithConstraints scope, the current composer and no changed flags. The
                        // grid cell size starts at GRID_CELL, which is 160. A tap toggles the
                        // video while selecting, and otherwise plays it with the tag "video_list".
                        VideoListScreenLambda1(
                            LocalConfiguration.current, false, layoutMode, 0, LocalDensity.current, bucketId, false, null, videos,
                            showThumbnails, koinInject<ThumbnailRepository>(), remember { mutableStateOf(false) }, false, {},
                            remember { mutableStateOf(false) }, { viewModel.refresh() },
                            browserPreferences.videoGridColumnsLandscape.collectAsState(), browserPreferences.videoGridColumnsPortrait.collectAsState(),
                            remember { mutableStateOf(GRID_CELL.value.toInt()) }, browserPreferences.manualGridColumnsEnabled.collectAsState(), 0f,
                            selectionManager, { video, watched -> viewModel.setWatched(video, watched) },
                            only(showRenameDialog), only(showDeleteDialog), inSelection,
                            { video -> if (selectionManager.isInSelectionMode) selectionManager.toggle(video) else MediaUtils.playFile(video, context, "video_list") },
                            inSelection, { video -> selectionManager.handleLongClick(video) }, uiConfig, 0f, 0f,
                        )(this, currentComposer, 0)
                    }
                }
            }
        }
    }
    companion object {
        /** Moves the selected videos into the secure folder, then closes [dialog], ends the selection and reloads the folder. */
        fun `Content$moveSelectedToSecureFolder`(
            selectionManager: com.torrivex.app.ui.browser.selection.SelectionManager,
            dialog: MutableState<Any?>,
            scope: CoroutineScope,
            repository: SecureFolderRepository,
            context: android.content.Context,
            viewModel: VideoListViewModel,
        ) {
            val videos = selectedVideos(selectionManager)
            scope.launch {
                // The dialog closes, the selection ends and the list reloads only after the move
                // returns, so the confirm dialog stays up while files are moving.
                moveVideosToSecureFolder(context, videos, repository)
                dialog.value = false
                selectionManager.clear()
                viewModel.refresh()
            }
        }
    }
}

/**
 * Read once as the starting grid cell size, where 160f becomes the Int 160 in the remembered
 * state.
 */
private val GRID_CELL = androidx.compose.ui.unit.Dp(160f)

/**
 * The serial name reported when the serializer's form lacks bucketId or folderName.
 */
private const val SERIAL_NAME = "com.torrivex.app.ui.browser.videolist.VideoListScreen"
