/*
 * Shows the video browser body as a fixed-column grid or a single-column list, depending on mode,
 * with an optional scroll bar drawn over it. Each branch puts a lazy container in a full-size Box,
 * fills it through the matching item builder (VideoGridItems or VideoListItems), then places
 * ExpressiveScrollBar at the right edge, bound to the same scroll state. The caller owns the
 * scroll states, the fade alpha and the drag flag: this code reads the alpha and writes drag
 * changes back.
 */
package com.torrivex.app.ui.browser.videolist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.components.ExpressiveScrollBar
import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * gridState is used only in GRID mode. listState, showHeaders, density and listSpacing are used
 * only in LIST mode. bottomPadding goes into the content padding, so the last items can scroll
 * clear of anything below.
 */
@Composable
internal fun VideoListContent(
    mode: MediaLayoutMode,
    columns: Int,
    bottomPadding: Dp,
    gridState: LazyGridState,
    items: List<VideoWithPlaybackInfo>,
    query: String?,
    selectionManager: SelectionManager,
    onItemClick: ((Video, Boolean) -> Unit)?,
    onItemLongClick: (Video) -> Unit,
    onSelectionChange: (Video) -> Unit,
    selectedCount: State<*>,
    onItemMenu: (Video) -> Unit,
    focusedIndex: State<*>,
    onScrollIndex: (Video) -> Unit,
    gridSpacing1: Int,
    gridSpacing2: Int,
    compact: Boolean,
    config: VideoCardUiConfig,
    showScrollBar: Boolean,
    headerHeight: Dp,
    footerHeight: Dp,
    scrollAlpha: State<Float>,
    scrollDragging: MutableState<Boolean>,
    listState: LazyListState,
    showHeaders: Boolean,
    density: Density,
    listSpacing: Int
) {
    // This when is an expression with no else, so it must cover every MediaLayoutMode value, and
    // adding a mode breaks compilation here. For example, GRID with columns = 3 gives 3, and LIST
    // gives 1.
    val effectiveColumns = when (mode) {
        MediaLayoutMode.GRID -> columns
        MediaLayoutMode.LIST -> 1
    }

    // Every mode other than GRID takes the list branch below.
    if (mode == MediaLayoutMode.GRID) {
        Box(modifier = Modifier.fillMaxSize()) {
            // GridCells.Fixed rejects a count of zero or less, so columns must be at least 1 in
            // GRID mode.
            LazyVerticalGrid(
                columns = GridCells.Fixed(effectiveColumns),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = bottomPadding),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Cells get effectiveColumns as their column count, matching the grid's own
                // layout.
                VideoGridItems(
                    items = items, query = query, selectionManager = selectionManager,
                    onItemClick = onItemClick, onItemLongClick = onItemLongClick,
                    onSelectionChange = onSelectionChange, onItemMenu = onItemMenu,
                    onScrollIndex = onScrollIndex, columns = effectiveColumns,
                    gridSpacing1 = gridSpacing1, gridSpacing2 = gridSpacing2,
                    compact = compact, config = config, selectedCount = selectedCount,
                    focusedIndex = focusedIndex
                )
            }

            // The bar is composed only while alpha is above 0.01. A fully faded bar leaves
            // composition, and crossing that threshold recomposes this Box.
            if (showScrollBar && scrollAlpha.value > 0.01f) {
                // The bottom inset covers header and footer plus 6dp (e.g. 56 + 80 + 6 = 142dp),
                // so the track stops above them. Alpha is set in graphicsLayer so the fade only
                // redraws.
                // Drag state goes to the caller-owned scrollDragging.
                ExpressiveScrollBar(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(
                            top = 6.dp,
                            end = 2.dp,
                            bottom = headerHeight + footerHeight + 6.dp
                        )
                        .graphicsLayer { alpha = scrollAlpha.value },
                    gridState = gridState,
                    onDraggingChanged = { scrollDragging.value = it }
                )
            }
        }
    } else {
        Box(modifier = Modifier.fillMaxSize()) {
            // Unlike the grid, no arrangement spacing is set here. Row spacing is passed to the
            // rows as listSpacing.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = bottomPadding)
            ) {
                // Only the list path passes showHeaders and density to the rows.
                VideoListItems(
                    items = items, query = query, selectionManager = selectionManager,
                    onItemClick = onItemClick, onItemLongClick = onItemLongClick,
                    onSelectionChange = onSelectionChange, onItemMenu = onItemMenu,
                    showHeaders = showHeaders, density = density, onScrollIndex = onScrollIndex,
                    compact = compact, config = config, selectedCount = selectedCount,
                    focusedIndex = focusedIndex, spacing = listSpacing
                )
            }

            // This uses the same visibility threshold as the grid bar.
            if (showScrollBar && scrollAlpha.value > 0.01f) {
                // This mirrors the grid scroll bar, with the same inset, fade and drag reporting,
                // but follows listState.
                ExpressiveScrollBar(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(
                            top = 6.dp,
                            end = 2.dp,
                            bottom = headerHeight + footerHeight + 6.dp
                        )
                        .graphicsLayer { alpha = scrollAlpha.value },
                    listState = listState,
                    onDraggingChanged = { scrollDragging.value = it }
                )
            }
        }
    }
}
