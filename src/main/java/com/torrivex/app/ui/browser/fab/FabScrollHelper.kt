/*
 * Keeps a floating action button in step with scrolling and supplies a dimming layer for its
 * expanded menu. trackScrollForFabVisibility starts collectors on the list state and, when one is
 * given, the grid state. Each collector turns changes of the first visible item and offset into
 * writes to the shared isFabVisible flag, and turns each scroll start into a collapse request.
 * FabScrim is a separate full-screen overlay that fades with visible, and a tap on it calls
 * onDismiss.
 */
package com.torrivex.app.ui.browser.fab

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.flow.filter

object FabScrollHelper {
    @Composable
    fun FabScrim(
        visible: Boolean,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
            // Fills the space it is given, dims it with 32 percent black and treats a tap anywhere
            // on it as a dismissal.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.32f), RectangleShape)
                    .pointerInput(Unit) { detectTapGestures { onDismiss() } }
            )
        }
    }

    @Composable
    fun trackScrollForFabVisibility(
        listState: LazyListState,
        gridState: LazyGridState?,
        isFabVisible: MutableState<Boolean>,
        expanded: Boolean,
        onExpandedChange: (Boolean) -> Unit
    ) {
        // The effects below are keyed only on the scroll states, so they are not relaunched when
        // expanded or the callback changes; these updated states let running collectors read
        // current values rather than those from launch.
        val currentExpanded by rememberUpdatedState(expanded)
        val currentOnExpandedChange by rememberUpdatedState(onExpandedChange)

        // The FAB stays visible at the top of the list and while scrolling up
        LaunchedEffect(listState) {
            // Both start at zero, so a first emission anywhere but the very top counts as
            // scrolling down and hides the button.
            var prevIndex = 0
            var prevOffset = 0
            snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
                .collect { (idx, off) ->
                    val isScrollingDown =
                        if (idx != prevIndex) idx > prevIndex else off > prevOffset
                    isFabVisible.value = if (idx == 0 && off == 0) true else !isScrollingDown
                    prevIndex = idx
                    prevOffset = off
                }
        }

        // Writes the same isFabVisible as the list collector, so the state that changed last sets
        // the value.
        gridState?.let { grid ->
            LaunchedEffect(grid) {
                var prevIndex = 0
                var prevOffset = 0
                snapshotFlow { grid.firstVisibleItemIndex to grid.firstVisibleItemScrollOffset }
                    .collect { (idx, off) ->
                        val isScrollingDown =
                            if (idx != prevIndex) idx > prevIndex else off > prevOffset
                        isFabVisible.value = if (idx == 0 && off == 0) true else !isScrollingDown
                        prevIndex = idx
                        prevOffset = off
                    }
            }
        }

        // Collapse the expanded FAB menu once scrolling starts
        LaunchedEffect(listState) {
            // snapshotFlow emits only on change and the filter drops false, so this runs once per
            // scroll start and collapses only an open menu.
            snapshotFlow { listState.isScrollInProgress }
                .filter { it }
                .collect {
                    if (currentExpanded) {
                        currentOnExpandedChange(false)
                    }
                }
        }

        gridState?.let { grid ->
            LaunchedEffect(grid) {
                snapshotFlow { grid.isScrollInProgress }
                    .filter { it }
                    .collect {
                        if (currentExpanded) {
                            currentOnExpandedChange(false)
                        }
                    }
            }
        }
    }
}

/** [FabScrollHelper.trackScrollForFabVisibility] in the compiled form its restart lambda (SliderKtExternalSyntheticLambda7 3) calls. */
@Suppress("UNCHECKED_CAST")
fun FabScrollHelper.trackScrollForFabVisibility(
    listState: LazyListState, gridState: LazyGridState?, isFabVisible: MutableState<*>, expanded: Boolean,
    onExpandedChange: Function1<*, *>, composer: Composer, changed: Int,
) = invokeComposable(composer, changed, @Composable {
    // With five arguments this resolves to the member function, not to this extension.
    trackScrollForFabVisibility(listState, gridState, isFabVisible as MutableState<Boolean>, expanded, onExpandedChange as (Boolean) -> Unit)
})
