package com.torrivex.app.ui.browser.videolist

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

internal fun LazyListScope.VideoListItems(items: List<Any>, query: String, selectionManager: SelectionManager<Uri>, onItemClick: (Int, Uri) -> Unit, onItemLongClick: (Uri) -> Unit, onSelectionChange: (Boolean) -> Unit, onItemMenu: (Uri) -> Unit, showHeaders: Boolean, density: Density, onScrollIndex: (Int) -> Unit, compact: Boolean, config: VideoCardUiConfig, selectedCount: State<Int>, focusedIndex: State<Int>, spacing: Int) {
    // Same keying rule as the grid: item toString values must be unique.
    items(
        count = items.size,
        key = { index -> items[index].toString() },
        contentType = { "video" }
    ) { index ->
        val item = items[index]
        // Same branching as the grid. List cards also get showHeaders, density and onScrollIndex
        // for group headers. The index given to onItemClick is the position among all items,
        // folders and tabs included. Tabs and unmatched types draw nothing but keep their slot.
        when (item) {
            is FolderItem -> VideoFolderCard(item, query, selectionManager.isActive, selectionManager.count, selectionManager.isMode { it in item.videoUris.map { it.toString() }.toSet() }, { onSuccess -> selectionManager.onFolderToggle(item.videoUris.map { it.toString() }.toSet(), item.videoUris, onClick = { selectionManager.onSelectionChange(true); onSuccess?.invoke() }) }, compact = compact, statusBarPadding = 0.0f)
            is MediaFile -> VideoCard(item, query, if (selectionManager.isActive) index != selectedCount.value else false, if (selectionManager.isActive) item.uri in selectionManager.selection else false, { onItemClick(index, item.uri) }, { onItemLongClick(item.uri) }, { onItemMenu(item.uri) }, grid = false, showGroupHeaders = showHeaders, density = density, onScrollToFolder = onScrollIndex, compact = compact, uiConfig = config, statusBarPadding = 0.0f)
            is BrowserSection.Tabs -> Unit
        }
    }
}
