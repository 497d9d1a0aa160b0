/*
 * Draws one playlist entry as a Material3 ListItem whose taps and long presses go through
 * combinedClickable on the whole row. The headline is the video's display name, cut to two lines
 * with an ellipsis unless the card config allows unlimited lines. The leading slot shows a check
 * when selected, otherwise the position when showIndex is set, otherwise nothing. The trailing row
 * holds the remove button and, outside selection mode, the drag handle.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.torrivex.app.R
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig

/**
 * One row of an open playlist: its position (with [showIndex]), name, the remove button
 * ([onMenu]) and the drag handle that [dragHandleModifier] makes draggable (hidden in selection
 * mode). The row last played, the selected and the dragged rows are tinted.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlaylistVideoCardWithDragHandle(
    item: PlaylistVideoItem,
    isPlaying: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onMenu: () -> Unit,
    showIndex: Boolean,
    index: Int,
    isSelectionMode: Boolean,
    isSelected: Boolean,
    selectedCount: Int,
    cardConfig: VideoCardUiConfig,
    dragHandleModifier: Modifier,
    isDragging: Boolean,
    showThumbnail: Boolean,
) {
    val colors = MaterialTheme.colorScheme
    // A playing row only recolours its name to primary. The container turns secondaryContainer
    // while the row is dragged or selected, and stays surface otherwise.
    ListItem(
        headlineContent = {
            Text(
                item.video.displayName, color = if (isPlaying) colors.primary else colors.onSurface,
                maxLines = if (cardConfig.unlimitedNameLines) Int.MAX_VALUE else 2, overflow = TextOverflow.Ellipsis,
            )
        },
        leadingContent = when {
            // Selection wins over the index: a selected row shows the check even when showIndex is
            // set.
            isSelected -> { { Icon(Icons.Default.CheckCircle, null, tint = colors.primary) } }
            // index is 0-based, so the first row shows 1.
            showIndex -> { { Text((index + 1).toString()) } }
            else -> null
        },
        trailingContent = {
            Row {
                // The remove button stays visible in selection mode too; it only calls onMenu, so
                // what removing does is up to the caller.
                IconButton(onClick = onMenu) { Icon(Icons.Default.Delete, stringResource(R.string.ui_remove_from_playlist)) }
                // Only this icon carries dragHandleModifier, so a drag starts from the handle and
                // not from the rest of the row.
                if (!isSelectionMode) Icon(Icons.Default.DragHandle, null, dragHandleModifier)
            }
        },
        colors = ListItemDefaults.colors(
            containerColor = if (isDragging || isSelected) colors.secondaryContainer else colors.surface,
        ),
        modifier = Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick),
    )
}
