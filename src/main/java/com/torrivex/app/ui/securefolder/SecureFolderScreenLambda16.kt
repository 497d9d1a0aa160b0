/*
 * Renders the body of the secure folder screen as a Compose callable. classId 0 takes content
 * padding and shows either an empty-state message or a width-constrained box, and every other
 * classId receives a BoxWithConstraintsScope directly. Both paths end in MediaContent, which
 * derives the column count and card pixel size from orientation, the column settings and the
 * available width, then lays out a fixed-column LazyVerticalGrid or a LazyColumn according to
 * layoutMode. The item content builders are remembered against their inputs, and a fading
 * scrollbar is overlaid when there are more than ten videos. isScrollbarDragging is shared between
 * the scrollbar's drag callback and both item content builders.
 */
package com.torrivex.app.ui.securefolder

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.`FloatingActionButtonMenuKt$$ExternalSyntheticLambda20`
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.components.ExpressiveScrollBar
import com.torrivex.app.ui.browser.states.EmptyState
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.theme.AppMotion
import kotlin.math.roundToInt

/**
 * gridState serves only the grid layout and listState only the list layout; displayState and
 * itemState are not read here and are handed on to the item content builders.
 */
class SecureFolderScreenLambda16(
    val videos: List<*>,
    val landscapeColumnCount: State<Int>,
    val portraitColumnCount: State<Int>,
    val useCustomColumnCount: State<Boolean>,
    val layoutMode: State<MediaLayoutMode>,
    val gridState: LazyGridState,
    val displayState: State<*>,
    val itemState: State<Boolean>,
    val viewModel: SecureFolderViewModel,
    val context: Context,
    val cardConfig: VideoCardUiConfig,
    val isScrollbarDragging: MutableState<Boolean>,
    val listState: LazyListState,
    val classId: Int
) {
    @Composable
    operator fun invoke(argument: Any?) {
        // An argument whose type does not match its classId fails the cast at runtime.
        when (classId) {
            0 -> ScreenContent(argument as PaddingValues)
            else -> MediaContent(argument as BoxWithConstraintsScope)
        }
    }

    @Composable
    private fun ScreenContent(paddingValues: PaddingValues) {
        Box(Modifier.fillMaxSize().padding(paddingValues)) {
            // With zero videos the lock empty state replaces the layout, so on this path
            // MediaContent and its scrollbar never compose.
            if (videos.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    EmptyState(
                        Icons.Shared.Lock,
                        stringResource(R.string.secure_folder_empty_title),
                        stringResource(R.string.secure_folder_empty_message)
                    )
                }
            } else {
                // BoxWithConstraints provides the maxWidth that MediaContent sizes its columns
                // from.
                BoxWithConstraints(Modifier.fillMaxSize()) {
                    MediaContent(this)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun MediaContent(scope: BoxWithConstraintsScope) {
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current
        // The column setting for the current orientation is read first, but it is kept only when
        // the custom count is enabled.
        var columns = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeColumnCount.value
        } else {
            portraitColumnCount.value
        }
        // The 16dp matches the 8dp start and end content padding that both layouts apply below.
        val availableWidth = scope.maxWidth - 16.dp - 4.dp
        // A custom count is used as stored and only raised to at least 1, so the width division
        // below never divides by zero.
        if (useCustomColumnCount.value) {
            if (columns < 1) {
                columns = 1
            }
        } else {
            // Fit as many 130dp columns as the width allows
            columns = (availableWidth.value / 130.0f).toInt()
            // For example, a maxWidth of 400dp leaves 380dp, and 380 / 130 = 2.92 truncates to 2
            // columns; any width under 130dp yields 0, which is raised to 1.
            if (columns < 1) {
                columns = 1
            }
        }
        // Grid cards take an equal share of the width (380dp / 2 = 190dp, converted to pixels at
        // the current density), while list rows use a fixed 128dp width.
        val cardWidthPx = with(density) {
            (if (layoutMode.value == MediaLayoutMode.GRID) availableWidth / columns else 128.dp).roundToPx()
        }
        // 16:9 thumbnail height
        val cardHeightPx = (cardWidthPx / 1.7777778f).roundToInt()
        // Ten or fewer items get no scrollbar, but the alpha still animates, so a list that
        // shrinks past the limit fades the bar out instead of removing it at once.
        val showScrollbar = videos.size > 10
        val alphaSpec = AppMotion.Effect.Alpha
        // The target switches between fully opaque and fully transparent, and the spring uses
        // AppMotion's alpha damping and stiffness.
        val scrollbarAlpha = animateFloatAsState(
            if (showScrollbar) 1.0f else 0.0f,
            spring(alphaSpec.dampingRatio, alphaSpec.stiffness),
            label = "scrollbarAlpha"
        )
        if (layoutMode.value == MediaLayoutMode.GRID) {
            Box(Modifier.fillMaxSize()) {
                // The builder is recreated when any key changes, including columns and card size
                // after a rotation or resize; isScrollbarDragging is passed in but is not a key.
                val content = remember(
                    videos, displayState, itemState, viewModel, context, columns, cardWidthPx, cardHeightPx, cardConfig
                ) {
                    SecureFolderGridContent(
                        videos, itemState, viewModel, context, columns, cardWidthPx, cardHeightPx, cardConfig,
                        displayState, isScrollbarDragging
                    )
                }
                // GridCells.Fixed uses the computed count, so the grid columns match the card
                // width passed to the builder.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    content = content as LazyGridScope.() -> Unit
                )
                // Below 0.01 alpha the scrollbar leaves composition entirely, so a faded-out bar
                // neither draws nor takes touches.
                if (showScrollbar && scrollbarAlpha.value > 0.01f) {
                    // Remembered per videos list, so the label callback is rebuilt only when the
                    // list changes; the grid passes 0 here and the list passes 2.
                    val labelForIndex = remember(videos) { SecureFolderScreenLambda35(videos, 0) }
                    // Remembered without keys, so ExpressiveScrollBar receives the same callback
                    // instance on every recomposition.
                    val onDraggingChange = remember { { dragging: Boolean -> isScrollbarDragging.value = dragging } }
                    ExpressiveScrollBar(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(top = 6.dp, end = 2.dp, bottom = 6.dp)
                            .graphicsLayer { alpha = scrollbarAlpha.value },
                        gridState = gridState,
                        indexLabel = labelForIndex,
                        onDraggingChanged = onDraggingChange
                    )
                }
            }
        } else {
            Box(Modifier.fillMaxSize()) {
                // The list builder's keys leave out columns and card size, and it receives the
                // same shared inputs as the grid builder without those sizes.
                val content = remember(videos, displayState, itemState, viewModel, context, cardConfig) {
                    `FloatingActionButtonMenuKt$$ExternalSyntheticLambda20`(
                        videos, itemState, viewModel, context, cardConfig, displayState, isScrollbarDragging, 10
                    )
                }
                // Unlike the grid, the LazyColumn sets no spacing arrangement and takes only the
                // content padding.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = 16.dp),
                    content = content as LazyListScope.() -> Unit
                )
                // The fade rule is the same as the grid's, but this scrollbar tracks listState.
                if (showScrollbar && scrollbarAlpha.value > 0.01f) {
                    val labelForIndex = remember(videos) { SecureFolderScreenLambda35(videos, 2) }
                    val onDraggingChange = remember { { dragging: Boolean -> isScrollbarDragging.value = dragging } }
                    ExpressiveScrollBar(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(top = 6.dp, end = 2.dp, bottom = 6.dp)
                            .graphicsLayer { alpha = scrollbarAlpha.value },
                        listState = listState,
                        indexLabel = labelForIndex,
                        onDraggingChanged = onDraggingChange
                    )
                }
            }
        }
    }
}
