package com.torrivex.app.ui.browser.videolist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Density

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

internal fun LazyListScope.VideoListItems(items: List<VideoWithPlaybackInfo>, query: String?, selectionManager: SelectionManager, onItemClick: ((Video, Boolean) -> Unit)?, onItemLongClick: (Video) -> Unit, onSelectionChange: (Video) -> Unit, onItemMenu: (Video) -> Unit, showHeaders: Boolean, density: Density, onScrollIndex: (Video) -> Unit, compact: Boolean, config: VideoCardUiConfig, selectedCount: State<*>, focusedIndex: State<*>, spacing: Int) {
    // Keys are the videos' paths, so every video needs a distinct path because Compose rejects
    // duplicate keys.
    items(
        count = items.size,
        key = { index -> items[index].video.path },
        contentType = { "video" }
    ) { index ->
        // One swipeable row (VideoListScreenLambda15) per video; the index is its place in items.
        VideoListScreenLambda15(items, query, selectionManager, onItemClick, onItemLongClick, onSelectionChange, onItemMenu, showHeaders, density, onScrollIndex, compact, config, selectedCount, focusedIndex, spacing)(this, index, currentComposer, 0)
    }
}
