package com.torrivex.app.ui.browser.videolist

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

internal fun LazyGridScope.VideoGridItems(items: List<VideoWithPlaybackInfo>, query: String?, selectionManager: SelectionManager, onItemClick: ((Video, Boolean) -> Unit)?, onItemLongClick: (Video) -> Unit, onSelectionChange: (Video) -> Unit, onItemMenu: (Video) -> Unit, onScrollIndex: (Video) -> Unit, columns: Int, gridSpacing1: Int, gridSpacing2: Int, compact: Boolean, config: VideoCardUiConfig, selectedCount: State<*>, focusedIndex: State<*>) {
    // Keys are the videos' paths, so every video needs a distinct path because Compose rejects
    // duplicate keys.
    items(
        count = items.size,
        key = { index -> items[index].video.path },
        contentType = { "video" }
    ) { index ->
        // One swipeable cell (VideoListScreenLambda18) per video; the index is its place in items.
        VideoListScreenLambda18(items, query, selectionManager, onItemClick, onItemLongClick, onSelectionChange, onItemMenu, onScrollIndex, columns, gridSpacing1, gridSpacing2, compact, config, selectedCount, focusedIndex)(this, index, currentComposer, 0)
    }
}
