/*
 * Wraps a single call to FolderListContent, forwarding every constructor value unchanged. A caller
 * can gather the folder list's inputs once and render them later by invoking the instance.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * Holds the inputs for both grid and list rendering at once: listState and gridState side by side,
 * plus the layout mode and the isGrid flag. Which of these is used is decided inside
 * FolderListContent.
 */
internal class FolderListColumnContent(
    private val folders: List<VideoFolder>,
    private val pinnedFolders: List<VideoFolder>,
    private val selectedPaths: Set<String>,
    private val currentPath: String,
    private val showCounts: Boolean,
    private val sortLabel: String,
    private val isScanning: Boolean,
    private val isEmpty: Boolean,
    private val layoutMode: MediaLayoutMode,
    private val isGrid: Boolean,
    private val baseSpacing: Dp,
    private val listState: LazyListState,
    private val gridState: androidx.compose.foundation.lazy.grid.LazyGridState,
    private val animatedSpacing: MutableState<Float>,
    private val selection: SelectionManager,
    private val onOpen: (VideoFolder) -> Unit,
    private val onLongPress: (VideoFolder) -> Unit,
    private val onSelect: (VideoFolder) -> Unit,
    private val onMenu: (VideoFolder) -> Unit,
    private val emptyHint: String?,
    private val isAudio: Boolean
) {
    /**
     * animatedSpacing is passed as the MutableState itself, not its value. Reading it is therefore
     * left to FolderListContent and does not happen in this function's composition.
     */
    @Composable
    operator fun invoke() {
        // Folder list
        FolderListContent(
            folders = folders,
            pinnedFolders = pinnedFolders,
            selectedPaths = selectedPaths,
            currentPath = currentPath,
            showCounts = showCounts,
            sortLabel = sortLabel,
            isScanning = isScanning,
            isEmpty = isEmpty,
            layoutMode = layoutMode,
            isGrid = isGrid,
            baseSpacing = baseSpacing,
            listState = listState,
            gridState = gridState,
            animatedSpacing = animatedSpacing,
            selection = selection,
            onOpen = onOpen,
            onLongPress = onLongPress,
            onSelect = onSelect,
            onMenu = onMenu,
            emptyHint = emptyHint,
            isAudio = isAudio
        )
    }
}
