/*
 * Lays out a browser screen as a fixed-column lazy grid, where the available width picks the
 * column count and the per-item spans. All folders are emitted first, followed by all videos. The
 * spans object is computed once per measure and handed to both item builders, so folder and video
 * cells share one layout.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.utils.calculateResponsiveGridSpans

@Composable
internal fun FolderListGridContent(
    bottomPadding: Dp,
    folders: List<VideoFolder>,
    onFolderClick: (VideoFolder) -> Unit,
    videos: List<Video>,
    selectionActive: State<Boolean>,
    onVideoClick: (Video) -> Unit,
    cardUiConfig: VideoCardUiConfig
) {
    BoxWithConstraints {
        val sized = calculateResponsiveGridSpans(maxWidth)

        // Padding is 8dp on every side, with the caller's bottomPadding added underneath. For
        // example, a 56dp bottom bar gives 64dp, so the last row scrolls clear of it.
        LazyVerticalGrid(
            columns = GridCells.Fixed(sized.spans),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, bottomPadding + 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            folderListGridFolderItems(folders, sized, onFolderClick, cardUiConfig)
            folderListGridVideoItems(videos, sized, onVideoClick, selectionActive, cardUiConfig)
        }
    }
}
