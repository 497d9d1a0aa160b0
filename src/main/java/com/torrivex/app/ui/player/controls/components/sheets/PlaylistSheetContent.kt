/*
 * Renders a playlist panel whose layout is chosen by the shared isExpanded state: a vertical,
 * optionally reorderable list when expanded, or a horizontal strip of 100dp tiles when collapsed.
 * A header row above both layouts shows the now-playing label, the item count, a button that
 * raises toggleState, and an expand/collapse toggle unless the panel is locked. In the expanded
 * list, drag steps reorder a local copy of the items, and the caller's onMove is invoked only
 * once, when the long-press drag ends. Both layouts share the caller's listState and report taps
 * through onItemClick with the tapped position.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import kotlinx.collections.immutable.ImmutableList
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Draws the playlist header and either the reorderable vertical list or the compact horizontal
 * strip, depending on isExpanded. Reordering needs onMove to be non-null, isReadOnly to be false
 * and at least two items. Tapping an item passes its position to onItemClick. A move is reported
 * as one onMove(from, to) call after the drag ends, never once per step. The caller's modifier
 * goes on the inner Column, not on the Surface.
 */
@Composable
fun PlaylistSheetContent(
    modifier: Modifier,
    isExpanded: MutableState<Boolean>,
    items: ImmutableList<PlaylistItem>,
    currentIndex: Int,
    onMove: ((Int, Int) -> Unit)?,
    isReadOnly: Boolean,
    listState: LazyListState,
    thumbnailRepository: ThumbnailRepository,
    onItemClick: (Int) -> Unit,
    accentColor: Color,
    showThumbnails: Boolean,
    itemCount: Int,
    toggleState: MutableState<Boolean>,
    isLocked: Boolean
) {
    // The transparent Surface only shapes the panel, rounding the top corners by 16dp and keeping
    // the bottom corners square, so whatever is behind the panel shows through.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape =
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                ),
        color = Color.Transparent
    ) {
        // Horizontal padding only in minimized mode
        val safePadding = if (!isExpanded.value) 16.dp else 0.dp

        // The horizontal padding is dropped when the panel is expanded; the header then gets its
        // own 16dp inset instead.
        Column(
            modifier =
                    modifier.padding(
                            horizontal = safePadding,
                            vertical = 8.dp
                            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // getOrNull returns null for a negative or out-of-range currentIndex, including any
            // index into an empty list, so the header then leaves out the now-playing label.
            val currentItem = items.getOrNull(currentIndex)

            // Header
            Row(
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(
                                        horizontal = if (isExpanded.value) 16.dp else 0.dp,
                                        vertical = 12.dp
                                        ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives this group all the width the button group does not use, which
                // keeps the buttons at the trailing edge.
                Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label and the bullet after it appear together, and only when
                    // currentIndex points at a real item.
                    if (currentItem != null) {
                        Text(
                                text = stringResource(
                                                R.string
                                                        .ui_now_playing
                                        ),
                                style = MaterialTheme.typography.titleSmall.copy(
                                                color = accentColor,
                                                fontWeight = FontWeight.Bold
                                        )
                        )
                        Text(
                                text = "•",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // The count comes from the itemCount parameter, not from items.size.
                    Text(
                        text = "${itemCount} items",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // This composable only ever sets toggleState to true; nothing here sets it
                    // back to false.
                    IconButton(onClick = { toggleState.value = true }) {
                        Icon(
                                imageVector =
                                        Icons.Filled.Translate,
                                contentDescription = stringResource(
                                                R
                                                        .string
                                                        .ui_track_settings
                                        )
                        )
                    }
                    // When the panel is locked, the toggle button is hidden, so the layout cannot
                    // be switched from this header.
                    if (!isLocked) {
                        // The icon shows the direction the panel will move: ExpandMore while
                        // expanded (collapse) and ExpandLess while collapsed (expand).
                        IconButton(onClick = { isExpanded.value = !isExpanded.value }) {
                            Icon(
                                    imageVector =
                                            if (isExpanded.value) Icons.Filled.ExpandMore
                                            else
                                                    Icons.Filled.ExpandLess,
                                    contentDescription =
                                            if (isExpanded.value) stringResource(
                                                            R
                                                                    .string
                                                                    .cd_collapse
                                                    )
                                            else
                                                    stringResource(
                                                            R
                                                                    .string
                                                                    .cd_expand
                                                    )
                            )
                        }
                    }
                }
            }

            // Content List
            if (isExpanded.value) {
                // Local copy of the items, reset whenever the items change
                val localItems = remember(items) { mutableStateOf<List<PlaylistItem>>(items) }

                // remember(items) already builds a new state when the items instance changes; this
                // effect also writes the latest list into it after composition.
                LaunchedEffect(items) { localItems.value = items }
                // hasMoves uses the size of the local copy, so a one-item playlist shows no drag
                // handles and ignores reorder steps.
                val hasMoves = onMove != null && !isReadOnly && localItems.value.size > 1

                // -1 means no drag is in progress; both values return to -1 whenever a drag stops.
                var dragFrom by remember { mutableIntStateOf(-1) }
                var dragTo by remember { mutableIntStateOf(-1) }
                // The library calls this for each step as the dragged item passes a neighbour, so
                // a single drag can produce several from/to pairs.
                val reorderState = rememberReorderableLazyListState(listState) { from, to ->
                    if (hasMoves) {
                        // Keep the position where the drag began; the target follows each step
                        if (dragFrom == -1) dragFrom = from.index
                        // Dragging the item at 2 down two places gives steps (2→3) and (3→4), so
                        // dragFrom stays 2, dragTo ends at 4, and onMove(2, 4) is invoked at the
                        // end.
                        dragTo = to.index
                        // Only the local copy is reordered during the drag; items is left
                        // untouched until the caller reacts to onMove.
                        val list = localItems.value.toMutableList()
                        val item = list.removeAt(from.index)
                        // The bound uses the size after removal, so in a five-item list a target
                        // of 4 is still allowed and appends the item at the end.
                        val safeIndex = to.index.coerceIn(0, list.size)
                        list.add(safeIndex, item)
                        localItems.value = list
                    }
                }

                // This list shares listState with the compact LazyRow, so the same scroll state
                // serves whichever layout is currently shown.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    contentPadding =
                            PaddingValues(bottom = 16.dp),
                ) {
                    // Compose requires keys to be unique within a lazy list. ReorderableItem below
                    // must use the same id so the library can follow the item as it moves.
                    itemsIndexed(
                            items = localItems.value,
                            key = { _, item -> item.id }
                    ) { index, item ->
                        ReorderableItem(reorderState, key = item.id) { isDragging ->
                            val isCurrentItem = item.isPlaying
                            // Dragging takes priority over the playing highlight, so a dragged
                            // current item shows surfaceVariant instead of the accent tint.
                            val backgroundColor = if (isDragging) {
                                    MaterialTheme.colorScheme.surfaceVariant
                                    } else if (isCurrentItem) {
                                    accentColor.copy(alpha = 0.15f)
                                    } else {
                                    Color.Transparent
                                    }
                            
                            // The shadow animates between 0dp and 4dp as dragging starts and
                            // stops, instead of jumping.
                            val elevation by androidx.compose.animation.core.animateDpAsState(if (isDragging) 4.dp else 0.dp, label = "elevation")

                            // index is the position in localItems, so after a local reorder the
                            // tap reports the item's new position.
                            Row(
                                modifier = Modifier.fillMaxWidth()
                                    .padding(end = 8.dp)
                                    .shadow(elevation, RoundedCornerShape(8.dp))
                                    .background(backgroundColor, RoundedCornerShape(8.dp))
                                    .clickable { onItemClick(index) }
                            ) {
                                Box(modifier = Modifier.weight(1f)) {
                                    // The outer Row handles clicks and highlighting, so the row
                                    // gets no click handler and the plain style; showThumbnails
                                    // controls its isExpanded flag.
                                    PlaylistItemRow(
                                        item = item,
                                        onClick = null, // Handled by Row
                                        isCurrentItem = false, // Default style
                                        isExpanded = showThumbnails,
                                        thumbnailRepository = thumbnailRepository,
                                        modifier = Modifier
                                    )
                                }
                                
                                // The 48dp handle uses a long-press drag, so a short tap on the
                                // row still reaches onItemClick instead of starting a drag.
                                if (hasMoves) {
                                    Box(modifier = Modifier
                                        .fillMaxHeight()
                                        .width(48.dp)
                                        .longPressDraggableHandle(
                                            onDragStopped = {
                                                // Report the finished move once the drag ends
                                                if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
                                                    // A drag that ends where it began (dragFrom equals
                                                    // dragTo) or that never moved (an index still -1)
                                                    // reports nothing.
                                                    onMove?.invoke(dragFrom, dragTo)
                                                }
                                                dragFrom = -1
                                                dragTo = -1
                                            }
                                        )
                                        .pointerHoverIcon(PointerIcon.Hand),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Icon(
                                            Icons.Filled.DragHandle,
                                            contentDescription = "Reorder",
                                            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Compact Horizontal
                val rowSafePadding = if (isExpanded.value) 16.dp else 0.dp
                // The compact strip renders items directly instead of localItems and has no drag
                // support.
                LazyRow(
                    state = listState,
                    modifier = Modifier,
                    contentPadding =
                            PaddingValues(
                                    horizontal = rowSafePadding,
                                    vertical = 12.dp
                            ),
                    horizontalArrangement =
                            Arrangement.spacedBy(12.dp)
                ) {
                    // The same id keys are used here, so items keep their identity when the panel
                    // switches between layouts.
                    itemsIndexed(
                            items = items,
                            key = { _, item -> item.id }
                    ) { index, item ->
                        Box(
                            modifier =
                                    Modifier.width(100.dp)
                                            .clickable { onItemClick(index) }
                        ) {
                            // Unlike the expanded list, the tile shows the playing state itself
                            // through isCurrentItem, and its tap is handled by the surrounding
                            // Box.
                            PlaylistItemRow(
                                item = item,
                                isCurrentItem = item.isPlaying,
                                isExpanded = showThumbnails,
                                thumbnailRepository = thumbnailRepository,
                                modifier = Modifier
                            )
                        }
                    }
                }
            }
        }
    }
}
