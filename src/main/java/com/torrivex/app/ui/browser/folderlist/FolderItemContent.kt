/*
 * Renders one folder cell of a lazy grid. invoke takes the folder at the given index from the
 * shared list, derives that cell's flags and passes them to FolderCard, binding each stored
 * callback to that folder.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.cards.FolderCard
import com.torrivex.app.ui.browser.selection.SelectionManager

internal class FolderItemContent(
    private val folders: List<VideoFolder>,
    private val currentPath: String,
    private val counts: Map<String, Int>,
    private val showHighlight: Boolean,
    private val highlightedBucketId: String?,
    private val selection: SelectionManager,
    private val selectionLongPress: Boolean,
    private val onOpen: (VideoFolder) -> Unit,
    private val selectedPaths: Set<String>,
    private val onSelect: (VideoFolder) -> Unit,
    private val onMenu: (VideoFolder) -> Unit,
    private val showBadge: Boolean,
    private val animateSelection: Boolean
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val folder =
            folders[index]
        val path = folder.path
        val folderBucketId = folder.bucketId
        val isActiveFolder = (currentPath == path)
        // Counts are keyed by bucket id, not by path, so a bucket with no entry shows a count of
        // 0.
        val count = (counts[folderBucketId] ?: 0)
        // The highlight needs both the highlight switch and a matching bucket id. With
        // showHighlight false, no cell is marked, even the highlighted bucket.
        val isFreshlyScanned: Boolean =
            showHighlight && folderBucketId == highlightedBucketId
        val isSelected = selection.isSelected(folder)
        val onLongPress: () -> Unit
        // With selectionLongPress set, a long press toggles this folder in the selection.
        // Otherwise a long press opens the folder, the same as a tap.
        if (selectionLongPress) {
            onLongPress = { selection.toggle(folder) }
        } else {
            onLongPress = { onOpen(folder) }
        }
        // Outside selection mode the card gets a select toggle for this folder. In selection mode
        // it receives null instead.
        val onSelectToggle: (() -> Unit)?
        if (!selection.isInSelectionMode()) {
            onSelectToggle = { onSelect(folder) }
        } else {
            onSelectToggle = null
        }
        val then: () -> Unit = { onMenu(folder) }
        // Multi-selection is read from selectedPaths by path, separately from the SelectionManager
        // state behind isSelected.
        val contains = selectedPaths.contains(path)
        FolderCard(
            folder,
            { onOpen(folder) },
            isActive = isActiveFolder,
            onMoreClick = then,
            isSelected = isSelected,
            onLongPress = onLongPress,
            videoCount = count,
            isFreshlyScanned = isFreshlyScanned,
            isForSelection = true,
            isMultiSelected = contains,
            onSelectToggle = onSelectToggle,
            showBadge = showBadge,
            animateSelection = animateSelection
        )
    }
}
