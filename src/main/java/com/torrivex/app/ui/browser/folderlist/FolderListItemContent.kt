/*
 * Feeds file-system entries into lazy lists and lazy grids, and renders video folders as
 * FolderCards showing recent, new-count, dual-pane, selection and pin state. Both extension
 * functions pass every entry, keyed by its path, straight to FileSystemItemCard with the same
 * shared inputs; only the grid form adds compactLayout. The class holds the state for a whole
 * folder list and is invoked per index from a lazy item scope, deriving each card's flags from its
 * maps and sets at that moment.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.selection.SelectionManager
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.cards.FolderCard

internal fun LazyListScope.folderListItemContent(
    items: List<FileSystemItem>,
    currentPath: String,
    itemDetails: Map<String, Any?>,
    showDetails: Boolean,
    highlightedPath: String,
    selectionManager: SelectionManager,
    selectionActive: Boolean,
    onItemClick: (FileSystemItem) -> Unit,
    selectedPaths: Set<String>,
    onItemLongClick: (FileSystemItem) -> Unit,
    onItemMenuClick: (FileSystemItem) -> Unit,
    useSquareCorners: Boolean
) {
    // Keys must be unique, so two entries with the same path would make Compose throw. Keying by
    // path keeps an item's state with it when entries are inserted or removed.
    items(
        items = items,
        key = { it.path }
    ) { item ->
        FileSystemItemCard(
            item,
            currentPath,
            itemDetails,
            showDetails,
            highlightedPath,
            selectionManager,
            selectionActive,
            onItemClick,
            selectedPaths,
            onItemLongClick,
            onItemMenuClick,
            useSquareCorners
        )
    }
}

internal fun LazyGridScope.folderListGridItemContent(
    items: List<FileSystemItem>,
    currentPath: String,
    itemDetails: Map<String, Any?>,
    showDetails: Boolean,
    highlightedPath: String,
    selectionManager: SelectionManager,
    selectionActive: Boolean,
    onItemClick: (FileSystemItem) -> Unit,
    selectedPaths: Set<String>,
    onItemLongClick: (FileSystemItem) -> Unit,
    onItemMenuClick: (FileSystemItem) -> Unit,
    useSquareCorners: Boolean,
    compactLayout: Boolean
) {
    // Uses the same path key as the list form, looked up by index because this grid builder is
    // count-based.
    items(
        count = items.size,
        key = { index -> items[index].path }
    ) { index ->
        FileSystemItemCard(
            items[index],
            currentPath,
            itemDetails,
            showDetails,
            highlightedPath,
            selectionManager,
            selectionActive,
            onItemClick,
            selectedPaths,
            onItemLongClick,
            onItemMenuClick,
            useSquareCorners,
            compactLayout
        )
    }
}

// Renders one folder row of the folder list as a FolderCard.
class FolderListItemContent(
    private val items: List<VideoFolder>,
    private val recentlyPlayedParent: String?,
    private val newCountByBucketId: Map<String, Int>,
    private val isDualPaneActive: Boolean,
    private val selectedFolderBucketId: String?,
    private val selectionManager: SelectionManager,
    private val tapThumbnailToSelect: Boolean,
    private val onFolderClick: (VideoFolder) -> Unit,
    private val pinnedFolderPaths: Set<String>,
    private val onTogglePin: (VideoFolder) -> Unit,
    private val onFolderLongClick: (VideoFolder) -> Unit,
    private val audioOnly: Boolean,
) {
    /**
     * Reads items[index] directly, so the index must lie within 0 until items.size. Selection
     * state is read from selectionManager during composition.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val folder = items[index]
        val isRecent = recentlyPlayedParent == folder.path
        // Folders missing from the map count as zero new items.
        val newCount = newCountByBucketId[folder.bucketId] ?: 0
        // The dual-pane highlight needs both the dual-pane flag and a matching bucket id. With the
        // flag off, a matching id still gives false.
        val isSelected = isDualPaneActive && folder.bucketId == selectedFolderBucketId
        val isFolderSelected = selectionManager.isSelected(folder)
        // With tapThumbnailToSelect on, tapping the thumbnail toggles selection; otherwise it
        // opens the folder, just like the card click. Each lambda is remembered on its inputs, so
        // it stays the same object across recompositions.
        val folderTapAction: () -> Unit = if (tapThumbnailToSelect) {
            remember(selectionManager, folder) { { selectionManager.toggle(folder) } }
        } else {
            remember(onFolderClick, folder) { { onFolderClick(folder) } }
        }
        val isPinned = pinnedFolderPaths.contains(folder.path)
        // While selection mode is on, no pin toggle is passed, so pinning is unavailable during a
        // multi-select.
        val folderPinAction: (() -> Unit)? = if (!selectionManager.isInSelectionMode) {
            remember(onTogglePin, folder) { { onTogglePin(folder) } }
        } else {
            null
        }
        // The icon appears for exactly the folders counted as pinned, because it uses the same
        // path lookup as isPinned.
        val folderCardPinIcon: (@Composable () -> Unit)? =
            if (pinnedFolderPaths.contains(folder.path)) {
                { Icon(Icons.Default.PushPin, modifier = Modifier.size(18.dp), contentDescription = "Pinned", tint = Color.Unspecified) }
            } else null
        // This is true for every card once dual-pane has a selection, unlike isSelected, which is
        // true only for the matching folder.
        val hasDualPaneSelection = isDualPaneActive && selectedFolderBucketId != null
        FolderCard(
            folder = folder,
            onClick = remember(onFolderClick, folder) { { onFolderClick(folder) } },
            onLongClick = remember(onFolderLongClick, folder) { { onFolderLongClick(folder) } },
            isRecentFolder = isRecent,
            newCount = newCount,
            isDualPaneSelected = isSelected,
            isSelected = isFolderSelected,
            onThumbnailTap = folderTapAction,
            pinIcon = folderCardPinIcon,
            isPinned = isPinned,
            onPinToggle = folderPinAction,
            isDualPaneMode = hasDualPaneSelection,
            audioOnly = audioOnly,
        )
    }
}
