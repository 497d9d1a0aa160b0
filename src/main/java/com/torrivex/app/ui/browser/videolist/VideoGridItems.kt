package com.torrivex.app.ui.browser.videolist

import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State

import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

internal fun LazyGridScope.VideoGridItems(items: List<Any>, query: String, selectionManager: SelectionManager<Uri>, onItemClick: (Int, Uri) -> Unit, onItemLongClick: (Uri) -> Unit, onSelectionChange: (Boolean) -> Unit, onItemMenu: (Uri) -> Unit, onScrollIndex: (Int) -> Unit, columns: Int, gridSpacing1: Int, gridSpacing2: Int, compact: Boolean, config: VideoCardUiConfig, selectedCount: State<Int>, focusedIndex: State<Int>) {
    // Keys are items[index].toString(), so every item needs a distinct string form because Compose
    // rejects duplicate keys. One content type is shared by folders and files, so both reuse the
    // same slot pool.
    items(
        count = items.size,
        key = { index -> items[index].toString() },
        contentType = { "video" }
    ) { index ->
        val item = items[index]
        // Folder selection matches the string forms of its video URIs. After a toggle,
        // selectionManager.onSelectionChange(true) runs before the optional onSuccess. Both
        // MediaFile selection flags are false whenever selectionManager is inactive. The index
        // given to onItemClick counts folders and tabs too. Tabs and any other type take a keyed
        // slot but draw nothing.
        when (item) {
            is FolderItem -> VideoFolderCard(item, query, selectionManager.isActive, selectionManager.count, selectionManager.isMode { it in item.videoUris.map { it.toString() }.toSet() }, { onSuccess -> selectionManager.onFolderToggle(item.videoUris.map { it.toString() }.toSet(), item.videoUris, onClick = { selectionManager.onSelectionChange(true); onSuccess?.invoke() }) }, compact = compact, statusBarPadding = 0.0f)
            is MediaFile -> VideoCard(item, query, if (selectionManager.isActive) index != selectedCount.value else false, if (selectionManager.isActive) item.uri in selectionManager.selection else false, { onItemClick(index, item.uri) }, { onItemLongClick(item.uri) }, { onItemMenu(item.uri) }, grid = true, compact = compact, uiConfig = config, statusBarPadding = 0.0f)
            is BrowserSection.Tabs -> Unit
        }
    }
}
