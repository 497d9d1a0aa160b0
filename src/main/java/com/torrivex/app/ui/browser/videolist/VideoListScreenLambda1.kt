/*
 * Lays out the video browser body inside a width-constrained box. It turns the measured width and
 * the column settings into a column count and a pixel thumbnail size, keeps the list and grid
 * scroll positions, and pauses thumbnail work while either container scrolls or the scrollbar is
 * dragged. The sizes, scroll states and pause flag feed a restartable preload effect, the FAB
 * visibility tracker and the card content lambda, which sits inside a pull-to-refresh box. Several
 * values are cached in composer slots and rebuilt only when their own inputs change, so the slot
 * reads must keep this order.
 */
package com.torrivex.app.ui.browser.videolist

import android.content.res.Configuration
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DontMemoize
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.fab.FabScrollHelper
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.components.pullrefresh.PullRefreshBox
import com.torrivex.app.ui.theme.AppMotion
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

class VideoListScreenLambda1(
    private val configuration: Configuration,
    private val useFixedCardWidth: Boolean,
    private val mediaLayoutMode: MediaLayoutMode,
    private val cardWidth: Int,
    private val density: Density,
    private val folderPath: String,
    private val highlightEnabled: Boolean,
    private val highlightedPath: String?,
    private val videos: List<VideoWithPlaybackInfo>,
    private val isSelecting: MutableState<Boolean>,
    private val thumbnailRepository: ThumbnailRepository,
    private val fabVisible: MutableState<Boolean>,
    private val fabEnabled: Boolean,
    private val onFabVisibility: (Boolean) -> Unit,
    private val isRefreshing: MutableState<Boolean>,
    private val onRefresh: suspend () -> Unit,
    private val landscapeColumns: State<Int>,
    private val portraitColumns: State<Int>,
    private val fixedColumnWidth: State<Int>,
    private val manualColumns: State<Boolean>,
    private val spacing: Float,
    private val selectionManager: SelectionManager,
    private val onSwipe: ((Video, Boolean) -> Unit)?,
    private val onPlay: (Video) -> Unit,
    private val onMediaInfo: (Video) -> Unit,
    private val isChannelListOnly: State<*>,
    private val onDeleteRequest: (Video) -> Unit,
    private val compactFabs: State<*>,
    private val onToggleFavorite: (Video) -> Unit,
    private val cardConfig: VideoCardUiConfig,
    private val topPadding: Float,
    private val bottomPadding: Float
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override operator fun invoke(boxWithConstraints: BoxWithConstraintsScope, composer: Composer, changed: Int) = invokeComposable(composer, 1, @Composable {
        var dirty = changed
        if ((dirty and 6) == 0) {
            // Records whether the constraint scope differs from the last composition, so an
            // unchanged scope can let the whole body be skipped.
            dirty = dirty or if (composer.changed(boxWithConstraints)) 4 else 2
        }
        // Runs the body unless the scope is known unchanged and the composer permits skipping; the
        // else branch then keeps the earlier output.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // The starting count comes from the orientation-specific setting; manual mode keeps
            // it, and the other two modes replace it.
            var columnCount = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeColumns.value
            } else {
                portraitColumns.value
            }
            // Example: a 400 dp wide box leaves 380 dp, which every later width calculation uses.
            val availableWidth = boxWithConstraints.maxWidth.value - 16.0f - 4.0f
            if (useFixedCardWidth) {
                // The float division is truncated, so 380 dp with a fixed width of 120 gives 3
                // columns. Any result below 1, from a narrow box or a wide card, is clamped to 1.
                columnCount = (availableWidth / fixedColumnWidth.value).toInt()
                if (columnCount < 1) {
                    columnCount = 1
                }
            } else if (manualColumns.value) {
                if (columnCount < 1) {
                    columnCount = 1
                }
            } else {
                // Automatic mode: 380 / 130 = 2.92 truncates to 2 columns.
                columnCount = (availableWidth / 130.0f).toInt()
                if (columnCount < 1) {
                    columnCount = 1
                }
            }
            // Only grid mode derives the width from the columns (380 / 2 = 190 dp). List mode uses
            // the card width setting or a flat 128 dp, whatever the column count.
            val itemWidth = if (mediaLayoutMode == MediaLayoutMode.GRID) {
                availableWidth / columnCount
            } else if (useFixedCardWidth) {
                cardWidth.toFloat()
            } else {
                128.0f
            }
            val itemWidthPx = with(density) { itemWidth.dp.roundToPx() }
            // Thumbnails use a 16:9 aspect ratio
            val itemHeightPx = (itemWidthPx / 1.7777778f).roundToInt()

            val indexKeysChanged = composer.changed(folderPath) or composer.changed(highlightEnabled) or
                composer.changed(highlightedPath)
            // The start index is recomputed only when the folder or highlight inputs change, not
            // when the video list alone changes. An unmatched path or a disabled highlight gives
            // 0.
            var initialIndex = composer.rememberedValue()
            if (indexKeysChanged || initialIndex === Composer.Empty) {
                var index = 0
                if (highlightEnabled && highlightedPath != null) {
                    index = videos.indexOfFirst { it.video.path == highlightedPath }
                    if (index < 0) {
                        index = 0
                    }
                }
                initialIndex = index
                composer.updateRememberedValue(initialIndex)
            }
            val firstVisibleIndex = initialIndex as Int
            // Both states are saveable and created once, so this index only seeds them on first
            // creation; a later change of initialIndex does not scroll an existing list.
            val lazyListState = rememberLazyListState(firstVisibleIndex)
            val lazyGridState = rememberLazyGridState(firstVisibleIndex)

            var draggingSlot = composer.rememberedValue()
            // The scrollbar drag flag starts false, lives as long as this composition and is
            // handed to the content lambda.
            if (draggingSlot === Composer.Empty) {
                draggingSlot = mutableStateOf(false)
                composer.updateRememberedValue(draggingSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val isDraggingScrollbar = draggingSlot as MutableState<Boolean>

            val scrollStatesChanged = composer.changed(lazyListState) or composer.changed(lazyGridState)
            val scrollingKeysChanged = composer.changed(mediaLayoutMode.ordinal) or scrollStatesChanged
            var scrollingSlot = composer.rememberedValue()
            if (scrollingKeysChanged || scrollingSlot === Composer.Empty) {
                // Reads the scroll flag of whichever container the current mode shows. It is
                // rebuilt when the mode or either state object changes, because the lambda
                // captures them.
                scrollingSlot = derivedStateOf @DontMemoize { if (mediaLayoutMode == MediaLayoutMode.GRID) lazyGridState.isScrollInProgress else lazyListState.isScrollInProgress }
                composer.updateRememberedValue(scrollingSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val isScrolling = scrollingSlot as State<Boolean>
            // Thumbnails are active only when nothing is scrolling or dragging; both the preload
            // effect and the cards receive this flag.
            val thumbnailsActive = !isScrolling.value && !isDraggingScrollbar.value

            // Lets the preload effect read the newest list without the list itself being one of
            // its restart keys.
            val currentVideos = rememberUpdatedState(videos)

            // Cheap key describing the list: size plus first and last path
            val videosChanged = composer.changed(videos)
            var signatureSlot = composer.rememberedValue()
            if (videosChanged || signatureSlot === Composer.Empty) {
                // Example: videos a, b, c give "3|a|c". Replacing or reordering middle items keeps
                // the same count and end paths, so it does not restart the effect.
                signatureSlot = StringBuilder().append(videos.size).append('|')
                    .append(videos.firstOrNull()?.video?.path ?: "").append('|')
                    .append(videos.lastOrNull()?.video?.path ?: "")
                    .toString()
                composer.updateRememberedValue(signatureSlot)
            }
            val videosSignature = signatureSlot as String

            // LaunchedEffect cancels and relaunches its coroutine whenever any of these nine keys
            // changes, so every start and stop of scrolling or dragging restarts the preload.
            val effectKeys = arrayOf<Any?>(
                folderPath,
                isSelecting.value,
                itemWidthPx,
                itemHeightPx,
                mediaLayoutMode,
                videosSignature,
                columnCount,
                isScrolling.value,
                isDraggingScrollbar.value
            )
            // The block is rebuilt on a different set of inputs than the restart keys. A rebuilt
            // block only runs once a key change relaunches the effect, because the running
            // coroutine keeps the block it started with.
            val effectChanged = composer.changed(folderPath) or composer.changed(mediaLayoutMode.ordinal) or
                composer.changed(isSelecting) or composer.changed(currentVideos) or
                composer.changed(thumbnailsActive) or composer.changedInstance(thumbnailRepository) or
                composer.changed(lazyGridState) or composer.changed(lazyListState) or
                composer.changed(columnCount) or composer.changed(itemWidthPx) or composer.changed(itemHeightPx)
            var effectSlot = composer.rememberedValue()
            if (effectChanged || effectSlot === Composer.Empty) {
                effectSlot = ThumbnailPreloadEffect(
                    folderPath, mediaLayoutMode, thumbnailsActive, thumbnailRepository, isSelecting, currentVideos,
                    lazyGridState, lazyListState, columnCount, itemWidthPx, itemHeightPx, null
                )
                composer.updateRememberedValue(effectSlot)
            }
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(*effectKeys, block = effectSlot as suspend CoroutineScope.() -> Unit)

            // In list mode the helper receives null in place of the grid state.
            val fabGridState = if (mediaLayoutMode == MediaLayoutMode.GRID) lazyGridState else null
            FabScrollHelper.trackScrollForFabVisibility(lazyListState, fabGridState, fabVisible, fabEnabled, onFabVisibility)

            val coroutineScope = rememberCoroutineScope()

            // The scrollbar fades in only above 10 videos: 11 shows it and 10 hides it. The alpha
            // animates with the app's spring settings.
            val showScrollbar = videos.size > 10
            val alphaSpec = AppMotion.Effect.Alpha
            val scrollbarAlpha = animateFloatAsState(
                if (showScrollbar) 1.0f else 0.0f,
                spring(alphaSpec.dampingRatio, alphaSpec.stiffness),
                label = "scrollbarAlpha"
            )
            // The card content receives the computed sizes, both scroll states, the pause flag,
            // the drag flag and the scrollbar alpha state, and is remembered across
            // recompositions.
            val content = rememberComposableLambda(
                -336706653,
                true,
                VideoListScreenLambda4(
                    mediaLayoutMode, columnCount, spacing, lazyGridState, videos, highlightedPath, selectionManager,
                    onSwipe, onPlay, onMediaInfo, isChannelListOnly, onDeleteRequest, compactFabs, onToggleFavorite,
                    itemWidthPx, itemHeightPx, thumbnailsActive, cardConfig, showScrollbar, topPadding, bottomPadding,
                    scrollbarAlpha, isDraggingScrollbar, lazyListState, useFixedCardWidth, density, cardWidth
                )
            )
            // The refresh box is given the list state in both layout modes.
            PullRefreshBox(isRefreshing, onRefresh, Modifier.fillMaxSize(), listState = lazyListState, content = { content(this, currentComposer, 0) })
        } else {
            composer.skipToGroupEnd()
        }
    })
}
