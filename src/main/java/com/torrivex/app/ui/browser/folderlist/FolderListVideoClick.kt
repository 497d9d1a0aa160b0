/*
 * Adds one grid cell per video to a lazy grid, sized by the layout's video span and drawn as a
 * square-cornered VideoCard. Both the tap and the play button call onVideoClick with that cell's
 * video, while a long press does nothing.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.utils.ResponsiveGridSpans

internal fun LazyGridScope.folderListGridVideoItems(
    videos: List<Video>,
    sized: ResponsiveGridSpans,
    onVideoClick: (Video) -> Unit,
    selectionActive: State<Boolean>,
    cardUiConfig: VideoCardUiConfig
) {
    // Cells have no key, so they are tracked by index. With, say, 4 columns and a video span of 1,
    // four cards fill each row.
    items(
        count = videos.size,
        span = { GridItemSpan(sized.videoSpan) }
    ) { index ->

        val video = videos[index]
        // isSelectionMode follows the shared selection flag, so every card shows the same value.
        val isSelectionMode = selectionActive.value
        val onClick = remember(
            onVideoClick,
            video) {
            { onVideoClick(video) }
        }
        // Remembered without keys, so each cell keeps one empty lambda for its lifetime.
        val onLongClick = remember { {} }
        val onPlayClick = remember(onVideoClick, video) {
            { onVideoClick(video) }
        }

        // Square corners here differ from the list rows, which pass false.
        VideoCard(
            video = video,
            onClick = onClick,
            isSelectionMode = isSelectionMode,
            onLongClick = onLongClick,
            onPlayClick = onPlayClick,
            useSquareCorners = true,
            config = cardUiConfig
        )
    }
}
