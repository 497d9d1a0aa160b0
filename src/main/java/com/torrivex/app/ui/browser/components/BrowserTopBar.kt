/*
 * Draws the media browser's bars: a floating bottom action bar, a top bar that switches between a
 * title bar and a selection bar, and a draggable scroll bar for lazy lists and grids.
 * BrowserTopBar only routes its optional callbacks to NormalTopBar or SelectionTopBar, and in
 * those bars an action button appears only when its callback is non-null. ExpressiveScrollBar
 * turns the lazy state's layout info into a 0..1 thumb progress. It records item sizes and strides
 * seen on each frame in an AxisObservationTracker, and it maps finger positions back to item
 * indices that it scrolls to. addVideosToPlaybackQueue inserts videos into the shared
 * PlaybackSession queue while holding the session lock. The median and stride helpers at the end
 * supply the scroll bar's estimates.
 */
package com.torrivex.app.ui.browser.components

import android.content.Context
import android.content.res.Configuration
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.AddToQueue
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DriveFileMove
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.QueuePlayNext
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.ui.theme.DarkMode
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons as AppIcons
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.controls.components.tvFocusHighlight
import com.torrivex.app.ui.player.forLocalPath
import com.torrivex.app.ui.player.insert
import com.torrivex.app.ui.theme.AppMotion
import com.torrivex.app.ui.theme.LocalThemeTransitionState
import com.torrivex.app.ui.theme.ThemeTransitionState
import com.torrivex.app.preferences.preference.collectAsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import kotlin.concurrent.withLock
import kotlin.math.roundToInt

/**
 * Shows a pill of icon buttons that slides in from below its own bounds. Each button is drawn only
 * when its show flag is true. Play next and Add to queue are drawn only when their callbacks are
 * non-null. Buttons grow from 48/24 dp to 56/28 dp on screens whose smallest width is at least 600
 * dp.
 */
@Composable
fun BrowserBottomBar(
    isVisible: Boolean,
    onCopyClick: () -> Unit,
    onMoveClick: () -> Unit,
    onRenameClick: () -> Unit = {},
    onDeleteClick: () -> Unit,
    onAddToPlaylistClick: () -> Unit,
    onShareClick: () -> Unit,
    onPlayNextClick: (() -> Unit)? = null,
    onAddToQueueClick: (() -> Unit)? = null,
    modifier: Modifier,
    showCopy: Boolean = true,
    showMove: Boolean = true,
    showRename: Boolean = false,
    showDelete: Boolean,
    showAddToPlaylist: Boolean = true,
    showShare: Boolean = true,
) {
    val configuration = LocalConfiguration.current
    // Uses the smallest width, so a 600 dp tablet counts as a tablet in either orientation, while
    // a phone turned to landscape does not.
    val isTablet = configuration.smallestScreenWidthDp >= 600
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Last shown button set, kept so the bar does not change its content while animating out
    val lastShowCopy = remember { mutableStateOf(showCopy) }
    val lastShowMove = remember { mutableStateOf(showMove) }
    val lastShowRename = remember { mutableStateOf(showRename) }
    val lastShowDelete = remember { mutableStateOf(showDelete) }
    val lastShowAddToPlaylist = remember { mutableStateOf(showAddToPlaylist) }
    val lastShowShare = remember { mutableStateOf(showShare) }
    val lastShowPlayNext = remember { mutableStateOf(onPlayNextClick != null) }
    val lastShowAddToQueue = remember { mutableStateOf(onAddToQueueClick != null) }
    // These are written during composition only while the bar is visible. After isVisible turns
    // false they still hold the button set of the last visible frame. Callers can therefore clear
    // flags or callbacks at the same moment they hide the bar, and the exiting pill keeps its
    // buttons instead of shrinking mid-animation.
    if (isVisible) {
        lastShowCopy.value = showCopy
        lastShowMove.value = showMove
        lastShowRename.value = showRename
        lastShowDelete.value = showDelete
        lastShowAddToPlaylist.value = showAddToPlaylist
        lastShowShare.value = showShare
        lastShowPlayNext.value = onPlayNextClick != null
        lastShowAddToQueue.value = onAddToQueueClick != null
    }
    // While visible the live flags are used directly; during the exit animation the remembered
    // ones are used.
    val copyVisible = if (isVisible) showCopy else lastShowCopy.value
    val moveVisible = if (isVisible) showMove else lastShowMove.value
    val renameVisible = if (isVisible) showRename else lastShowRename.value
    val deleteVisible = if (isVisible) showDelete else lastShowDelete.value
    val addToPlaylistVisible = if (isVisible) showAddToPlaylist else lastShowAddToPlaylist.value
    val shareVisible = if (isVisible) showShare else lastShowShare.value
    val playNextVisible = if (isVisible) onPlayNextClick != null else lastShowPlayNext.value
    val addToQueueVisible = if (isVisible) onAddToQueueClick != null else lastShowAddToQueue.value

    // The enter slide uses the app's expressive spring. The exit uses dampingRatio 1 with
    // stiffness 1500, so it leaves quickly without overshoot. The { it } lambdas make the slide
    // offset equal to the bar's full height.
    val enterSpring = AppMotion.Spatial.ExpressiveDp
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = slideInVertically(
            spring(dampingRatio = enterSpring.dampingRatio, stiffness = enterSpring.stiffness),
        ) { it } + fadeIn(),
        exit = slideOutVertically(spring(dampingRatio = 1f, stiffness = 1500f)) { it } + fadeOut(),
    ) {
        val buttonSize = if (isTablet) 56.dp else 48.dp
        val iconSize = if (isTablet) 28.dp else 24.dp
        // navigationBarsPadding lifts the pill above the system navigation area, and landscape
        // halves the vertical margin to 8 dp.
        Surface(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = if (isLandscape) 8.dp else 16.dp),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            tonalElevation = 3.dp,
            shadowElevation = 6.dp,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BrowserBottomBarButton(copyVisible, onCopyClick, AppIcons.Shared.ContentCopy, stringResource(R.string.copy), buttonSize, iconSize)
                BrowserBottomBarButton(moveVisible, onMoveClick, AppIcons.Shared.DriveFileMove, stringResource(R.string.move), buttonSize, iconSize)
                BrowserBottomBarButton(renameVisible, onRenameClick, AppIcons.Shared.DriveFileRenameOutline, stringResource(R.string.rename), buttonSize, iconSize)
                BrowserBottomBarButton(deleteVisible, onDeleteClick, AppIcons.Shared.Delete, stringResource(R.string.delete), buttonSize, iconSize)
                // The nullable callback is wrapped in a lambda. The button can still be drawn from
                // the remembered set after the callback has become null, and a tap then does
                // nothing.
                BrowserBottomBarButton(playNextVisible, { onPlayNextClick?.invoke() }, AppIcons.Shared.SkipNext, stringResource(R.string.play_next), buttonSize, iconSize)
                BrowserBottomBarButton(addToQueueVisible, { onAddToQueueClick?.invoke() }, AppIcons.Shared.AddToQueue, stringResource(R.string.add_to_queue), buttonSize, iconSize)
                BrowserBottomBarButton(shareVisible, onShareClick, AppIcons.Shared.Share, stringResource(R.string.share), buttonSize, iconSize)
                BrowserBottomBarButton(addToPlaylistVisible, onAddToPlaylistClick, AppIcons.Shared.PlaylistAdd, stringResource(R.string.add_to_playlist), buttonSize, iconSize)
            }
        }
    }
}

/**
 * Emits nothing at all when not visible, so hidden buttons take no space and the Row's 4 dp
 * spacing closes up around them. The tint defaults to the theme's primary color.
 */
@Composable
fun BrowserBottomBarButton(
    visible: Boolean,
    onClick: () -> Unit,
    icon: AppIcon,
    contentDescription: String,
    buttonSize: Dp,
    iconSize: Dp,
    tint: Color = MaterialTheme.colorScheme.primary,
) {
    if (visible) {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .tvFocusHighlight(CircleShape, focusedScale = 1.06f)
                .size(buttonSize),
        ) {
            Icon(
                imageVector = icon.imageVector,
                contentDescription = contentDescription,
                modifier = Modifier.size(iconSize),
                tint = tint,
            )
        }
    }
}

/**
 * Picks a bar only from isInSelectionMode. Selection callbacks go to SelectionTopBar, and title,
 * navigation and browse callbacks go to NormalTopBar. extraActions is passed to both: it comes
 * first among the selection actions, and between view mode and settings in the normal bar.
 */
@Composable
fun BrowserTopBar(
    title: String,
    isInSelectionMode: Boolean,
    selectedCount: Int,
    totalCount: Int,
    onExitSelectionMode: () -> Unit,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    onViewModeClick: (() -> Unit)? = null,
    onSearchClick: (() -> Unit)? = null,
    onSortClick: (() -> Unit)? = null,
    onSettingsClick: (() -> Unit)? = null,
    onPlayClick: (() -> Unit)? = null,
    onShareClick: (() -> Unit)? = null,
    isSingleSelection: Boolean = false,
    onRenameClick: (() -> Unit)? = null,
    onInfoClick: (() -> Unit)? = null,
    onCopyClick: (() -> Unit)? = null,
    onMoveClick: (() -> Unit)? = null,
    onDeleteClick: (() -> Unit)? = null,
    onSelectAllClick: (() -> Unit)? = null,
    onInvertSelectionClick: (() -> Unit)? = null,
    onDeselectAllClick: (() -> Unit)? = null,
    leadingActions: @Composable RowScope.() -> Unit = {},
    middleActions: @Composable RowScope.() -> Unit = {},
    extraActions: @Composable RowScope.() -> Unit = {},
    onTitleClick: (() -> Unit)? = null,
    onTitleLongClick: (() -> Unit)? = null,
    onAddToPlaylistClick: (() -> Unit)? = null,
    showQueueActions: Boolean = false,
    onPlayNextClick: (() -> Unit)? = null,
    onAddToQueueClick: (() -> Unit)? = null,
    colors: TopAppBarColors? = null,
    showThemeToggle: Boolean = false,
    selectionTrailingActions: @Composable RowScope.() -> Unit = {},
) {
    Box(modifier = modifier) {
    if (isInSelectionMode) {
        // Arguments are positional and many are nullable lambdas of the same type. Their order
        // must match SelectionTopBar's parameter list exactly, because a swap still compiles but
        // wires buttons to the wrong actions.
        SelectionTopBar(
            selectedCount,
            totalCount,
            onExitSelectionMode,
            onPlayClick,
            onShareClick,
            isSingleSelection,
            onRenameClick,
            onInfoClick,
            onCopyClick,
            onMoveClick,
            onDeleteClick,
            onSelectAllClick,
            onInvertSelectionClick,
            onDeselectAllClick,
            showQueueActions,
            onPlayNextClick,
            onAddToPlaylistClick,
            onAddToQueueClick,
            colors,
            extraActions,
            selectionTrailingActions,
        )
    } else {
        // The trailing false is isSearchActive, so the title stays clickable and the theme toggle
        // can show here.
        NormalTopBar(
            title,
            onBackClick,
            onViewModeClick,
            onSearchClick,
            onSortClick,
            onSettingsClick,
            leadingActions,
            middleActions,
            extraActions,
            onTitleClick,
            onTitleLongClick,
            colors,
            showThemeToggle,
            false,
        )
    }
    }
}

/**
 * Draws a track, a thumb that follows the list or grid position, and a touch strip. Dragging in
 * the strip picks an item index and scrolls there. When both states are given, the list is the one
 * that gets scrolled. The bar fades in while scrolling or dragging and fades out hideDelayMillis
 * after both stop.
 */
@Composable
fun ExpressiveScrollBar(
    modifier: Modifier,
    listState: LazyListState? = null,
    gridState: LazyGridState? = null,
    thumbHeight: Dp = 54.dp,
    collapsedWidth: Dp = 8.dp,
    expandedWidth: Dp = 24.dp,
    thumbInset: Dp = 4.dp,
    thumbCornerRadius: Dp = 6.dp,
    edgePadding: Dp = 4.dp,
    trackWidth: Dp = 8.dp,
    indexLabel: ((Int) -> String?)? = null,
    touchTargetWidth: Dp = 40.dp,
    iconSize: Dp = 10.dp,
    hideDelayMillis: Long = 700L,
    onDraggingChanged: (Boolean) -> Unit = {},
) {
    // The bar scrolls its own list or grid to the dragged-to index. Remembered, so the gesture
    // detector keyed on it is not restarted by a recomposition in the middle of a drag.
    val scrollScope = rememberCoroutineScope()
    // scrollToItem returns Unit, so the elvis reaches the grid only when listState is null. A list
    // state therefore takes priority.
    val onScrollToIndex: (Int) -> Unit = remember(listState, gridState, scrollScope) {
        { index -> scrollScope.launch { listState?.scrollToItem(index) ?: gridState?.scrollToItem(index) } }
    }
    // Each tracker is recreated when its state object changes, so sizes seen in one list are never
    // applied to another.
    val listTracker = remember(listState) { AxisObservationTracker() }
    val gridTracker = remember(gridState) { AxisObservationTracker() }

    var isIndicatorVisible by remember { mutableStateOf(false) }
    val isScrollingState = remember { mutableStateOf(false) }
    // -1 marks idle: no finger progress and no target index. targetProgress and the glyph bubble
    // test for values of 0 or more.
    val dragCurrentProgress = remember { mutableFloatStateOf(-1f) }
    val dragIndex = remember { mutableIntStateOf(-1) }
    // The metrics are captured once at drag start, so finger positions map against fixed totals
    // while scrollToItem moves the content underneath. finishDrag clears them.
    val dragScrollStats = remember { mutableStateOf<ScrollMetrics?>(null) }
    val grabOffsetPx = remember { mutableStateOf<Float?>(null) }
    // Holds a progress from 0 to 1, and the thumb's y offset is this value times thumbTravelPx.
    val thumbProgress = remember { Animatable(0f) }
    val isThumbGrabbed = remember { mutableStateOf(false) }
    val isRecentlyScrolled = remember { mutableStateOf(false) }
    // The gesture lambdas live until a pointerInput key changes, so they read the callback through
    // this updated state and never call a stale one.
    val onDraggingChanged by rememberUpdatedState(onDraggingChanged)

    val primary = MaterialTheme.colorScheme.primary
    val secondaryContainer = MaterialTheme.colorScheme.secondaryContainer

    // With the defaults this is 24 + 4 = 28 dp, which is more than the 8 dp collapsed width. The
    // outer box is then 28 + 4 = 32 dp wide.
    val activeWidth = (expandedWidth + thumbInset).coerceAtLeast(collapsedWidth)
    val thumbCornerRadiusPx = with(LocalDensity.current) { thumbCornerRadius.toPx() }

    // True only during a drag: both flags are set at drag start and cleared together in
    // finishDrag.
    val isActive = isIndicatorVisible || isScrollingState.value
    val isScrollInProgress by remember(listState, gridState) {
        derivedStateOf { listState?.isScrollInProgress == true || gridState?.isScrollInProgress == true }
    }
    // isRecentlyScrolled keeps the bar shown through the hide delay after movement stops.
    val isVisible = isActive || isScrollInProgress || isRecentlyScrolled.value

    val opacity by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = tween(durationMillis = 220, easing = FastOutSlowInEasing),
        label = "expressive_scroll_visibility_alpha",
    )
    // The thumb widens and its arrows fade in only while dragging; ordinary scrolling keeps it at
    // the collapsed width.
    val indicatorWidth by animateDpAsState(
        targetValue = if (isActive) activeWidth else collapsedWidth,
        animationSpec = tween(durationMillis = 200),
        label = "expressive_scroll_width",
    )
    val iconAlpha by animateFloatAsState(
        targetValue = if (isActive) 1f else 0f,
        animationSpec = tween(durationMillis = 200),
        label = "expressive_scroll_icon_alpha",
    )

    // Keeps the bar shown for a moment after scrolling or dragging stops
    LaunchedEffect(isScrollInProgress, isActive, hideDelayMillis) {
        // Each key change restarts the effect and cancels a pending delay. For example, if
        // scrolling stops and starts again 300 ms later, the 700 ms wait is abandoned and the bar
        // never hides.
        if (isScrollInProgress || isActive) {
            isRecentlyScrolled.value = true
        } else {
            delay(hideDelayMillis)
            isRecentlyScrolled.value = false
        }
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxHeight()
            .width(activeWidth + edgePadding),
    ) {
        // The thumb's top can travel from 0 to maxHeight minus the thumb height. For example, a
        // 1000 px track with a 135 px thumb gives 865 px of travel. The travel is kept at least 1.
        val thumbHeightPx = with(LocalDensity.current) { thumbHeight.toPx() }
        // Distance the thumb can travel along the track
        val thumbTravelPx = (constraints.maxHeight - thumbHeightPx).coerceAtLeast(1f)

        // Lazy layouts report only the visible items, so this estimates the total content length.
        // It uses exact per-index sizes and strides recorded in the tracker, and a representative
        // stride for everything else through distanceBeforeIndex. It then derives the scroll
        // offset, the maximum offset, the highest useful first index and the progress.
        // thumbTravelPx is passed along as the height that touch positions are divided by.
        fun getScrollStats(): ScrollMetrics {
            val totalItemsCount: Int
            val scrollOffsetPx: Float
            val maxScrollOffsetPx: Float
            val maxScrollIndex: Int
            if (listState != null) {
                val layoutInfo = listState.layoutInfo
                val visibleItems = layoutInfo.visibleItemsInfo
                val viewportStartOffset = layoutInfo.viewportStartOffset
                val spacing = layoutInfo.mainAxisItemSpacing
                totalItemsCount = layoutInfo.totalItemsCount
                if (visibleItems.isEmpty()) {
                    // If nothing is laid out yet, it returns neutral metrics with progress 0 and
                    // records nothing.
                    return ScrollMetrics(0f, 1f, totalItemsCount, 1, 1)
                }
                // Called before any observation, so the tracker sees the current item count and
                // spacing first.
                listTracker.resetIfNeeded(totalItemsCount, spacing)
                val observedSizes = listTracker.observedItemSizesPx
                if (visibleItems.isNotEmpty()) {
                    // This frame's median stride and median item size are offered to the tracker
                    // as one representative sample.
                    listTracker.observeRepresentativeSample(
                        estimateListFallbackStridePx(spacing, visibleItems),
                        medianOrNull(visibleItems.mapTo(ArrayList(visibleItems.size)) { it.size.toFloat() }),
                    )
                    // Sizes are stored per item index and kept at least 1 px, so a zero-height
                    // item never records 0.
                    visibleItems.forEach { observedSizes[it.index] = it.size.toFloat().coerceAtLeast(1f) }
                    // A stride is recorded only between adjacent indices. For example, item 4 at
                    // offset 120 and item 5 at 200 record 80 for index 4, and a gap in the indices
                    // would span more than one item.
                    visibleItems.zipWithNext().forEach { (first, second) ->
                        if (second.index == first.index + 1) {
                            listTracker.observeStride(first.index, second.offset - first.offset)
                        }
                    }
                    val lastVisible = visibleItems.last()
                    // The last visible item has no visible successor, so its size plus spacing
                    // stands in for its stride. This is skipped for the final item, since nothing
                    // follows it.
                    if (lastVisible.index < totalItemsCount - 1) {
                        listTracker.observeStride(lastVisible.index, lastVisible.size + spacing)
                    }
                }
                val viewportSizePx = (layoutInfo.viewportEndOffset - viewportStartOffset).toFloat().coerceAtLeast(1f)
                val strideEstimate = estimateListFallbackStridePx(spacing, visibleItems)
                // Once the tracker holds any stride sample it wins over this frame's estimate,
                // which keeps the thumb from jittering as different items come into view.
                val stridePx = if (listTracker.representativeStrideSampleCount > 0) {
                    listTracker.representativeStridePx
                } else {
                    strideEstimate.coerceAtLeast(1f)
                }
                val sizeEstimate = medianOrNull(visibleItems.mapTo(ArrayList(visibleItems.size)) { it.size.toFloat() }) ?: 1f
                val itemSizePx = if (listTracker.representativeItemSizeSampleCount > 0) {
                    listTracker.representativeItemSizePx
                } else {
                    sizeEstimate.coerceAtLeast(1f)
                }
                // For example, a 1600 px viewport with an 80 px stride gives 20 items on screen;
                // the count is at least 1.
                val visibleItemCount = (viewportSizePx / stridePx).coerceAtLeast(1f)
                val lastIndex = (totalItemsCount - 1).coerceAtLeast(0)
                // The distance before the first visible index, from the tracker, plus how far that
                // item is scrolled off the top. For example, with 800 px before index 10 and 30 px
                // scrolled into it, the offset is 830 px.
                scrollOffsetPx = (listTracker.distanceBeforeIndex(listState.firstVisibleItemIndex, stridePx) +
                    listState.firstVisibleItemScrollOffset).coerceAtLeast(0f)
                // viewportStartOffset is negative by the leading content padding, so negating it
                // and adding afterContentPadding counts the padding at both ends.
                val trailingPaddingPx = (-viewportStartOffset + layoutInfo.afterContentPadding).toFloat()
                val distanceToLastPx = listTracker.distanceBeforeIndex(lastIndex, stridePx)
                // Uses the last item's exact size if it has ever been seen, otherwise the
                // representative size. For example, with 7920 px before it, an 80 px last item, a
                // 1600 px viewport and no padding, the maximum offset is 6400 px.
                val lastItemSizePx = observedSizes[lastIndex] ?: itemSizePx.coerceAtLeast(1f)
                maxScrollOffsetPx = (lastItemSizePx + distanceToLastPx - viewportSizePx + trailingPaddingPx).coerceAtLeast(1f)
                // The highest first-visible index that still fills the viewport. For example, 100
                // items with 20 on screen gives 80. It is at least 1.
                maxScrollIndex = (totalItemsCount - visibleItemCount).toInt().coerceAtLeast(1)
            } else {
                // With neither a list nor a grid there is nothing to measure, so neutral metrics
                // are returned.
                if (gridState == null) {
                    return ScrollMetrics(0f, 1f, 0, 1, 1)
                }
                val layoutInfo = gridState.layoutInfo
                totalItemsCount = layoutInfo.totalItemsCount
                val viewportStartOffset = layoutInfo.viewportStartOffset
                val maxSpan = layoutInfo.maxSpan
                val spacing = layoutInfo.mainAxisItemSpacing
                gridTracker.resetIfNeeded(totalItemsCount, spacing)
                val observedSizes = gridTracker.observedItemSizesPx
                val isVertical = layoutInfo.orientation == Orientation.Vertical

                // Group the visible items into lines along the scroll axis
                val itemsByLine = LinkedHashMap<Int, MutableList<LazyGridItemInfo>>()
                // Line means row in a vertical grid and column in a horizontal one. Items with a
                // negative line are left out, and the grid tracker's indices are line numbers, not
                // item indices.
                for (item in layoutInfo.visibleItemsInfo) {
                    val line = if (isVertical) item.row else item.column
                    if (line >= 0) {
                        itemsByLine.getOrPut(line) { ArrayList() }.add(item)
                    }
                }
                // Each line's offset is its smallest item offset and its size is its largest item,
                // so a line with mixed heights counts at its tallest.
                val lines = itemsByLine.entries.map { (line, items) ->
                    VisibleGridLineMetrics(
                        line,
                        items.minOf { if (isVertical) it.offset.y else it.offset.x },
                        items.maxOf { if (isVertical) it.size.height else it.size.width },
                    )
                }.sortedBy { it.index }

                if (lines.isNotEmpty()) {
                    gridTracker.observeRepresentativeSample(
                        estimateGridFallbackStridePx(spacing, lines),
                        medianOrNull(lines.mapTo(ArrayList(lines.size)) { it.sizePx.toFloat() }),
                    )
                    lines.forEach { observedSizes[it.index] = it.sizePx.toFloat().coerceAtLeast(1f) }
                    lines.zipWithNext().forEach { (first, second) ->
                        if (second.index == first.index + 1) {
                            gridTracker.observeStride(first.index, second.offsetPx - first.offsetPx)
                        }
                    }
                    // Ceiling division. For example, 25 items at 4 per line give (25 + 3) / 4 = 7
                    // lines. The final line gets no guessed stride.
                    val lineCount = ((totalItemsCount + maxSpan - 1) / maxSpan).coerceAtLeast(1)
                    val lastLine = lines.last()
                    if (lastLine.index < lineCount - 1) {
                        gridTracker.observeStride(lastLine.index, lastLine.sizePx + spacing)
                    }
                }
                val viewportSizePx = (layoutInfo.viewportEndOffset - viewportStartOffset).toFloat().coerceAtLeast(1f)
                val slotsPerLine = maxSpan.coerceAtLeast(1)
                val lineCount = ((totalItemsCount + slotsPerLine - 1) / slotsPerLine).coerceAtLeast(1)
                val strideEstimate = estimateGridFallbackStridePx(spacing, lines)
                val stridePx = if (gridTracker.representativeStrideSampleCount > 0) {
                    gridTracker.representativeStridePx
                } else {
                    strideEstimate.coerceAtLeast(1f)
                }
                val sizeEstimate = medianOrNull(lines.mapTo(ArrayList(lines.size)) { it.sizePx.toFloat() }) ?: 1f
                val lineSizePx = if (gridTracker.representativeItemSizeSampleCount > 0) {
                    gridTracker.representativeItemSizePx
                } else {
                    sizeEstimate.coerceAtLeast(1f)
                }
                // Lines that fit the viewport. The first visible line, not firstVisibleItemIndex,
                // is used below, because the tracker measures distance in lines.
                val visibleLineCount = (viewportSizePx / stridePx).coerceAtLeast(1f)
                val firstLineIndex = lines.firstOrNull()?.index ?: 0
                val lastLineIndex = (lineCount - 1).coerceAtLeast(0)
                scrollOffsetPx = (gridTracker.distanceBeforeIndex(firstLineIndex, stridePx) +
                    gridState.firstVisibleItemScrollOffset).coerceAtLeast(0f)
                val trailingPaddingPx = (-viewportStartOffset + layoutInfo.afterContentPadding).toFloat()
                val distanceToLastPx = gridTracker.distanceBeforeIndex(lastLineIndex, stridePx)
                val lastLineSizePx = observedSizes[lastLineIndex] ?: lineSizePx.coerceAtLeast(1f)
                maxScrollOffsetPx = (lastLineSizePx + distanceToLastPx - viewportSizePx + trailingPaddingPx).coerceAtLeast(1f)
                // Converted back to an item index and capped at the last item. For example, 7
                // lines with 2.5 visible give 4 lines times 4 slots = 16, which is under the cap
                // of 24.
                maxScrollIndex = ((lineCount - visibleLineCount).toInt().coerceAtLeast(1) * slotsPerLine)
                    .coerceAtMost((totalItemsCount - 1).coerceAtLeast(1))
            }
            // A count of zero gives neutral metrics even though a branch above has filled in
            // values.
            if (totalItemsCount == 0) {
                return ScrollMetrics(0f, 1f, 0, 1, 1)
            }
            val canScrollForward = listState?.canScrollForward ?: gridState?.canScrollForward ?: false
            val canScrollBackward = listState?.canScrollBackward ?: gridState?.canScrollBackward ?: false
            val clampedOffsetPx = scrollOffsetPx.coerceIn(0f, maxScrollOffsetPx)
            // At a real end the library's canScroll flags win, so the thumb reaches exactly 0 or 1
            // even when the pixel estimate is off. Between the ends the ratio is capped at 0.999.
            // For example, 830 / 6400 gives about 0.13.
            val progress = when {
                !canScrollForward && totalItemsCount > 0 -> 1f
                !canScrollBackward -> 0f
                else -> (clampedOffsetPx / maxScrollOffsetPx).coerceIn(0f, 0.999f)
            }
            // Target indices are snapped to multiples of this; lists use 1.
            val itemsPerLine = if (gridState != null) gridState.layoutInfo.maxSpan.coerceAtLeast(1) else 1
            return ScrollMetrics(progress, thumbTravelPx, totalItemsCount, maxScrollIndex, itemsPerLine)
        }

        // Maps a finger y to progress and then to an item index. grabOffset is subtracted so the
        // thumb's top is tracked rather than the finger. The snapshot from drag start is used when
        // present, and fresh metrics otherwise.
        fun updateProgressFromTouch(touchY: Float, grabOffset: Float) {
            val stats = dragScrollStats.value ?: getScrollStats()
            val progress = ((touchY - grabOffset) / stats.scrollableHeight).coerceIn(0f, 1f)
            dragCurrentProgress.floatValue = progress
            val maxScrollIndex = stats.maxScrollIndex
            val totalItemsCount = stats.totalItemsCount
            val itemsPerLine = stats.itemsPerLine
            var targetIndex = 0
            // For example, with progress 0.6, maxScrollIndex 16 and 4 per line: 9.6 truncates to
            // 9, which snaps to 8. A progress of 1 goes straight to the last item, 24, which snaps
            // to 24. With 0 or 1 items the target stays 0.
            if (totalItemsCount > 1) {
                val clamped = progress.coerceIn(0f, 1f)
                val index = if (clamped >= 1f) {
                    totalItemsCount - 1
                } else {
                    (clamped * maxScrollIndex.coerceAtLeast(1)).toInt().coerceIn(0, totalItemsCount - 1)
                }
                // Snap to the start of a grid line
                targetIndex = index - index % itemsPerLine.coerceAtLeast(1)
            }
            dragIndex.intValue = targetIndex
        }

        // Both drag end and cancel go through here, so every drag flag returns to its idle value
        // together. isActive turns false, which starts the hide delay.
        fun finishDrag() {
            isIndicatorVisible = false
            isScrollingState.value = false
            isThumbGrabbed.value = false
            grabOffsetPx.value = null
            dragScrollStats.value = null
            dragCurrentProgress.floatValue = -1f
            dragIndex.intValue = -1
            onDraggingChanged(false)
        }

        // During a drag the thumb follows the finger instead of the layout, so it does not jump
        // back while scrollToItem catches up. Otherwise the progress is recomputed from the layout
        // on each composition.
        val targetProgress = if (isIndicatorVisible && dragCurrentProgress.floatValue >= 0f) {
            dragCurrentProgress.floatValue
        } else {
            getScrollStats().progress
        }
        // Snaps during a drag for direct response. Otherwise it animates for 120 ms to smooth
        // jumps caused by layout. A new target restarts the effect.
        LaunchedEffect(targetProgress) {
            if (isIndicatorVisible) {
                thumbProgress.snapTo(targetProgress)
            } else {
                thumbProgress.animateTo(targetProgress, tween(durationMillis = 120))
            }
        }

        // The track is drawn before the thumb so the thumb sits on top of it.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = edgePadding)
                .fillMaxHeight()
                .width(trackWidth)
                .graphicsLayer { alpha = opacity }
                .background(secondaryContainer, CircleShape),
        )

        // The offset lambda reads thumbProgress during layout, so the per-frame animation changes
        // only placement and does not recompose this box.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = edgePadding)
                .offset { IntOffset(0, (thumbProgress.value * thumbTravelPx).roundToInt()) }
                .graphicsLayer { alpha = opacity }
                .size(width = indicatorWidth, height = thumbHeight)
                .background(primary, RoundedCornerShape(thumbCornerRadiusPx)),
            contentAlignment = Alignment.Center,
        ) {
            // The up and down arrows appear only while dragging, through iconAlpha.
            Column(
                modifier = Modifier.graphicsLayer { alpha = iconAlpha },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowUp,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = secondaryContainer,
                )
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = secondaryContainer,
                )
            }
        }

        // While dragging, a bubble beside the thumb shows the first letter of the target entry.
        val glyph = if (isIndicatorVisible && dragIndex.intValue >= 0) indexLabel?.let { fastScrollGlyph(it(dragIndex.intValue)) } else null
        // The bubble sits left of the bar by activeWidth + edgePadding + 8 dp, at the thumb's
        // height. fastScrollGlyph returns null for labels with no letter or digit, and no bubble
        // is drawn then.
        if (glyph != null) {
            Surface(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset { IntOffset(-(activeWidth + edgePadding + 8.dp).roundToPx(), (thumbProgress.value * thumbTravelPx).roundToInt()) }
                    .size(thumbHeight),
                shape = CircleShape,
                color = primary,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Text(glyph, style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onPrimary)
                }
            }
        }

        // The touch strip has a required width of touchTargetWidth, 40 dp by default, which can be
        // wider than the 32 dp box it is aligned in, so it may reach past the bar's own bounds.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .requiredWidth(touchTargetWidth)
                .pointerInput(listState, gridState, isVisible, thumbTravelPx, onScrollToIndex) {
                    // The gesture block restarts whenever a key changes. While the bar is hidden
                    // no drag is detected, so it must be shown by a scroll first.
                    if (!isVisible) return@pointerInput
                    // On drag start it checks whether the finger is on the thumb. It then sets the
                    // drag flags, captures the metrics and computes the first target index.
                    detectVerticalDragGestures(
                        onDragStart = { offset ->
                            val thumbTop = thumbProgress.value * thumbTravelPx
                            val onThumb = offset.y >= thumbTop && offset.y <= thumbTop + thumbHeightPx
                            isThumbGrabbed.value = onThumb
                            // Keep the grab point under the finger when the thumb itself is dragged
                            val grabOffset = if (onThumb) offset.y - thumbTop else thumbHeightPx / 2f
                            grabOffsetPx.value = grabOffset
                            isIndicatorVisible = true
                            isScrollingState.value = true
                            dragScrollStats.value = getScrollStats()
                            onDraggingChanged(true)
                            updateProgressFromTouch(offset.y, grabOffset)
                            if (!onThumb) {
                                // A press off the thumb jumps to the touched position at once.
                                // Grabbing the thumb itself scrolls only once a move changes the
                                // index.
                                onScrollToIndex(dragIndex.intValue)
                            }
                        },
                        onDragEnd = { finishDrag() },
                        onDragCancel = { finishDrag() },
                        onVerticalDrag = { change, _ ->
                            change.consume()
                            val previousIndex = dragIndex.intValue
                            updateProgressFromTouch(change.position.y, grabOffsetPx.value ?: (thumbHeightPx / 2f))
                            if (dragIndex.intValue != previousIndex) {
                                // A scroll is launched only when the snapped index changes, not
                                // for every pointer event.
                                onScrollToIndex(dragIndex.intValue)
                            }
                        },
                    )
                },
        )
    }
}

/**
 * [ExpressiveScrollBar] in the compiled form merged lambdas call: sizes as raw dp floats, the
 * caller's composer and flags, and a default mask (bit n set = parameter n takes its default).
 */
@Suppress("UNCHECKED_CAST")
fun ExpressiveScrollBar(
    modifier: Modifier,
    listState: LazyListState?,
    gridState: LazyGridState?,
    thumbHeight: Float,
    collapsedWidth: Float,
    expandedWidth: Float,
    thumbInset: Float,
    thumbCornerRadius: Float,
    edgePadding: Float,
    trackWidth: Float,
    indexLabel: Function1<*, *>?,
    touchTargetWidth: Float,
    iconSize: Float,
    hideDelayMillis: Long,
    onDraggingChanged: Function1<*, *>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    changed1: Int,
    default: Int,
) {
    // Bit n of default picks the fallback instead of the passed value. For example, default = 8
    // (bit 3) makes thumbHeight 54 dp whatever float was given.
    fun dp(bit: Int, value: Float, fallback: Dp) = if (default and (1 shl bit) != 0) fallback else value.dp
    // The fallbacks repeat the composable's own defaults. Bits 1 and 2 null out the list and grid
    // states, and bit 13 restores 700 ms. A null onDraggingChanged becomes a no-op because the
    // composable's parameter is not nullable.
    val body: @Composable () -> Unit = {
        ExpressiveScrollBar(
            modifier,
            if (default and 2 != 0) null else listState,
            if (default and 4 != 0) null else gridState,
            dp(3, thumbHeight, 54.dp), dp(4, collapsedWidth, 8.dp), dp(5, expandedWidth, 24.dp), dp(6, thumbInset, 4.dp),
            dp(7, thumbCornerRadius, 6.dp), dp(8, edgePadding, 4.dp), dp(9, trackWidth, 8.dp),
            if (default and (1 shl 10) != 0) null else indexLabel as ((Int) -> String?)?,
            dp(11, touchTargetWidth, 40.dp), dp(12, iconSize, 10.dp),
            if (default and (1 shl 13) != 0) 700L else hideDelayMillis,
            (if (default and (1 shl 14) != 0) null else onDraggingChanged as ((Boolean) -> Unit)?) ?: {},
        )
    }
    // The body captures the arguments, so it always runs (bit 0) instead of comparing them.
    (body as Function2<androidx.compose.runtime.Composer, Int, Unit>)(composer, 1)
}

/**
 * Lays out a title, an optional back button and the actions in a fixed order: leading, search,
 * middle, sort, view mode, trailing, settings. Each built-in action appears only when its callback
 * is non-null.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun NormalTopBar(
    title: String,
    onBackClick: (() -> Unit)?,
    onViewModeClick: (() -> Unit)?,
    onSearchClick: (() -> Unit)?,
    onSortClick: (() -> Unit)?,
    onSettingsClick: (() -> Unit)?,
    leadingActions: @Composable RowScope.() -> Unit,
    middleActions: @Composable RowScope.() -> Unit,
    trailingActions: @Composable RowScope.() -> Unit,
    onTitleClick: (() -> Unit)?,
    onTitleLongClick: (() -> Unit)?,
    colors: TopAppBarColors?,
    showThemeToggle: Boolean,
    isSearchActive: Boolean,
) {
    // darkMode is collected as state, so the toggle icon follows changes to the preference made
    // anywhere.
    val preferences = koinInject<AppearancePreferences>()
    val darkMode by preferences.darkMode.collectAsState()
    val systemInDarkTheme = isSystemInDarkTheme()
    // When no ThemeTransitionState is provided through the composition local, a locally remembered
    // one is used.
    val themeTransitionState = LocalThemeTransitionState.current ?: remember { ThemeTransitionState() }
    val scope = rememberCoroutineScope()
    // The toggle's bounds in root coordinates, refreshed on every layout pass, are the origin of
    // the theme reveal.
    var toggleBounds by remember { mutableStateOf(Rect.Zero) }

    // An exact pure-black background gets a black bar; any other background, including near-black,
    // uses surfaceContainer.
    val resolvedColors = colors ?: TopAppBarDefaults.topAppBarColors(
        containerColor = if (MaterialTheme.colorScheme.background == Color.Black) {
            Color.Black
        } else {
            MaterialTheme.colorScheme.surfaceContainer
        },
    )

    TopAppBar(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight with fill = false lets a long title shrink and ellipsize without pushing
                // the toggle out, but does not stretch a short one. The 4 dp start padding applies
                // only when there is no back button.
                Text(
                    text = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(start = if (onBackClick == null) 4.dp else 0.dp)
                        .combinedClickable(
                            enabled = !isSearchActive && (onTitleClick != null || onTitleLongClick != null),
                            onClick = { onTitleClick?.invoke() },
                            onLongClick = onTitleLongClick,
                        ),
                )
                if (showThemeToggle && !isSearchActive) {
                    // Explicit Dark or Light wins, and any other mode follows the system setting.
                    val isDark = when (darkMode) {
                        DarkMode.Dark -> true
                        DarkMode.Light -> false
                        else -> systemInDarkTheme
                    }
                    // Switches to the opposite of what is shown now. From a follow-system mode
                    // this stores an explicit Light or Dark.
                    IconButton(
                        onClick = {
                            val nextMode = if (isDark) DarkMode.Light else DarkMode.Dark
                            scope.launch {
                                // Reveal the new theme from the toggle's position
                                themeTransitionState.animate(toggleBounds.center) {
                                    // The preference is written inside animate's block, after the
                                    // transition has been started from toggleBounds' center.
                                    preferences.darkMode.set(nextMode)
                                }
                            }
                        },
                        modifier = Modifier.onGloballyPositioned { toggleBounds = it.boundsInRoot() },
                    ) {
                        Icon(
                            imageVector = if (isDark) Icons.Filled.LightMode else Icons.Filled.DarkMode,
                            contentDescription = null,
                        )
                    }
                }
            }
        },
        modifier = Modifier,
        navigationIcon = {
            if (onBackClick != null) {
                // The back button exists only when onBackClick is given, and the title then loses
                // its 4 dp start padding.
                IconButton(onClick = onBackClick) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = {
            leadingActions()
            onSearchClick?.let {
                IconButton(onClick = it) { Icon(Icons.Filled.Search, contentDescription = null) }
            }
            middleActions()
            onSortClick?.let {
                IconButton(onClick = it) { Icon(Icons.AutoMirrored.Filled.Sort, contentDescription = stringResource(R.string.sort)) }
            }
            onViewModeClick?.let {
                IconButton(onClick = it) { Icon(Icons.Filled.GridView, contentDescription = null) }
            }
            trailingActions()
            onSettingsClick?.let {
                IconButton(onClick = it) { Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.ui_settings)) }
            }
        },
        colors = resolvedColors,
    )
}

/**
 * Shows "selected / total" as a title that opens a menu of selection commands, plus action buttons
 * for the current selection. The bar's bottom corners are clipped to a 28 dp radius.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectionTopBar(
    selectedCount: Int,
    totalCount: Int,
    onExitSelectionMode: () -> Unit,
    onPlayClick: (() -> Unit)?,
    onShareClick: (() -> Unit)?,
    isSingleSelection: Boolean,
    onRenameClick: (() -> Unit)?,
    onInfoClick: (() -> Unit)?,
    onCopyClick: (() -> Unit)?,
    onMoveClick: (() -> Unit)?,
    onDeleteClick: (() -> Unit)?,
    onSelectAllClick: (() -> Unit)?,
    onInvertSelectionClick: (() -> Unit)?,
    onDeselectAllClick: (() -> Unit)?,
    showQueueActions: Boolean,
    onPlayNextClick: (() -> Unit)?,
    onAddToPlaylistClick: (() -> Unit)?,
    onAddToQueueClick: (() -> Unit)?,
    colors: TopAppBarColors?,
    extraActions: @Composable RowScope.() -> Unit,
    trailingActions: @Composable RowScope.() -> Unit = {},
) {
    // Each menu item closes the menu before running its callback, so an action that recomposes the
    // screen never leaves the menu open.
    var menuExpanded by remember { mutableStateOf(false) }

    val resolvedColors = colors ?: TopAppBarDefaults.topAppBarColors(
        containerColor = if (MaterialTheme.colorScheme.background == Color.Black) {
            Color.Black
        } else {
            MaterialTheme.colorScheme.surfaceContainer
        },
    )

    TopAppBar(
        title = {
            Box {
                // For example, "3 / 42". Tapping it opens the dropdown anchored in this Box.
                Text(
                    text = "$selectedCount / $totalCount",
                    modifier = Modifier.clickable { menuExpanded = true },
                )
                DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                    onSelectAllClick?.let {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.select_all)) },
                            onClick = {
                                menuExpanded = false
                                it()
                            },
                        )
                    }
                    onInvertSelectionClick?.let {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.invert_selection)) },
                            onClick = {
                                menuExpanded = false
                                it()
                            },
                        )
                    }
                    onDeselectAllClick?.let {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.deselect_all)) },
                            onClick = {
                                menuExpanded = false
                                it()
                            },
                        )
                    }
                }
            }
        },
        modifier = Modifier.clip(RoundedCornerShape(bottomStart = 28.dp, bottomEnd = 28.dp)),
        navigationIcon = {
            IconButton(onClick = onExitSelectionMode) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        },
        actions = {
            extraActions()
            if (showQueueActions) {
                // Queue buttons need both showQueueActions and their own callback.
                onAddToQueueClick?.let {
                    IconButton(onClick = it) { Icon(Icons.Filled.AddToQueue, contentDescription = stringResource(R.string.add_to_queue)) }
                }
                onPlayNextClick?.let {
                    IconButton(onClick = it) { Icon(Icons.Filled.QueuePlayNext, contentDescription = stringResource(R.string.play_next)) }
                }
            }
            onCopyClick?.let {
                IconButton(onClick = it) { Icon(Icons.Filled.ContentCopy, contentDescription = stringResource(R.string.copy)) }
            }
            onMoveClick?.let {
                IconButton(onClick = it) { Icon(Icons.Filled.DriveFileMove, contentDescription = stringResource(R.string.move)) }
            }
            onShareClick?.let {
                IconButton(onClick = it) { Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.share)) }
            }
            if (isSingleSelection) {
                // Rename and info are offered only when isSingleSelection is true, whatever
                // callbacks are passed.
                onRenameClick?.let {
                    IconButton(onClick = it) { Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.rename)) }
                }
                onInfoClick?.let {
                    IconButton(onClick = it) { Icon(Icons.Filled.Info, contentDescription = null) }
                }
            }
            onAddToPlaylistClick?.let {
                IconButton(onClick = it) { Icon(Icons.AutoMirrored.Filled.PlaylistAdd, contentDescription = stringResource(R.string.add_to_playlist)) }
            }
            onDeleteClick?.let {
                IconButton(onClick = it) { Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.delete)) }
            }
            onPlayClick?.let {
                IconButton(onClick = it) { Icon(Icons.Filled.PlayArrow, contentDescription = null) }
            }
            trailingActions()
        },
        colors = resolvedColors,
    )
}

/**
 * Returns false, with no change, for an empty list, when nothing is queued, or when insert returns
 * null. Otherwise it returns true and shows a toast with the number of added items.
 */
fun addVideosToPlaybackQueue(context: Context, videos: List<Video>, insertion: QueueInsertion): Boolean {
    if (videos.isEmpty()) return false
    // Inserting needs an existing queue, so the user is told playback must be running first.
    if (PlaybackSession.queue.value.items.isEmpty()) {
        Toast.makeText(context, R.string.queue_requires_playback, Toast.LENGTH_SHORT).show()
        return false
    }
    val items = videos.map { video ->
        // Only plain file paths are usable as local paths
        val localPath = video.path.takeUnless { it.isBlank() || it.contains("://") }
        // The display name is used as the title, with video.title as the fallback when it is
        // blank.
        PlaybackItem.fromUri(
            uri = video.uri.toString(),
            localPath = localPath?.forLocalPath(),
            title = video.displayName.ifBlank { video.title },
            mimeType = video.mimeType,
        )
    }
    val playNext = when (insertion) {
        QueueInsertion.PlayNext -> true
        QueueInsertion.AddToEnd -> false
    }
    // The queue and the state's currentItem are updated under nativeLock, so code taking the same
    // lock sees both change together.
    val added = PlaybackSession.nativeLock.withLock {
        val updated = PlaybackSession._queue.value.insert(items, playNext)
        if (updated == null) {
            false
        } else {
            PlaybackSession._queue.value = updated
            // Keeps the session state's currentItem equal to the updated queue's current item.
            PlaybackSession._state.update { it.copy(currentItem = updated.currentItem) }
            true
        }
    }
    if (added) {
        val messageRes = when (insertion) {
            QueueInsertion.PlayNext -> R.string.queue_added_next
            QueueInsertion.AddToEnd -> R.string.queue_added_end
        }
        // The item count is the format argument. For example, 3 videos fill in 3.
        Toast.makeText(context, context.getString(messageRes, items.size), Toast.LENGTH_SHORT).show()
    }
    return added
}

/**
 * Takes the median of positive offset differences between adjacent lines, then the median of size
 * plus spacing, then 1. For example, lines at 0, 210 and 420 give strides of 210 and 210, so 210.
 */
fun estimateGridFallbackStridePx(spacingPx: Int, lines: List<VisibleGridLineMetrics>): Float {
    val strides = lines.zipWithNext().mapNotNullTo(ArrayList()) { (first, second) ->
        (second.offsetPx - first.offsetPx).takeIf { second.index == first.index + 1 && it > 0 }?.toFloat()
    }
    return medianOrNull(strides)
        ?: medianOrNull(lines.mapTo(ArrayList(lines.size)) { it.sizePx.toFloat() + spacingPx })
        ?: 1f
}

/**
 * Takes the median of positive offset differences between adjacent items, then the median of size
 * plus spacing, then 1. A single visible item has no pairs, so its size plus spacing is used.
 */
fun estimateListFallbackStridePx(spacingPx: Int, items: List<LazyListItemInfo>): Float {
    val strides = items.zipWithNext().mapNotNullTo(ArrayList()) { (first, second) ->
        (second.offset - first.offset).takeIf { second.index == first.index + 1 && it > 0 }?.toFloat()
    }
    return medianOrNull(strides)
        ?: medianOrNull(items.mapTo(ArrayList(items.size)) { it.size.toFloat() + spacingPx })
        ?: 1f
}

/**
 * Uses the first letter or digit after trimming. For example, " 2 Fast" gives "#" and "--" or null
 * gives null, and a letter is returned uppercased.
 */
fun fastScrollGlyph(label: String?): String? {
    val glyph = (label ?: "").trim().firstOrNull { it.isLetterOrDigit() } ?: return null
    if (glyph.isDigit()) return "#"
    return glyph.uppercaseChar().toString()
}

fun medianOrNull(values: ArrayList<Float>): Float? {
    // Non-finite and non-positive values are dropped, and the input list is left unsorted.
    val sorted = values.filter { it.isFinite() && it > 0f }.sorted()
    if (sorted.isEmpty()) return null
    // For example, [3, 0, 1, NaN, 2] keeps [1, 2, 3] and gives 2, while [1, 2, 3, 4] gives (2 + 3)
    // / 2 = 2.5.
    val middle = sorted.size / 2
    return if (sorted.size % 2 == 0) {
        (sorted[middle - 1] + sorted[middle]) / 2f
    } else {
        sorted[middle]
    }
}

/** [BrowserBottomBarButton] in the compiled form its restart block calls (sizes in dp, tint packed); [default] bit 6 takes the default tint. */
fun BrowserBottomBarButton_pWqTlbw(visible: Boolean, onClick: () -> Unit, icon: AppIcon, contentDescription: String, buttonSize: Float, iconSize: Float, tint: Long, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
    // Bit 6 (value 64) of default keeps the button's default primary tint. Otherwise the tint is
    // rebuilt from its packed Long, and the float sizes are read as dp.
    val body: @Composable () -> Unit = {
        if (default and 64 != 0) BrowserBottomBarButton(visible, onClick, icon, contentDescription, buttonSize.dp, iconSize.dp)
        else BrowserBottomBarButton(visible, onClick, icon, contentDescription, buttonSize.dp, iconSize.dp, Color(tint.toULong()))
    }
    // Runs the body with the given composer, with bit 0 ORed into changed.
    androidx.compose.runtime.invokeComposable(composer, changed or 1, body)
}
