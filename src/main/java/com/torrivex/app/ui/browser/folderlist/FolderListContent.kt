/*
 * Lays out Home's folder area in three forms. FolderListContent fills the space with a Box and
 * passes the choice between loading, empty, grid and list to FolderListBoxContent, then runs its
 * result with that Box as receiver. GridContent hands the folders to FolderListGridBox inside a
 * BoxWithConstraints. ListContent builds one row renderer with FolderListItemContent and applies
 * it to each index of a LazyColumn. All three only pass callbacks on, so the selection and
 * navigation they trigger belong to the caller.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.preference.collectAsState
import org.koin.compose.koinInject
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.ui.browser.selection.SelectionManager

/** Home's folder area: the loading or empty view, else the folders as a grid or a list ([FolderListBoxContent]). */
@Composable
internal fun FolderListContent(
    folders: List<VideoFolder>,
    pinnedFolders: List<VideoFolder>,
    selectedPaths: Set<String>,
    currentPath: String,
    showCounts: Boolean,
    sortLabel: String,
    isScanning: Boolean,
    isEmpty: Boolean,
    layoutMode: MediaLayoutMode,
    isGrid: Boolean,
    baseSpacing: Dp,
    listState: LazyListState,
    gridState: LazyGridState,
    animatedSpacing: MutableState<Float>,
    selection: SelectionManager,
    onOpen: (VideoFolder) -> Unit,
    onLongPress: (VideoFolder) -> Unit,
    onSelect: (VideoFolder) -> Unit,
    onMenu: (VideoFolder) -> Unit,
    emptyHint: String?,
    isAudio: Boolean,
) {
    Box(Modifier.fillMaxSize()) {
        // The grid is used if either flag asks for it, so isGrid false with layoutMode GRID still
        // gives the grid. The call returns content, and that content is run at once with this
        // Box's scope as receiver.
        FolderListBoxContent(
            isScanning, isEmpty, isGrid || layoutMode == MediaLayoutMode.GRID, folders, pinnedFolders, selectedPaths, currentPath, showCounts,
            baseSpacing, gridState, selection, onOpen, onLongPress, onSelect, sortLabel, isAudio, listState, emptyHint, animatedSpacing,
        )(this)
    }
}

/** The folders as Home's grid ([FolderListGridBox]); a long press starts or extends the selection. */
@Composable
internal fun GridContent(
    folders: List<VideoFolder>,
    pinnedFolders: List<VideoFolder>,
    selectedPaths: Set<String>,
    currentPath: String,
    showCounts: Boolean,
    baseSpacing: Dp,
    gridState: LazyGridState,
    animatedSpacing: Float,
    selection: SelectionManager,
    onOpen: (VideoFolder) -> Unit,
    onLongPress: (VideoFolder) -> Unit,
    onSelect: (VideoFolder) -> Unit,
    sortLabel: String,
    isAudio: Boolean,
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // An empty currentPath becomes null, so no cell counts as the current folder. The select
        // callback maps a path back to its folder: with folders at "/a" and "/b", the path "/b"
        // calls onSelect with the second folder, and a path that is not in the list does nothing.
        FolderListGridBox(
            this, currentPath.ifEmpty { null }, 0f, gridState, folders, sortLabel, emptyMap(), selection, true, onOpen, selectedPaths, onLongPress,
            { path -> folders.firstOrNull { it.path == path }?.let(onSelect) }, false, 0f,
        )
    }
}

/** The folders as Home's list, one [FolderListItemContent] row each; pinned folders are marked. */
@Composable
internal fun ListContent(
    folders: List<VideoFolder>,
    pinnedFolders: List<VideoFolder>,
    selectedPaths: Set<String>,
    currentPath: String,
    showCounts: Boolean,
    baseSpacing: Dp,
    listState: LazyListState,
    animatedSpacing: Float,
    selection: SelectionManager,
    onOpen: (VideoFolder) -> Unit,
    onLongPress: (VideoFolder) -> Unit,
    onSelect: (VideoFolder) -> Unit,
    sortLabel: String,
    isAudio: Boolean,
) {
    // Read from the injected gesture preferences as state, so the list recomposes when the setting
    // changes.
    val tapThumbnailToSelect by koinInject<GesturePreferences>().tapThumbnailToSelect.collectAsState()
    LazyColumn(Modifier.fillMaxSize(), listState) {
        // One renderer serves every row. The pinned folders are reduced to a set of paths, so each
        // row's pinned check is a set lookup and not a scan of the list.
        val row = FolderListItemContent(
            folders, currentPath.ifEmpty { null }, emptyMap(), false, null, selection, tapThumbnailToSelect,
            onOpen, pinnedFolders.map { it.path }.toSet(), {}, onLongPress, isAudio,
        )
        // Rows are keyed by bucketId, so scroll position and row state follow a folder when a new
        // sort moves it. LazyColumn rejects two folders that share a bucketId.
        items(folders.size, { folders[it].bucketId }) { with(row) { invoke(it) } }
    }
}
