/*
 * Renders one row of the reorderable playlist. It looks up the entry by index, wraps it in a
 * ReorderableItem keyed by its playlist item id, and feeds a drag-handle card with selection,
 * dragging and now-playing flags read from shared state.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

internal class ReorderableItemContent(
    private val reorderableState: ReorderableLazyListState,
    private val list: List<PlaylistVideoItem>,
    private val selectionEnabled: Boolean,
    private val onItemClick: (PlaylistVideoItem) -> Unit,
    private val selectionManager: SelectionManager,
    private val item: PlaylistVideoItem,
    private val onItemLongClick: (PlaylistVideoItem) -> Unit,
    private val onItemMenu: (PlaylistVideoItem) -> Unit,
    private val showIndex: Boolean,
    private val selectedCount: Int,
    private val cardConfig: VideoCardUiConfig,
    private val showThumbnails: Boolean,
    private val selectedState: State<Set<Int?>>,
    private val draggingState: State<Set<Int?>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within list bounds; the caller sets the lazy item count to list.size.
        val playlistItem = list[index]
        val itemId = playlistItem.playlistItem.id

        scope.ReorderableItem(
            state = reorderableState,
            key = itemId,
        ) {
            // Selection is ignored outside selection mode, so ids still left in the set do not
            // highlight rows then.
            val selected = selectionEnabled && itemId in selectedState.value
            val dragging = itemId in draggingState.value

            // In selection mode a tap toggles the id in the selection manager; otherwise it opens
            // the item. isPlaying compares the entry with item by equality. The handle modifier
            // comes from the ReorderableItem scope and marks where a drag can start.
            PlaylistVideoCardWithDragHandle(
                item = playlistItem,
                isPlaying = playlistItem == item,
                onClick = {
                    if (selectionEnabled) selectionManager.toggle(itemId)
                    else onItemClick(playlistItem)
                },
                onLongClick = { onItemLongClick(playlistItem) },
                onMenu = { onItemMenu(playlistItem) },
                showIndex = showIndex,
                index = index,
                isSelectionMode = selectionEnabled,
                isSelected = selected,
                selectedCount = selectedCount,
                cardConfig = cardConfig,
                dragHandleModifier = Modifier.draggableHandle(),
                isDragging = dragging,
                showThumbnail = showThumbnails,
            )
        }
    }
}
