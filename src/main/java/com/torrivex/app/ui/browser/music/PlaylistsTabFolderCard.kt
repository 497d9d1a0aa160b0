package com.torrivex.app.ui.browser.music

import androidx.compose.runtime.Composable
import com.torrivex.app.domain.media.model.VideoFolder

/**
 * A folder of the music library as [PlaylistsTabItemContent] calls it: [isNamed] is the grid card (the list card
 * without it); [isAddToPlaylistMode] is passed as false and changes nothing.
 */
@Composable
internal fun FolderCard(
    folder: VideoFolder, onClick: () -> Unit, onLongClick: () -> Unit, isSelected: Boolean, onThumbnailClick: () -> Unit,
    newCount: Int, isAddToPlaylistMode: Boolean, isNamed: Boolean,
) = com.torrivex.app.ui.browser.cards.FolderCard(
    folder, onClick, onLongClick = onLongClick, isSelected = isSelected, onThumbnailClick = onThumbnailClick,
    newCount = newCount, isGridItem = isNamed,
)
