package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.cards.FolderCard
import java.util.ArrayList

/** Row content for the folder list: one [FolderCard] for the folder at the given index. */
internal fun folderListItemContent(
    folders: ArrayList<VideoFolder>,
    onFolderClick: (VideoFolder) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val folder = folders[index]
    FolderCard(
        folder = folder,
        onClick = { onFolderClick(folder) },
        isSelected = false,
        onLongClick = {},
        isSelectionMode = false,
        onThumbnailClick = { onFolderClick(folder) },
        newVideoCount = 0,
        isGridItem = false,
    )
}

/** Cell content for the folder grid: one [FolderCard] in grid form for the folder at the given index. */
internal fun folderGridItemContent(
    folders: ArrayList<VideoFolder>,
    onFolderClick: (VideoFolder) -> Unit,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val folder = folders[index]
    FolderCard(
        folder = folder,
        onClick = { onFolderClick(folder) },
        isSelected = false,
        onLongClick = {},
        isSelectionMode = false,
        onThumbnailClick = { onFolderClick(folder) },
        newVideoCount = 0,
        isGridItem = true,
    )
}
