/*
 * Draws one file-browser entry. A Folder is turned into a VideoFolder for FolderCard, with its
 * path passed in both the first and third positions, and a file's video goes to VideoCard. Both
 * kinds of card get the same selected flag and thumbnail handler. compactLayout reaches only
 * FolderCard, and showDetails becomes VideoCard's subtitle indicator.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.runtime.Composable
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.cards.FolderCard
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * One entry of the file-system browser: a folder as a [FolderCard], a file as a [VideoCard].
 * Selected and highlighted entries are drawn selected; a thumbnail tap while selecting toggles
 * the entry.
 */
@Composable
internal fun FileSystemItemCard(
    item: FileSystemItem,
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
    compactLayout: Boolean = false,
) {
    // An entry is drawn as selected when its path is in selectedPaths or equals highlightedPath.
    val selected = item.path in selectedPaths || item.path == highlightedPath
    // While selection is active, a thumbnail tap toggles the item in selectionManager instead of
    // opening it; a tap on the card itself still calls onItemClick.
    val onThumb = if (selectionActive) ({ selectionManager.toggle(item) }) else ({ onItemClick(item) })
    when (item) {
        is FileSystemItem.Folder -> FolderCard(
            folder = VideoFolder(item.path, item.name, item.path, item.videoCount, item.totalSize, item.totalDuration, item.lastModified),
            onClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
            newCount = item.newCount,
            isSelected = selected,
            onThumbnailTap = onThumb,
            isGridItem = compactLayout,
        )
        is FileSystemItem.VideoFile -> VideoCard(
            video = item.video,
            onClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
            selected = selected,
            onThumbClick = onThumb,
            showSubtitleIndicator = showDetails,
        )
    }
}
