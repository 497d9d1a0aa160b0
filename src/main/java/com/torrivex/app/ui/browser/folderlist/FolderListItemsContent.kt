/*
 * Adds one list row per video to a lazy column, drawing each as a rounded VideoCard. Both the tap
 * and the play button report that video to the caller.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig

internal fun LazyListScope.folderListVideoItems(
    videos: List<Video>,
    onVideoClick: (Video) -> Unit,
    cardUiConfig: VideoCardUiConfig,
    selectionActive: State<Boolean>
) {
    // Each row reads the shared selection State itself, so a flag change recomposes the rows
    // without rebuilding the list. Rows have no key and are tracked by position.
    items(
        items = videos
    ) { video ->

        val isSelectionMode = selectionActive.value
        val onClick = remember(
            onVideoClick,
            video) {
            { onVideoClick(video) }
        }
        val onLongClick = remember { {} }
        val onPlayClick = remember(onVideoClick, video) {
            { onVideoClick(video) }
        }

        VideoCard(
            video = video,
            onClick = onClick,
            isSelectionMode = isSelectionMode,
            onLongClick = onLongClick,
            onPlayClick = onPlayClick,
            useSquareCorners = false,
            config = cardUiConfig
        )
    }
}
