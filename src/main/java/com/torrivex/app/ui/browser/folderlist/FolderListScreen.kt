/*
 * Draws the Home tab and wires its parts together. Content first reads the folder view mode and
 * may hand off to the file browser or the media library. Otherwise it takes a FolderListViewModel,
 * requests the media permission, and feeds the folder state into a selection manager, a search
 * index, the sort, rename and delete dialogs, and the top bar. The body then shows, in order of
 * precedence, search results, the denied state, the permission prompt or the folder list.
 * QuickPlayFabMenu sits at the bottom end over all of these.
 */
package com.torrivex.app.ui.browser.folderlist

import android.Manifest
import android.app.Application
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.torrivex.app.R
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FolderViewMode
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.components.BrowserTopBar
import com.torrivex.app.ui.browser.dialogs.FolderSortDialog
import com.torrivex.app.ui.browser.dialogs.RenameDialog
import com.torrivex.app.ui.browser.dialogs.DeleteConfirmationDialog
import com.torrivex.app.ui.browser.filesystem.FileSystemBrowserRootScreen
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryContent
import com.torrivex.app.ui.browser.selection.rememberSelectionManager
import com.torrivex.app.ui.browser.states.EmptyState
import com.torrivex.app.ui.browser.states.LoadingState
import com.torrivex.app.ui.browser.states.PermissionDeniedState
import com.torrivex.app.ui.browser.states.StoragePermissionPrompt
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.securefolder.MoveFoldersToSecureFolderAction
import com.torrivex.app.ui.preferences.PreferencesScreen
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.filled.VisibilityOff
import com.torrivex.app.preferences.FoldersPreferences
import androidx.compose.runtime.rememberCoroutineScope
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.cards.FolderCard
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.components.InlineSearchBar
import com.torrivex.app.utils.media.MediaUtils
import kotlinx.coroutines.Job
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.FloatingActionButtonMenu
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.coerceAtLeast
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.ui.browser.LocalNavigationBarHeight
import androidx.compose.runtime.currentComposer
import com.torrivex.app.ui.browser.sheets.PlayLinkSheet
import com.torrivex.app.ui.player.MPVActivity
import com.torrivex.app.utils.media.OpenDocumentTreeContract
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/** The Home tab: the device's video folders as a list or grid; a tap opens the folder's videos. */
@Serializable
object FolderListScreen : Screen {

    /**
     * The permission state API and the expressive floating menu used below both need these
     * opt-ins.
     */
    @OptIn(ExperimentalPermissionsApi::class, androidx.compose.material3.ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    override fun Content() {
        val folderViewMode by koinInject<BrowserPreferences>().folderViewMode.collectAsState()
        // Both hand-offs return before any of this screen's own state is remembered, so a mode
        // switch simply composes the other screen in its place.
        if (folderViewMode == FolderViewMode.FileManager) return (FileSystemBrowserRootScreen.INSTANCE as Screen).Content()
        if (folderViewMode == FolderViewMode.MediaLibrary) return MediaLibraryContent()
        val application = LocalContext.current.applicationContext as Application
        val backStack = LocalBackStack.current
        // The factory is built with the audio flag false, so this tab reads video folders.
        // viewModel() keeps one instance per owner, so it survives recomposition and configuration
        // changes.
        val viewModel: FolderListViewModel = viewModel(factory = FolderListViewModelFactory(application, false))
        val browserPreferences = koinInject<BrowserPreferences>()
        val gesturePreferences = koinInject<GesturePreferences>()
        val foldersPreferences = koinInject<FoldersPreferences>()
        val layoutMode by browserPreferences.folderViewFolderLayoutMode.collectAsState()
        val tapThumbnailToSelect by gesturePreferences.tapThumbnailToSelect.collectAsState()
        val folders by viewModel.videoFolders.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val hasCompletedInitialLoad by viewModel.hasCompletedInitialLoad.collectAsState()

        // Android 13 (TIRAMISU) split media access into per-type permissions, so READ_MEDIA_VIDEO
        // is asked for there and READ_EXTERNAL_STORAGE on older releases.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        val permissionState = rememberPermissionState(permission)
        // Any status other than Granted, including a denial that should show a rationale, counts
        // as not granted.
        val granted = permissionState.status == PermissionStatus.Granted
        // Folders are read again once access is granted.
        LaunchedEffect(granted) { if (granted) viewModel.refresh() }
        // This is kept with rememberSaveable, so it survives activity recreation. When it is
        // false, the denied state below replaces the list until that state's retry sets it back to
        // true.
        val showContent = rememberSaveable { mutableStateOf(true) }

        // Selection is keyed by bucketId. A delete builds a fresh MediaStoreDeleteFoldersAction
        // for each call, a rename goes to the view model, and any finished operation reloads the
        // folders.
        val selectionManager = rememberSelectionManager(
            items = folders,
            key = VideoFolder::bucketId,
            onDelete = { selected, permanently -> MediaStoreDeleteFoldersAction(browserPreferences, false, application, viewModel)(selected, permanently) },
            onRename = { folder, name -> viewModel.renameFolder(folder, name) },
            onOperationComplete = { viewModel.refresh() },
        )
        // These two holders are handed to the click handler below. Nothing else in this screen
        // reads them.
        val selectedBucketId = remember { mutableStateOf("") }
        val selectedBucketName = remember { mutableStateOf("") }
        // The handler is rebuilt only when the selection manager or the back stack changes, so
        // rows get the same lambda on most recompositions.
        val onFolderClick: (VideoFolder) -> Unit = remember(selectionManager, backStack) {
            FolderListScreenLambda51(selectionManager, false, backStack, false, selectedBucketId, selectedBucketName)
        }

        // Search: the shown folders and their videos are indexed, then matched as the query changes.
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val searchQuery = rememberSaveable { mutableStateOf("") }
        val isSearching = searchQuery.value.isNotBlank()
        // The value is reassigned on every recomposition, so the index job started below always
        // reads the latest folder list through the same holder.
        val shownFolders = remember { mutableStateOf<List<VideoFolder>>(emptyList()) }.apply { value = folders }
        val searchIndexJob = remember { mutableStateOf<Job?>(null) }
        val searchResults = remember { mutableStateOf<List<FileSystemItem>>(emptyList()) }
        val isSearchLoading = remember { mutableStateOf(false) }
        // Keyed on isSearching and folders, the index is started again when a search begins or the
        // folder list changes. The job is stored in searchIndexJob, which the query effect also
        // receives.
        LaunchedEffect(isSearching, folders) { startSearchIndexJob(false, isSearching, scope, searchIndexJob, context, shownFolders) }
        // A LaunchedEffect cancels its previous run when a key changes, so typing "ab" after "a"
        // stops the search for "a" and only the latest query runs on.
        LaunchedEffect(isSearching, searchQuery.value) {
            searchFolderList(isSearching, searchQuery.value, false, context, isSearchLoading, shownFolders, searchIndexJob, searchResults)
        }

        val sortType by browserPreferences.folderSortType.collectAsState()
        val sortOrder by browserPreferences.folderSortOrder.collectAsState()
        val showSortDialog = remember { mutableStateOf(false) }
        val showRenameDialog = remember { mutableStateOf(false) }
        val showDeleteDialog = remember { mutableStateOf(false) }
        // This is null when zero or several folders are selected, so the rename dialog opens only
        // for exactly one.
        val renamed = selectionManager.selectedItems.singleOrNull() as VideoFolder?
        RenameDialog(
            showRenameDialog.value && renamed != null, { showRenameDialog.value = false },
            { showRenameDialog.value = false; selectionManager.renameSelected(it) },
            stringResource(R.string.rename), renamed?.name.orEmpty(),
        )
        // The confirmation lists the names of the selected items. Every item is cast to
        // VideoFolder for its name.
        DeleteConfirmationDialog(
            showDeleteDialog.value, { showDeleteDialog.value = false }, { showDeleteDialog.value = false; selectionManager.deleteSelected() },
            "folder", selectionManager.selectedCount, selectionManager.selectedItems.map { (it as VideoFolder).name },
        )
        // A new sort is only written to the preferences. The view model combines those preferences
        // with its folder list and publishes the re-sorted list itself.
        FolderSortDialog(
            showSortDialog.value, { showSortDialog.value = false }, sortType, sortOrder,
            { browserPreferences.folderSortType.set(it) }, { browserPreferences.folderSortOrder.set(it) },
        )
        Column(Modifier.fillMaxSize()) {
            // The total passed to the top bar is the number of loaded folders, which is used as
            // the bound for select-all counts.
            BrowserTopBar(
                stringResource(R.string.app_name), selectionManager.isInSelectionMode, selectionManager.selectedCount, folders.size, selectionManager::clear,
                onSortClick = { showSortDialog.value = true },
                onSettingsClick = { backStack.add(PreferencesScreen) },
                onPlayClick = remember(scope, selectionManager, context) { FolderListScreenLambda73(scope, selectionManager, context, false, 0) },
                onShareClick = remember(scope, selectionManager, context) { FolderListScreenLambda73(scope, selectionManager, context, false, 1) },
                isSingleSelection = selectionManager.isSingleSelection(),
                onRenameClick = { showRenameDialog.value = true },
                onDeleteClick = { showDeleteDialog.value = true },
                onSelectAllClick = { selectionManager.selectAll() },
                onInvertSelectionClick = selectionManager::invertSelection,
                onDeselectAllClick = selectionManager::clear,
                extraActions = {
                    if (selectionManager.isInSelectionMode) {
                        // stringResource can only be called during composition, so the message is
                        // read here and not inside the click lambda.
                        val hiddenMessage = stringResource(R.string.folders_blacklisted)
                        IconButton({ blacklistSelectedFolders(selectionManager, false, foldersPreferences, viewModel, context, hiddenMessage) }) {
                            Icon(MaterialIcons.Filled.VisibilityOff, stringResource(R.string.hide_folders))
                        }
                        MoveFoldersToSecureFolderAction(selectionManager, viewModel, backStack)
                    }
                },
            )
            // The search bar appears only while the folder content can be shown.
            if (granted && showContent.value) {
                InlineSearchBar(
                    searchQuery.value, { searchQuery.value = it }, { searchQuery.value = it }, Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.ui_search_videos)) },
                )
            }
            Box(Modifier.fillMaxSize()) {
                when {
                    // The branches are checked in order. A query typed while access is granted
                    // shows results even if the denied state is pending, and the folder list comes
                    // last. That list branch shows loading only when no folders are loaded yet and
                    // a load is running or the first load has not finished: empty folders with
                    // hasCompletedInitialLoad false show loading, and empty folders after that
                    // show the empty state.
                    granted && isSearching -> LazyColumn(Modifier.fillMaxSize()) {
                        // Results are keyed by path. A folder hit reuses the loaded VideoFolder
                        // with the same path, or else builds one from the result's fields. Tapping
                        // the folder does something only if that path is in the loaded list.
                        items(searchResults.value, key = { it.path }) { item ->
                            when (item) {
                                is FileSystemItem.Folder -> FolderCard(
                                    folders.firstOrNull { it.path == item.path } ?: VideoFolder(item.path, item.name, item.path, item.videoCount, item.totalSize, item.totalDuration, item.lastModified),
                                    onClick = { folders.firstOrNull { it.path == item.path }?.let(onFolderClick) },
                                )
                                is FileSystemItem.VideoFile -> VideoCard(item.video, onClick = { MediaUtils.playFile(item.video, context, "search") })
                            }
                        }
                    }
                    // The retry both restores the content and triggers a reload, so the list is
                    // read again as soon as it returns.
                    !showContent.value -> PermissionDeniedState(
                        { permissionState.launchPermissionRequest() },
                        Modifier,
                        { showContent.value = true; viewModel.refresh() },
                    )
                    // The prompt only asks for access. Once granted, the effect above reloads the
                    // folders.
                    !granted -> StoragePermissionPrompt { permissionState.launchPermissionRequest() }
                    // Loading, empty, grid or list; long press and the card's menu button start (or extend) a selection.
                    else -> FolderListColumnContent(
                        folders, emptyList(), emptySet(), "", true, "", folders.isEmpty() && (isLoading || !hasCompletedInitialLoad), folders.isEmpty(),
                        layoutMode, layoutMode == MediaLayoutMode.GRID, 0.dp, androidx.compose.foundation.lazy.rememberLazyListState(),
                        androidx.compose.foundation.lazy.grid.rememberLazyGridState(), remember { mutableStateOf(0f) },
                        selectionManager, onFolderClick, selectionManager::handleLongClick, selectionManager::handleLongClick, {}, null, false,
                    )()
                }
                // The first commit's button: the quick-play toggle in its tooltip (FolderListScreenLambda76, id 0).
                QuickPlayFabMenu(0, granted && !selectionManager.isInSelectionMode, scope, context, selectionManager)
            }
        }
    }

    /** The value of the quick-play direct-mode preference state. */
    fun `MediaStoreFolderListContent$lambda$1`(state: State<Boolean>): Boolean = state.value

    /**
     * Home's folder list in the compiled form its restart lambda (LuaRuntimeStatusLambda, variant 1) calls, with the
     * caller's composer and flags; the source-form [Content] reads its own states, so the flags and label are not read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun MediaStoreFolderListContent(firstFlag: Boolean, secondFlag: Boolean, label: String, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        androidx.compose.runtime.invokeComposable(composer, changed, @Composable { Content() })
}

/**
 * The quick-play button and its menu: the first commit's [FolderListScreenLambda76] and
 * [FolderListFabMenuContent] (open file, quick play, open link), [id] 0 on Home and 1 in the file
 * browser. In direct mode the button plays the last played video at once, else it opens the menu.
 */
@androidx.compose.runtime.Composable
internal fun androidx.compose.foundation.layout.BoxScope.QuickPlayFabMenu(
    id: Int, visible: Boolean, scope: kotlinx.coroutines.CoroutineScope, context: android.content.Context,
    selectionManager: com.torrivex.app.ui.browser.selection.SelectionManager? = null,
) {
    // The appearance preferences are read as state, so changing either setting redraws the button
    // without leaving the screen.
    val appearancePreferences = koinInject<AppearancePreferences>()
    // The State object itself is kept so it can be passed on to FolderListScreenLambda43. The
    // delegated value is used by the standalone button.
    val showQuickPlayFabState = appearancePreferences.showQuickPlayFab.collectAsState()
    val showQuickPlayFab by showQuickPlayFabState
    val quickPlayDirect = appearancePreferences.quickPlayFabDirect.collectAsState()
    // One expanded flag is shared by the button, which opens the menu, and the menu items, which
    // close it.
    val fabMenuExpanded = remember { mutableStateOf(false) }
    val showPlayLinkSheet = remember { mutableStateOf(false) }
    // The link sheet is composed only while its flag is set, and its dismissal clears the flag.
    if (showPlayLinkSheet.value) PlayLinkSheet(onDismiss = { showPlayLinkSheet.value = false })
    // The picker chooses a folder tree. A cancelled pick returns null and does nothing.
    val folderPicker = rememberLauncherForActivityResult(OpenDocumentTreeContract(playFromFolderMode = true)) { uri: Uri? ->
        uri?.let {
            // The read grant is made persistable so access to the tree outlives this launch. The
            // player activity is then opened with the tree's URI as ACTION_VIEW data.
            context.contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent(context, MPVActivity::class.java).setAction(Intent.ACTION_VIEW).setData(it))
        }
    }
    // Home's button and menu are the first commit's FolderListScreenLambda43 (no scroll-driven hiding or pending path here).
    if (selectionManager != null) Box(Modifier.align(Alignment.BottomEnd)) {
        // Visibility is wrapped in a state remembered per visible value, so a change of visibility
        // gives a new state. The pending path state starts as null.
        FolderListScreenLambda43(
            selectionManager, remember(visible) { mutableStateOf(visible) }, false, LocalNavigationBarHeight.current.value, fabMenuExpanded,
            showQuickPlayFabState, remember { mutableStateOf<String?>(null) }, quickPlayDirect, scope, context,
            folderPicker, showPlayLinkSheet,
        )(currentComposer, 0)
    } else FloatingActionButtonMenu(
        expanded = fabMenuExpanded.value && !FolderListScreen.`MediaStoreFolderListContent$lambda$1`(quickPlayDirect),
        button = {
            FolderListScreenLambda76(fabMenuExpanded, quickPlayDirect, showQuickPlayFab && visible, scope, context, id)(currentComposer, 0)
        },
        modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = (LocalNavigationBarHeight.current - 16.dp).coerceAtLeast(0.dp)),
    ) {
        // The menu is expanded only when the flag is set and direct mode is off, so in direct mode
        // the button never opens these items. The id passed here picks which screen's items are
        // shown.
        FolderListFabMenuContent(folderPicker, scope, context, quickPlayDirect, fabMenuExpanded, showPlayLinkSheet, id)(this, currentComposer, 0)
    }
}
