/*
 * Renders the file-system browser body: search results, the folder listing, a storage-permission
 * prompt or a permission-denied state, with a FAB scrim layered on top. The caller builds it with
 * hoisted Compose state holders, the view model, the selection manager and the navigation back
 * stack, then invokes it with scaffold padding. The shown branch depends on isReady, permission
 * status and isSearching. User actions go back out through lambdas that write those shared
 * holders, call the view model or push FileSystemRoute entries onto the back stack.
 */
package com.torrivex.app.ui.browser.filesystem

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.torrivex.app.data.model.FileItem
import com.torrivex.app.data.preferences.SortMode
import com.torrivex.app.ui.browser.fab.FabScrollHelper
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.states.PermissionDeniedState
import com.torrivex.app.ui.browser.states.StoragePermissionPrompt

/**
 * Keeps no state of its own, because every field is a reference owned by the caller, so writes
 * made here, such as to isSearching or jellyfinLoading, are seen by every other reader of the same
 * holder.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class FileSystemBrowserScreenContent(
    private val permissionState: PermissionState,
    private val listState: LazyListState,
    private val gridState: LazyGridState,
    private val bottomPadding: Dp,
    private val refreshState: MutableState<Boolean>,
    private val context: Context,
    private val backStack: NavBackStack<NavKey>,
    private val isSearching: MutableState<Boolean>,
    private val searchText: MutableState<String>,
    private val sortMode: MutableState<SortMode>,
    private val viewModel: FileSystemBrowserViewModel,
    private val multiSelectEnabled: Boolean,
    private val selectionManager: SelectionManager,
    private val isSelectionMode: State<Boolean>,
    private val playlist: ArrayList<FileItem>,
    private val isReady: MutableState<Boolean>,
    private val fabMenuExpanded: MutableState<Boolean>,
    private val searchResults: MutableState<List<FileItem>>,
    private val searchLoading: MutableState<Boolean>,
    private val folderCounts: State<Map<String, Int>>,
    private val pinnedFolders: State<Set<String>>,
    private val isRefreshing: State<Boolean>,
    private val isGridView: MutableState<Boolean>,
    private val files: MutableState<List<FileItem>>,
    private val selectedPaths: State<Set<String>>,
    private val isLoading: State<Boolean>,
    private val currentPath: State<String>,
    private val breadcrumbs: State<List<String>>,
    private val canNavigateUp: State<Boolean>,
    private val jellyfinFoldersLoaded: MutableState<Boolean>,
    private val jellyfinLoading: MutableState<Boolean>,
    private val fabHidden: State<Boolean>,
) {

    // Reads the State values during composition, so the chosen branch and every argument follow
    // their current values, and the Box keeps the scrim stacked above whichever branch is drawn.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
            // Content appears only when isReady is true and permission is granted. If isReady is
            // true without the grant, the prompt appears. If isReady is false, the denied state
            // appears whatever the permission status.
            if (isReady.value && permissionState.status == PermissionStatus.Granted) {
                if (isSearching.value) {
                    FileSystemSearchContent(
                        listState,
                        gridState,
                        searchText.value,
                        searchResults.value,
                        searchLoading.value,
                        folderCounts.value,
                        pinnedFolders.value,
                        isRefreshing.value,
                        isGridView.value,
                        bottomPadding,
                        refreshState,
                        { file -> playFile(context, file) },
                        { path ->
                            isSearching.value = false
                            // Search mode and query are reset before the route is pushed, so these
                            // shared holders no longer select the search branch.
                            searchText.value = ""
                            backStack.add(FileSystemRoute(path))
                        },
                        Modifier,
                    )
                } else {
                    FileSystemBrowserContent(
                        listState,
                        gridState,
                        files.value,
                        folderCounts.value,
                        pinnedFolders.value,
                        selectedPaths.value,
                        // Only treated as loading while there is nothing to show yet
                        isLoading.value && files.value.isEmpty(),
                        sortMode,
                        currentPath.value,
                        isGridView.value,
                        breadcrumbs.value,
                        isSelectionMode.value,
                        canNavigateUp.value,
                        isRefreshing.value,
                        bottomPadding,
                        { viewModel.refresh() },
                        { path ->
                            if (multiSelectEnabled && selectionManager.isActive) {
                                // Folder taps toggle selection only while the selection manager
                                // reports itself active, and otherwise open the folder as a new
                                // route.
                                selectionManager.toggle(path)
                            } else {
                                backStack.add(FileSystemRoute(path))
                            }
                        },
                        { path -> selectionManager.startSelection(path) },
                        { file ->
                            if (multiSelectEnabled && isSelectionMode.value) {
                                // File taps check isSelectionMode instead. When selection is off,
                                // the file plays with the shared playlist, unlike search results,
                                // which play without one.
                                selectionManager.toggle(file.path)
                            } else {
                                playFile(context, file, playlist)
                            }
                        },
                        { file -> selectionManager.startSelection(file.path) },
                        { file, newName -> viewModel.renameFile(file, newName) },
                        { loaded -> jellyfinFoldersLoaded.value = loaded },
                        { loading -> jellyfinLoading.value = loading },
                        { route -> backStack.add(route) },
                        selectionManager,
                        multiSelectEnabled,
                    )
                }
            } else if (isReady.value) {
                // The prompt's only callback re-launches the system permission request.
                StoragePermissionPrompt({ permissionState.launchPermissionRequest() })
            } else {
                // Shown while isReady is false, and its first callback requests the permission.
                PermissionDeniedState(
                    { permissionState.launchPermissionRequest() },
                    Modifier,
                    {
                        // The third callback marks the screen ready and asks the view model to
                        // reload, so the condition above then picks the granted or prompt branch.
                        isReady.value = true
                        viewModel.reload()
                    },
                )
            }
            // The scrim is requested only while the FAB menu is expanded and the FAB is not
            // hidden, and tapping it collapses the menu by clearing fabMenuExpanded.
            FabScrollHelper.FabScrim(
                fabMenuExpanded.value && !fabHidden.value,
                { fabMenuExpanded.value = false },
            )
        }
    }
}
