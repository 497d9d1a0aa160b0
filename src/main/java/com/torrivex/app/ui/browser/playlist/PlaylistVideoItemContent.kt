/*
 * Renders one row of a playlist's video list. It takes the item at index, works out its watched
 * progress and whether it is the playing entry, then shows either an M3U card or a regular video
 * card, followed by an optional drag handle. Click callbacks are wrapped in
 * PlaylistVideoItemAction objects held by remember, keyed on callback and item, so the same object
 * is kept across recompositions until one of them changes. Selection is read from the shared
 * SelectionManager, and selection mode and compact layout are read from State values, so changes
 * to them recompose the row.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.browser.cards.M3UVideoCard
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager
import sh.calvin.reorderable.ReorderableCollectionItemScope

class PlaylistVideoItemContent(
    private val playlistItems: List<PlaylistVideoItem>,
    private val index: Int,
    private val isM3U: Boolean,
    private val onEditLicense: ((PlaylistVideoItem) -> Unit)?,
    private val selectionManager: SelectionManager,
    private val selectedItem: PlaylistVideoItem?,
    private val onPlay: (PlaylistVideoItem) -> Unit,
    private val onMore: (PlaylistVideoItem) -> Unit,
    private val showDuration: Boolean,
    private val count: Int,
    private val config: VideoCardUiConfig,
    private val isReorderable: Boolean,
    private val isSelectionMode: State<Boolean>,
    private val isCompact: State<Boolean>
) {
    @Composable
    operator fun invoke(reorderAdapter: ReorderableCollectionItemScope, isDragging: Boolean) {
        // index must be within playlistItems, or this throws.
        val item = playlistItems[index]
        val entity = item.playlistItem
        val video = item.video
        val pos = entity.lastPosition
        val duration = video.duration
        // Watched share of the video in percent, only when both values are known
        val progress = if (pos > 0 && duration > 0) {
            (pos.toFloat() / duration.toFloat() * 100f)
        } else {
            null
        }
        // Matches on the playlist entry id rather than the video, so a video listed twice is
        // marked only at the entry that is selected.
        val isPlaying = selectedItem?.playlistItem?.id == entity.id
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isM3U) {
                val selected = selectionManager.isSelected(item)
                val isFavorite = entity.isFavorite

                M3UVideoCard(
                    itemName = video.displayName,
                    itemPath = video.path,
                    sortType = entity.tvgLogo,
                    groupTitle = entity.groupTitle,
                    hasLicense = !entity.licenseType.isNullOrBlank() || !entity.licenseKey.isNullOrBlank(),
                    hasUserAgent = !entity.userAgent.isNullOrBlank(),
                    onClick = remember(onPlay, item) { PlaylistVideoItemAction(onPlay, item, 1) },
                    modifier = Modifier.weight(1f),
                    onMoreClick = remember(onMore, item) { PlaylistVideoItemAction(onMore, item, 2) },
                    onFavoriteClick = onEditLicense?.let { remember(it, item) { PlaylistVideoItemAction(it, item, 0) } },
                    selectedOverride = selected,
                    hasPlaylist = isPlaying,
                    isFavorite = isFavorite,
                    cachedItem = video
                )
            } else {
                val selected = selectionManager.isSelected(item)

                VideoCard(
                    item = if (showDuration && !video.isAudio) video.copy() else video,
                    hasPlaylist = isPlaying,
                    selectedOverride = selected,
                    onThumbnailClick = if (isSelectionMode.value) {
                        remember(selectionManager, item) { { selectionManager.toggle(item) } }
                    } else {
                        remember(onPlay, item) { PlaylistVideoItemAction(onPlay, item, 3) }
                    },
                    onClick = remember(onPlay, item) { PlaylistVideoItemAction(onPlay, item, 4) },
                    modifier = Modifier.weight(1f),
                    arrowText = isCompact.value,
                    rotateText = (if (showDuration) count else null),
                    onMoreClick = remember(onMore, item) { PlaylistVideoItemAction(onMore, item, 5) },
                    config = config,
                    itemWidth = (if (showDuration) count else null),
                    progressPercent = progress
                )
            }
            // Drag handle, only shown while the list can be reordered
            if (isReorderable) {
                IconButton(
                    onClick = {},
                    modifier = with(reorderAdapter) { Modifier.size(48.dp).draggableHandle() },
                    content = dragHandleIcon
                )
            }
        }
    }
}
