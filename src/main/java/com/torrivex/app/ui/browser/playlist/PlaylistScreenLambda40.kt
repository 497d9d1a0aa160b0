/*
 * Composable body for a BoxWithConstraints that shows items in a lazy vertical grid with a fixed
 * column count and can overlay a fading scroll bar on the right edge. It takes the column count
 * from the orientation-specific setting or from the measured width. It builds padding that
 * reserves space at the bottom. It keeps the grid content lambda and the scroll bar's alpha and
 * item-count lambdas in remembered slots, so they are rebuilt only when their inputs change. The
 * items, selection and click callbacks go to PlaylistScreenLambda41 with kind 3.
 */
package com.torrivex.app.ui.browser.playlist

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material3.`AppBarKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.room.coroutines.FlowUtil
import com.torrivex.app.ui.browser.MainScreenLambda1
import com.torrivex.app.ui.browser.components.ExpressiveScrollBar
import com.torrivex.app.ui.browser.selection.SelectionManager

class PlaylistScreenLambda40(
    val hasBottomBar: Boolean,
    val bottomInset: androidx.compose.ui.unit.Dp,
    val gridState: androidx.compose.foundation.lazy.grid.LazyGridState,
    val items: List<*>,
    val selectionManager: SelectionManager,
    val onItemClick: (Any?) -> Unit,
    val onItemLongClick: (Any?) -> Unit,
    val showScrollBar: Boolean,
    val scrollBarAlpha: androidx.compose.runtime.State<Float>,
    val landscapeColumns: androidx.compose.runtime.State<Int>,
    val portraitColumns: androidx.compose.runtime.State<Int>,
    val useFixedColumnCount: androidx.compose.runtime.State<Boolean>
) : Function3<BoxWithConstraintsScope, GapComposer, Int, Unit> {

    override operator fun invoke(scope: BoxWithConstraintsScope, composer: GapComposer, changedFlags: Int) {
        var changed = changedFlags
        // The bits under mask 6 describe scope. If they are unset, scope is checked against the
        // slot table, and 4 is recorded for changed or 2 for unchanged.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Bit 0 goes in as the first argument. The second argument is false only when the bits
        // under mask 0x13 equal 18. When shouldExecute returns false, the whole body is skipped
        // through skipToGroupEnd.
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val orientation = composer.consume(LocalConfiguration).orientation
            var effectiveColumnCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeColumns.value
            } else {
                portraitColumns.value
            }
            // Either the configured column count or as many 100dp cells as fit the width
            if (useFixedColumnCount.value) {
                // A stored count of 0 or below still gives one column.
                effectiveColumnCount = maxOf(1, effectiveColumnCount)
            } else {
                // Example: a maxWidth of 360dp leaves 336dp, and 336 / 100 = 3.36, which truncates
                // to 3 columns. Any width below 124dp still yields 1.
                val availableWidth = scope.maxWidth - 16.dp - 8.dp
                val minThumbnailWidth = 100.dp
                effectiveColumnCount = maxOf(1, (availableWidth / minThumbnailWidth).toInt())
            }
            // Bottom padding is a fixed 88dp when hasBottomBar is true, otherwise the bottomInset
            // passed in.
            val contentPadding = PaddingValues(start = 8.dp, top = 0.dp, end = 8.dp, bottom = if (hasBottomBar) 88.dp else bottomInset)
            val empty = Composer.Empty
            // items is compared by instance and the other three by changed. Any difference builds
            // a new content lambda; otherwise the remembered one is reused, so the grid receives
            // the same content function across recompositions.
            val gridContentInvalid = composer.changedInstance(items) or composer.changed(selectionManager) or
                composer.changed(onItemClick) or composer.changed(onItemLongClick)
            var gridContent = composer.rememberedValue()
            // Composer.Empty marks a slot where nothing is stored yet, as on first composition.
            if (gridContentInvalid || gridContent === empty) {
                gridContent = PlaylistScreenLambda41(items, selectionManager, onItemClick, onItemLongClick, 3)
                composer.updateRememberedValue(gridContent)
            }
            @Suppress("UNCHECKED_CAST")
            FlowUtil.LazyVerticalGrid(
                GridCells.Fixed(effectiveColumnCount),
                Modifier.fillMaxSize(),
                gridState,
                contentPadding,
                Arrangement.spacedBy(8.dp),
                Arrangement.spacedBy(8.dp),
                null,
                false,
                null,
                gridContent as Function1<Any?, Unit>,
                composer,
                1769520, // 0x1b0030
                912 // 0x390
            )
            if (showScrollBar) {
                // An alpha of 0.01 or less counts as invisible, and then the scroll bar is not
                // composed at all.
                if (scrollBarAlpha.value > 0.01f) {
                    // The visible branch uses its own group key. Both hidden branches share key
                    // 125036672 and emit nothing, so the composer treats shown and hidden as
                    // different content.
                    composer.startReplaceGroup(124575020)
                    val alignedModifier = with(scope) { Modifier.align(Alignment.CenterEnd) }
                        .padding(top = 6.dp, end = 2.dp, bottom = bottomInset + 6.dp)
                    // The block captures the State object, not its current value, so it stays
                    // remembered until a different State instance arrives.
                    val alphaChanged = composer.changed(scrollBarAlpha)
                    var alphaBlock = composer.rememberedValue()
                    if (alphaChanged || alphaBlock === empty) {
                        alphaBlock = `AppBarKt$$ExternalSyntheticLambda3`(scrollBarAlpha, 12)
                        composer.updateRememberedValue(alphaBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val scrollBarModifier = alignedModifier.graphicsLayer(alphaBlock as GraphicsLayerScope.() -> Unit)
                    // The scroll bar's item-count lambda is remembered per items instance.
                    val itemsChanged = composer.changedInstance(items)
                    var itemCount = composer.rememberedValue()
                    if (itemsChanged || itemCount === empty) {
                        itemCount = MainScreenLambda1(items, 17)
                        composer.updateRememberedValue(itemCount)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ExpressiveScrollBar(
                        scrollBarModifier,
                        null,
                        gridState,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        itemCount as Function1<Any?, Any?>,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        composer,
                        0,
                        0,
                        31738 // 0x7bfa
                    )
                    // Every branch opens and closes exactly one replace group, so the slot table
                    // stays balanced whatever showScrollBar and the alpha are.
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(125036672)
                    composer.end(false)
                }
            } else {
                composer.startReplaceGroup(125036672)
                composer.end(false)
            }
        } else {
            // The inputs are unchanged, so the previously emitted content is kept.
            composer.skipToGroupEnd()
        }
    }

}
