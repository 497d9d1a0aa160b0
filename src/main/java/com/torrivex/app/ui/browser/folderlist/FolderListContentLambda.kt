/*
 * Draws one of three states inside the scaffold body, chosen by showContent and the storage
 * permission status. With both satisfied, it shows either search results or the folder list. It
 * shows the permission prompt when only showContent is set. It shows the denied state when
 * showContent is unset. After that branch, the bottom bar and the FAB scrim are drawn in the same
 * Box in every state. All mutable state is owned by the caller and passed in as MutableState or
 * State. The click handlers write back into it, for example the picked bucket, showFab,
 * pendingAction and the scrim flag. Each handler is wrapped in remember so its identity stays
 * stable across recompositions.
 */
package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.torrivex.app.R
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.ui.browser.components.BrowserBottomBar
import com.torrivex.app.ui.browser.fab.FabScrollHelper
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.states.EmptyState
import com.torrivex.app.ui.browser.states.PermissionDeniedState
import com.torrivex.app.ui.browser.states.StoragePermissionPrompt
import com.torrivex.app.ui.browser.videolist.VideoListScreen
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.utils.navigateTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scaffold content of the folder list: search results, the folder list or the permission
 * screens, with the selection bottom bar and the FAB scrim on top.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class FolderListContentLambda(
    private val permissionState: PermissionState,
    private val isSearchActive: Boolean,
    private val folders: List<VideoFolder>,
    private val bottomSpacing: Dp,
    private val listState: LazyListState,
    private val gridState: LazyGridState,
    private val headerVisible: MutableState<Boolean>,
    private val selectionManager: SelectionManager,
    private val viewModel: FolderListViewModel,
    private val isSelectingFolder: Boolean,
    private val searchBucketId: MutableState<String?>,
    private val searchFolderName: MutableState<String?>,
    private val backStack: NavBackStack<*>,
    private val isAudioMode: Boolean,
    private val coroutineScope: CoroutineScope,
    private val foldersPreferences: FoldersPreferences,
    private val showContent: MutableState<Boolean>,
    private val showFab: MutableState<Boolean>,
    private val permissionLauncher: ManagedActivityResultLauncher<Uri?, Uri?>,
    private val showSearchBar: MutableState<Boolean>,
    private val isFabScrimVisible: MutableState<Boolean>,
    private val keepSearchOpen: Boolean,
    private val isSearchMode: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val searchResults: MutableState<List<Any>>,
    private val layoutMode: MutableState<MediaLayoutMode>,
    private val foldersState: State<List<VideoFolder>>,
    private val selectedFolders: MutableState<Set<String>>,
    private val currentPath: State<String?>,
    private val isRefreshing: State<Boolean>,
    private val subtitle: State<String>,
    private val showHidden: State<Boolean>,
    private val showThumbnails: State<Boolean>,
    private val showSortMenu: State<Boolean>,
    private val selectedBucket: MutableState<Uri?>,
    private val pendingAction: MutableState<Boolean>,
    private val fabVisibleState: State<Boolean>
) : @Composable (PaddingValues) -> Unit {

    // The order of the checks decides precedence. The permission and showContent gate comes first,
    // then active search, then the normal folder list.
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Applying the scaffold padding here keeps the content clear of the bars. The Box also
        // lets the bottom bar align to the bottom and the scrim overlay everything.
        Box(Modifier.padding(padding)) {
            if (showContent.value && permissionState.status == PermissionStatus.Granted) {
                if (isSearchActive) {
                    Box(Modifier.fillMaxSize()) {
                        // Loading is checked before emptiness, so stale results are never shown
                        // while a search is running.
                        if (isLoading.value) {
                            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        } else if (searchResults.value.isEmpty()) {
                            // The title comes from string resources. The body text is chosen by
                            // isAudioMode, so audio mode mentions songs instead of videos.
                            EmptyState(
                                Icons.Shared.Search,
                                stringResource(R.string.ui_no_results_found),
                                if (isAudioMode) {
                                    "No audio folders or songs match your search query"
                                } else {
                                    "No folders or videos match your search query"
                                },
                                Modifier.fillMaxSize()
                            )
                        } else {
                            // Keyed on every value handed to FolderClickLambda, so a new handler
                            // is built only when one of them changes. A tap in search results
                            // never enters selection mode; it either picks the folder or
                            // navigates.
                            val onFolderClick = remember(
                                isSelectingFolder,
                                searchBucketId,
                                searchFolderName,
                                keepSearchOpen,
                                isSearchMode,
                                searchQuery,
                                backStack,
                                isAudioMode
                            ) {
                                // searchBucketId and searchFolderName serve as the handler's
                                // bucketId and bucketName targets. Picking a folder therefore
                                // updates the same state the folder list reads below.
                                FolderClickLambda(
                                    isSelectingFolder,
                                    keepSearchOpen,
                                    backStack,
                                    isAudioMode,
                                    searchBucketId,
                                    searchFolderName,
                                    isSearchMode,
                                    searchQuery
                                )
                            }
                            // The ACTION_VIEW intent is restricted to this app's own package, so
                            // the video URI opens in an activity of this app rather than in an
                            // external player.
                            val onVideoClick: (Video) -> Unit = remember(context) {
                                { video ->
                                    context.startActivity(
                                        Intent(Intent.ACTION_VIEW, video.uri).setPackage(context.packageName)
                                    )
                                }
                            }
                            SearchResultsContent(
                                searchResults.value,
                                bottomSpacing,
                                onFolderClick,
                                onVideoClick,
                                layoutMode.value
                            )
                        }
                    }
                } else {
                    // Wraps the view model refresh in a suspend function for FolderListContent's
                    // refresh callback.
                    val onRefresh: suspend () -> Unit = remember(viewModel) {
                        { viewModel.refresh() }
                    }
                    // A tap is resolved in this order: toggle selection if selection mode is
                    // active, else pick the folder when picking, else navigate. For example, with
                    // selection active and isSelectingFolder true, the tap only toggles the
                    // folder's bucket id. isInSelectionMode is read at tap time, so it reflects
                    // the current selection, not the one at remember time.
                    val onFolderClick: (VideoFolder) -> Unit = remember(
                        selectionManager,
                        isSelectingFolder,
                        searchBucketId,
                        searchFolderName,
                        backStack,
                        isAudioMode
                    ) {
                        { folder ->
                            if (selectionManager.isInSelectionMode()) {
                                selectionManager.toggle(folder.bucketId)
                            } else if (isSelectingFolder) {
                                searchBucketId.value = folder.bucketId
                                searchFolderName.value = folder.name
                            } else {
                                navigateTo(backStack, VideoListScreen(folder.bucketId, folder.name, isAudioMode))
                            }
                        }
                    }
                    // A long press always toggles the folder's bucket id, whatever mode is active.
                    val onFolderLongClick: (VideoFolder) -> Unit = remember(selectionManager) {
                        { folder -> selectionManager.toggle(folder.bucketId) }
                    }
                    // The preference write runs in a coroutine on the caller's scope, so the
                    // toggle callback returns without waiting for it.
                    val onToggleHidden: (Boolean) -> Unit = remember(coroutineScope, foldersPreferences) {
                        { show ->
                            coroutineScope.launch { foldersPreferences.showHiddenFolders.set(show) }
                        }
                    }
                    // Reading each State's value here makes this block recompose whenever any of
                    // them changes. The current picked bucket id is passed along with the folders.
                    FolderListContent(
                        folders,
                        foldersState.value,
                        selectedFolders.value,
                        currentPath.value,
                        isRefreshing.value,
                        subtitle.value,
                        showHidden.value,
                        showThumbnails.value,
                        layoutMode.value,
                        showSortMenu.value,
                        bottomSpacing,
                        listState,
                        gridState,
                        headerVisible,
                        selectionManager,
                        onRefresh,
                        onFolderClick,
                        onFolderLongClick,
                        onToggleHidden,
                        searchBucketId.value,
                        isAudioMode
                    )
                }
            } else if (showContent.value) {
                // This branch is reached when showContent is set but the permission is not
                // granted. Tapping the prompt launches the runtime permission request.
                val onGrantAccess: () -> Unit = remember(permissionState) {
                    { permissionState.launchPermissionRequest() }
                }
                StoragePermissionPrompt(onGrantAccess)
            } else {
                // This branch is reached when showContent is unset. The user can request the
                // permission again or continue without it.
                val onRequestPermission: () -> Unit = remember(permissionState) {
                    { permissionState.launchPermissionRequest() }
                }
                // Continuing sets showContent and refreshes the folders. On the next composition,
                // the prompt branch shows if the permission is still missing; otherwise the list
                // shows.
                val onContinue: () -> Unit = remember(showContent, viewModel) {
                    {
                        showContent.value = true
                        viewModel.refresh()
                    }
                }
                PermissionDeniedState(onRequestPermission, Modifier, onContinue)
            }
            // Selection state is read outside the branches, so the bottom bar appears in every
            // state and reflects the current selection.
            val isSelectionMode = selectionManager.isInSelectionMode()
            val isSingleSelection = selectionManager.isSingleSelection()
            // onPlay and onAddToPlaylist launch the same launcher with the selected bucket, which
            // is read at tap time. They differ only in the showFab value written first: false for
            // play, true for adding to a playlist.
            val onPlay: () -> Unit = remember(showFab, permissionLauncher) {
                {
                    showFab.value = false
                    permissionLauncher.launch(selectedBucket.value)
                }
            }
            val onAddToPlaylist: () -> Unit = remember(showFab, permissionLauncher) {
                {
                    showFab.value = true
                    permissionLauncher.launch(selectedBucket.value)
                }
            }
            // Any visibility change from the bar reopens the search bar; it never hides it.
            val onVisibilityChange: () -> Unit = remember(showSearchBar) {
                { showSearchBar.value = true }
            }
            // Join only raises pendingAction while selection mode is active; otherwise the tap
            // does nothing.
            val onJoin: () -> Unit = remember(selectionManager) {
                {
                    if (selectionManager.isInSelectionMode()) {
                        pendingAction.value = true
                    }
                }
            }
            val onSplit: () -> Unit = remember { {} }
            // The Join action is offered only when exactly one item is selected, as reported by
            // isSingleSelection.
            BrowserBottomBar(
                isSelectionMode = isSelectionMode,
                onPlay = onPlay,
                onAddToPlaylist = onAddToPlaylist,
                onVisibilityChange = onVisibilityChange,
                onJoin = onJoin,
                onSplit = onSplit,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 0.dp),
                showCut = true,
                showPaste = true,
                showNext = false,
                showJoin = isSingleSelection,
                showOpenQueue = false
            )
            // The scrim shows only while its flag is set and the FAB is hidden. For example, with
            // the flag set and fabVisibleState true, no scrim is drawn.
            val showScrim = isFabScrimVisible.value && !fabVisibleState.value
            // Tapping the scrim clears its flag, which hides it on the next composition.
            val onDismissScrim: () -> Unit = remember { { isFabScrimVisible.value = false } }
            FabScrollHelper.FabScrim(
                isVisible = showScrim,
                onClick = onDismissScrim
            )
        }
    }
}
