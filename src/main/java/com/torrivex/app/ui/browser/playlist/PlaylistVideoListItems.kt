/*
 * Builds the rows of a reorderable playlist list. As a LazyListScope function it creates one
 * ReorderableItemContent that holds all shared settings and states, then registers one lazy item
 * per list entry, each calling that content with its row index. Row keys come from each entry's
 * playlist item id, the same key the reorderable wrapper uses.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager
import sh.calvin.reorderable.ReorderableLazyListState

internal class PlaylistVideoListItems(
    private val list: List<PlaylistVideoItem>,
    private val reorderableState: ReorderableLazyListState,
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
) : (LazyListScope) -> Unit {
    override fun invoke(content: LazyListScope) {
        // Built once per invocation and shared by every row. Per-row data is looked up by index,
        // so rows read the list this object was created with.
        val itemContent = ReorderableItemContent(
            reorderableState = reorderableState,
            list = list,
            selectionEnabled = selectionEnabled,
            onItemClick = onItemClick,
            selectionManager = selectionManager,
            item = item,
            onItemLongClick = onItemLongClick,
            onItemMenu = onItemMenu,
            showIndex = showIndex,
            selectedCount = selectedCount,
            cardConfig = cardConfig,
            showThumbnails = showThumbnails,
            selectedState = selectedState,
            draggingState = draggingState
        )
        // Keying rows by id rather than by position lets the lazy list keep each row's state while
        // the row moves during a drag.
        content.items(
            count = list.size,
            key = { list[it].playlistItem.id },
            itemContent = { index -> itemContent(this, index) }
        )
    }
}
