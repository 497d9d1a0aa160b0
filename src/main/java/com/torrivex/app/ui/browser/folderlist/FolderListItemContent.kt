package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * List variant: one FileSystemItemCard per entry, all sharing the same display settings and
 * callbacks.
 */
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
    // Keying by path keeps each card's state with its entry when the list is reordered or
    // filtered. Paths must be unique, since a lazy list fails on duplicate keys.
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

/**
 * Grid variant of the list above, adding compactLayout. No span is given, so each entry takes a
 * single grid cell.
 */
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
    // Uses the count and index form, but the key is still the path, so the same uniqueness rule
    // applies.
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
