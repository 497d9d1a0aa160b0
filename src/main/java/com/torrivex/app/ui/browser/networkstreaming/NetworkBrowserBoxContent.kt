/*
 * Draws the body of a box that shows a network folder's contents, either as a fixed-column lazy
 * grid or as a lazy column of folders then files. A scroll bar can be laid over the right edge.
 * The composer's remembered slots hold, in order, a label list for the scroll bar, the grid or
 * list content function, a graphics-layer block and a label provider. Each of these is rebuilt
 * only when its inputs change. The box layout node is emitted by hand: its measure policy,
 * composition locals, key hash and modifier are set before the grid or list is composed inside it.
 * Only the branch matching isGrid runs, and the scroll bar is then bound to that branch's state.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.`AppBarKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Dp
import androidx.core.os.BundleKt
import androidx.room.coroutines.FlowUtil
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.ui.browser.MainScreenGridContent
import com.torrivex.app.ui.browser.MainScreenItemLabel
import com.torrivex.app.ui.browser.MainScreenKt
import com.torrivex.app.ui.browser.components.ExpressiveScrollBar
import dev.valdebex.seeker.`SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0`

/**
 * Holds every value the box body needs, so the composer can call it again with the same data. It
 * is called with the box scope, the composer and the changed flags.
 */
class NetworkBrowserBoxContent(
    val folders: List<NetworkFile>,
    val files: List<NetworkFile>,
    val isGrid: Boolean,
    val columns: Int,
    val gridState: LazyGridState,
    val onFolderClick: (NetworkFile) -> Unit,
    val connection: NetworkConnection?,
    val onVideoClick: (NetworkFile) -> Unit,
    val listState: LazyListState,
    val showScrollBar: Boolean,
    val scrollState: State<Float>
) : Function3<BoxScope, GapComposer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: GapComposer, changed: Int) {
        // When the composer reports that nothing needs redrawing, the else branch skips the whole
        // group and keeps what was drawn before.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val empty = Composer.Companion.Empty
            // Scroll bar labels: a null entry marks the start of each section, followed by the item names
            val listsChanged = composer.changed(folders) or composer.changed(files)
            var labels = composer.rememberedValue()
            if (listsChanged || labels === empty) {
                // Example: folders [A, B] and files [v.mp4] give [null, A, B, null, v.mp4]. An
                // empty section adds no null marker, and two empty lists give an empty list.
                labels = buildList<String?> {
                    if (folders.isNotEmpty()) {
                        add(null)
                        addAll(folders.map { it.name })
                    }
                    if (files.isNotEmpty()) {
                        add(null)
                        addAll(files.map { it.name })
                    }
                }
                composer.updateRememberedValue(labels)
            }
            val allItems = labels as List<*>
            // The navigation bar height is used twice: as the box's bottom padding and as the
            // bottom content padding of the grid or list.
            val navBarHeight = (composer.consume(MainScreenKt.LocalNavigationBarHeight) as Dp).value
            val fillMaxSize = SizeKt.FillWholeMaxSize
            // Only the bottom is padded; start, top and end are zero.
            val modifier = OffsetKt.`padding_qDBjuR0$default`(fillMaxSize, 0.0f, 0.0f, 0.0f, navBarHeight, 7)
            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materializedModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
            // A new layout node is created on first composition and reused on recomposition;
            // either way, the setters below must run before any child is emitted into it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
            if (isGrid) {
                // Each branch uses its own replace-group key, so switching between grid and list
                // replaces the slot contents instead of matching one layout's slots against the
                // other's.
                composer.startReplaceGroup(-886344929)
                val cells = GridCells.Fixed(columns)
                // There is 8 dp on the start, top and end, and the bottom equals the navigation
                // bar height.
                val contentPadding = PaddingValuesImpl(8.0f, 8.0f, 8.0f, navBarHeight)
                val horizontalSpacing = Arrangement.SpacedAligned(4.0f, true,
                    `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7))
                val verticalSpacing = Arrangement.SpacedAligned(4.0f, true,
                    `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7))
                // changedInstance compares by identity, so a new folder or file list instance
                // rebuilds the grid content even when its entries are equal. A change in column
                // count or in either callback also rebuilds it.
                val contentChanged = composer.changedInstance(folders) or composer.changed(columns) or
                    composer.changed(onFolderClick) or composer.changedInstance(files) or
                    composer.changed(connection) or composer.changed(onVideoClick)
                var gridContent = composer.rememberedValue()
                if (contentChanged || gridContent === empty) {
                    gridContent = MainScreenGridContent(folders, files, columns, onFolderClick, connection, onVideoClick)
                    composer.updateRememberedValue(gridContent)
                }
                FlowUtil.LazyVerticalGrid(cells, fillMaxSize, gridState, contentPadding, verticalSpacing,
                    horizontalSpacing, null, false, null, gridContent as Function1<*, *>, composer, 1769520, 912)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-884012985)
                val contentPadding = PaddingValuesImpl(8.0f, 8.0f, 8.0f, navBarHeight)
                // These are the same inputs as the grid branch minus columns, which the list
                // layout does not take.
                val contentChanged = composer.changedInstance(folders) or composer.changed(onFolderClick) or
                    composer.changedInstance(files) or composer.changed(connection) or composer.changed(onVideoClick)
                var listContent = composer.rememberedValue()
                if (contentChanged || listContent === empty) {
                    listContent = `SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0`(folders, files, onFolderClick,
                        connection, onVideoClick, 13)
                    composer.updateRememberedValue(listContent)
                }
                BundleKt.LazyColumn(fillMaxSize, listState, contentPadding, null, null, null, false, null,
                    listContent as Function1<*, *>, composer, 6, 504)
                composer.end(false)
            }
            // Example: with showScrollBar true, a scroll value of 0.005 hides the bar and 0.02
            // shows it.
            if (showScrollBar && scrollState.value > 0.01f) {
                composer.startReplaceGroup(-881932172)
                // Exactly one of these two states is non-null, matching the layout composed above.
                val scrollListState = if (!isGrid) listState else null
                val scrollGridState = if (isGrid) gridState else null
                // The bar is pinned to the vertical centre of the right edge with 4 dp of end
                // padding.
                val alignedModifier = OffsetKt.`padding_qDBjuR0$default`(
                    with(BoxScopeInstance) { Modifier.align(Alignment.Companion.CenterEnd) },
                    0.0f, 0.0f, 4.0f, 0.0f, 11)
                val stateChanged = composer.changed(scrollState)
                var layerBlock = composer.rememberedValue()
                if (stateChanged || layerBlock === empty) {
                    layerBlock = `AppBarKt$$ExternalSyntheticLambda3`(scrollState, 9)
                    composer.updateRememberedValue(layerBlock)
                }
                val scrollBarModifier = ColorKt.graphicsLayer(alignedModifier, layerBlock as Function1<*, *>)
                // The label list keeps its identity until the folder or file lists change, so the
                // provider is normally reused.
                val labelsChanged = composer.changedInstance(allItems)
                var labelProvider = composer.rememberedValue()
                if (labelsChanged || labelProvider === empty) {
                    labelProvider = MainScreenItemLabel(allItems, 13)
                    composer.updateRememberedValue(labelProvider)
                }
                ExpressiveScrollBar(scrollBarModifier, scrollListState, scrollGridState,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, labelProvider as Function1<*, *>, 0.0f, 0.0f, 0L,
                    null, composer, 0, 0, 31736)
                composer.end(false)
            } else {
                // This empty group keeps the slot structure matched with the branch that draws the
                // bar.
                composer.startReplaceGroup(-881457066)
                composer.end(false)
            }
            // This closes the layout node started by startReusableNode.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
