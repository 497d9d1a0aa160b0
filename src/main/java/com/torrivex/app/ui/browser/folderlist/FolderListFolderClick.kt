/*
 * Adds one grid cell per folder to a lazy grid. Each cell is sized by the layout's folder span and
 * drawn as a FolderCard whose click reports that folder to the caller.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.remember
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.cards.FolderCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.utils.ResponsiveGridSpans

internal fun LazyGridScope.folderListGridFolderItems(
    folders: List<VideoFolder>,
    sized: ResponsiveGridSpans,
    onFolderClick: (VideoFolder) -> Unit,
    cardUiConfig: VideoCardUiConfig
) {
    // Cells have no key, so they are tracked by position, and an empty list adds no cells.
    items(
        count = folders.size,
        span = { GridItemSpan(sized.folderSpan) }
    ) { index ->

        val folder = folders[index]
        // Keyed on both the callback and the folder, so a shifted list or a new callback rebuilds
        // the lambda instead of reporting the wrong folder.
        val onClick = remember(
            onFolderClick,
            folder) {
            { onFolderClick(folder) }
        }

        FolderCard(
            folder = folder,
            onClick = onClick,
            config = cardUiConfig
        )
    }
}
