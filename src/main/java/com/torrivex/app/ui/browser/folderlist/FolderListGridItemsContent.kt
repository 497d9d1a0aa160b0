/*
 * Adds one list row per folder to a lazy column, drawing each as a FolderCard whose click passes
 * that folder to the caller.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.cards.FolderCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig

internal fun LazyListScope.folderListFolderItems(
    folders: List<VideoFolder>,
    onFolderClick: (VideoFolder) -> Unit,
    cardUiConfig: VideoCardUiConfig
) {
    // No key is given, so rows are identified by position. Remembering the click lambda on the
    // folder as well keeps it pointing at the right item.
    items(
        items = folders
    ) { folder ->

        val onClick = remember(onFolderClick, folder) {
            { onFolderClick(folder) }
        }

        FolderCard(
            folder = folder,
            onClick = onClick,
            config = cardUiConfig
        )
    }
}
