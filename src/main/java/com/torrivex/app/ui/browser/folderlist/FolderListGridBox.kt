/*
 * Shows video folders as a lazy grid inside a BoxWithConstraints and can overlay a scroll bar on
 * its right edge. Column count comes from user preferences read through Koin, or from the measured
 * width when manual columns are off. The folder list and selection inputs go into FolderGridItems.
 * It builds the grid's content lambda, and FolderItemContent draws each cell. The scroll bar reads
 * the same gridState as the grid, so both follow one scroll position.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.torrivex.app.preferences.preference.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.browser.components.ExpressiveScrollBar

/**
 * The boxScope must be the scope that hosts this grid, because its maxWidth sets the automatic
 * column count and its align places the scroll bar.
 */
@Composable
fun FolderListGridBox(
    boxScope: BoxWithConstraintsScope,
    folderPath: String?,
    bottomPadding: Float,
    gridState: LazyGridState,
    folders: List<com.torrivex.app.domain.media.model.VideoFolder>,
    folderKey: String,
    selectionMap: Map<String, Any?>,
    selectionManager: com.torrivex.app.ui.browser.selection.SelectionManager,
    isSelecting: Boolean,
    onFolderClick: (com.torrivex.app.domain.media.model.VideoFolder) -> Unit,
    selectedIds: Set<String>,
    onFolderLongClick: (com.torrivex.app.domain.media.model.VideoFolder) -> Unit,
    onSelectionToggle: (String?) -> Unit,
    showScrollBar: Boolean,
    scrollBarOffset: Float
) {
    val prefs = org.koin.compose.koinInject<com.torrivex.app.preferences.BrowserPreferences>()
    val isManualColumns by prefs.manualGridColumnsEnabled.collectAsState()
    val portraitColumns by prefs.folderGridColumnsPortrait.collectAsState()
    val landscapeColumns by prefs.folderGridColumnsLandscape.collectAsState()
    val configuration = androidx.compose.ui.platform.LocalConfiguration.current
    val isLandscape = configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    // Orientation only picks which manual column preference applies; the automatic count uses
    // width alone.
    val currentManualColumns = if (isLandscape) landscapeColumns else portraitColumns
    // Uses the smallest screen width, so a device counts as a tablet in both orientations.
    val isTablet = configuration.smallestScreenWidthDp >= 600
    val dualPaneEnabled by prefs.dualPaneForTablet.collectAsState()
    val isDualPane = isTablet && dualPaneEnabled
    // When true, this becomes hideCount, and cells are told not to show their count
    // (FolderItemContent gets !hideCount).
    val hasDualPaneFolder = isDualPane && folderPath != null

    // The same 8dp goes into the grid's start and end content padding and is taken off the width
    // below, so the column estimate matches the real inner width.
    val gridHPad = 8

    // Automatic column count: one column per 100dp of width left after padding and spacing
    val availableWidth = boxScope.maxWidth.value - gridHPad * 2
    val targetCardSize = 100f
    // 2dp is used for both row and column gaps.
    val spacing = 2f
    // One gap is subtracted before dividing. For example, 360dp gives 344 available, (344 − 2) /
    // 100 = 3.42, so 3 columns. A 100dp box gives 0.82, which becomes 0 and is raised to 1.
    val autoSpans = maxOf(1, ((availableWidth - spacing) / targetCardSize).toInt())
    // A stored manual count of 0 or less is clamped to one column.
    val spanCount = if (isManualColumns) maxOf(currentManualColumns, 1) else autoSpans

    // The content lambda is remembered, so it is rebuilt only when one of the listed keys changes.
    // Any new input that cells read must be added to this key list, or cells will show stale
    // values.
    androidx.compose.foundation.lazy.grid.LazyVerticalGrid(
        columns = androidx.compose.foundation.lazy.grid.GridCells.Fixed(spanCount),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(start = gridHPad.dp, end = gridHPad.dp, bottom = bottomPadding.dp),
        verticalArrangement = Arrangement.spacedBy(spacing.dp),
        horizontalArrangement = Arrangement.spacedBy(spacing.dp),
        content = remember(
            folders, folderKey, selectionMap, isDualPane, folderPath, selectionManager, isSelecting,
            onFolderClick, selectedIds, onFolderLongClick, onSelectionToggle, hasDualPaneFolder, showScrollBar
        ) {
            // Cells are keyed by bucketId, which the lazy grid requires to be unique across
            // folders.
            FolderGridItems(
                folders = folders,
                folderKey = folderKey,
                selectionMap = selectionMap,
                isDualPane = isDualPane,
                folderPath = folderPath,
                selectionManager = selectionManager,
                isSelecting = isSelecting,
                onFolderClick = onFolderClick,
                selectedIds = selectedIds,
                onFolderLongClick = onFolderLongClick,
                onSelectionToggle = onSelectionToggle,
                hideCount = hasDualPaneFolder,
                showScrollBar = showScrollBar
            )
        }
    )

    // Scroll bar (grid mode)
    if (folders.isNotEmpty() && scrollBarOffset > 0.01f) {
        // The offset also acts as the bar's opacity, and values at or below 0.01 skip the bar
        // entirely.
        val scrollAlpha = scrollBarOffset
        // align is a BoxScope modifier, so the bar is built in the box's scope.
        with(boxScope) {
            // Bottom padding follows the grid's bottomPadding plus 6dp so the bar ends above that
            // area. getOrNull gives a null label for an index outside the list.
            ExpressiveScrollBar(
                gridState = gridState,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 2.dp, top = 6.dp, bottom = (bottomPadding + 6).dp)
                    .graphicsLayer { alpha = scrollAlpha },
                indexLabel = { index: Int -> folders.getOrNull(index)?.name }
            )
        }
    }
}

/** The folder cells of [FolderListGridBox]: one [FolderItemContent] cell per folder, keyed by bucket. */
private fun FolderGridItems(
    folders: List<com.torrivex.app.domain.media.model.VideoFolder>,
    folderKey: String,
    selectionMap: Map<String, Any?>,
    isDualPane: Boolean,
    folderPath: String?,
    selectionManager: com.torrivex.app.ui.browser.selection.SelectionManager,
    isSelecting: Boolean,
    onFolderClick: (com.torrivex.app.domain.media.model.VideoFolder) -> Unit,
    selectedIds: Set<String>,
    onFolderLongClick: (com.torrivex.app.domain.media.model.VideoFolder) -> Unit,
    onSelectionToggle: (String?) -> Unit,
    hideCount: Boolean,
    showScrollBar: Boolean,
): androidx.compose.foundation.lazy.grid.LazyGridScope.() -> Unit = {
    val cell = FolderItemContent(
        folders, folderKey, selectionMap.mapValues { it.value as? Int ?: 0 }, isDualPane, folderPath, selectionManager, isSelecting,
        onFolderClick, selectedIds, onFolderLongClick, { onSelectionToggle(it.path) }, !hideCount, showScrollBar,
    )
    items(folders.size, { folders[it].bucketId }) { cell(this, it) }
}
