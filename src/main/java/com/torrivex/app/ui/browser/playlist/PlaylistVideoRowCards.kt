package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.ThumbnailQuality
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * A playlist entry's video card as [PlaylistVideoItemContent] calls it: [hasPlaylist] marks the entry last played,
 * [selectedOverride] the selection, [progressPercent] (0 to 100) the watched share. [arrowText], [rotateText] and
 * [itemWidth] are passed by the row and change nothing on the card.
 */
@Composable
internal fun VideoCard(
    item: Video, hasPlaylist: Boolean, selectedOverride: Boolean, onThumbnailClick: () -> Unit, onClick: () -> Unit,
    modifier: Modifier, arrowText: Boolean, rotateText: Int?, onMoreClick: () -> Unit, config: VideoCardUiConfig,
    itemWidth: Int?, progressPercent: Float?,
) = com.torrivex.app.ui.browser.cards.VideoCard(
    item, onClick, modifier, isSelected = selectedOverride, onThumbnailClick = onThumbnailClick, config = config,
    progress = progressPercent?.div(100f), isRecentlyPlayed = hasPlaylist, onMenuClick = onMoreClick,
)

/** The drag handle's icon in a playlist row. */
internal val dragHandleIcon: @Composable () -> Unit = { Icon(Icons.Default.DragHandle, null) }

/**
 * An open playlist's entries as a plain list, in their order (no reordering): [headerContent] first while [showHeader],
 * then a row per entry. While [enabled] (selection mode) a tap toggles the entry's selection instead of opening it.
 */
@Composable
fun PlaylistVideoListContent(
    list: List<PlaylistVideoItem>, showHeader: Boolean, selectionManager: SelectionManager?, enabled: Boolean,
    headerContent: @Composable () -> Unit, onItemClick: (PlaylistVideoItem) -> Unit, onItemLongClick: ((PlaylistVideoItem) -> Unit)?,
    onItemMenu: ((PlaylistVideoItem) -> Unit)?, listState: LazyListState, modifier: Modifier, showIndex: Boolean, showThumbnails: Boolean,
) {
    val config = VideoCardUiConfig(false, showThumbnails, false, false, false, false, true, false, false, 0, false, true, false, ThumbnailQuality.Medium)
    LazyColumn(modifier, listState) {
        if (showHeader) item { headerContent() }
        itemsIndexed(list, key = { _, item -> item.playlistItem.id }) { index, item ->
            val selected = selectionManager?.isSelected(item) == true
            PlaylistVideoCardWithDragHandle(
                item, false, { if (enabled && selectionManager != null) selectionManager.toggle(item) else onItemClick(item) },
                { onItemLongClick?.invoke(item) }, { onItemMenu?.invoke(item) }, showIndex, index, enabled, selected,
                selectionManager?.selectedCount ?: 0, config, Modifier, false, showThumbnails,
            )
        }
    }
}
