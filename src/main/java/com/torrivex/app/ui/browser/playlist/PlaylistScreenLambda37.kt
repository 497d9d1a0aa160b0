/*
 * Draws the playlist body inside a BoxScope. In fullscreen mode it delegates everything to
 * PlaylistScreenLambda40 inside BoxWithConstraints, passing the navigation bar height in dp along
 * with the grid state and column settings. Otherwise it builds a Box node by hand and places a
 * LazyColumn whose content builder is PlaylistScreenLambda41. When enabled, ExpressiveScrollBar is
 * overlaid on the list. Every start call is matched by an end call, which keeps the composer's
 * groups and nodes balanced.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

import com.torrivex.app.ui.browser.LocalNavigationBarHeight
import com.torrivex.app.ui.browser.MainScreenLambda1
import com.torrivex.app.ui.browser.components.ExpressiveScrollBar
import com.torrivex.app.ui.browser.selection.SelectionManager

// Playlist content: a constrained grid layout when isFullscreen, otherwise a list with an optional scroll bar.
class PlaylistScreenLambda37(private val isFullscreen: Boolean, private val hasPlaybar: Boolean, private val gridState: LazyGridState, private val items: List<*>, private val manager: SelectionManager, private val onItemClick: Function1<Any?, Unit>, private val onItemLongClick: Function1<Any?, Unit>, private val scrollbarVisible: Boolean, private val scrollState: State<Float>, private val landscapeColumns: State<Int>, private val portraitColumns: State<Int>, private val useFixedColumnCount: State<Boolean>, private val listState: LazyListState) : Function3<BoxScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(boxScope: BoxScope, composer: Composer, changed: Int) {
        // When shouldExecute returns false, the body is skipped and the previous output is kept
        // through skipToGroupEnd.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (isFullscreen) {
                // Each branch opens a replace group with its own key, so flipping isFullscreen
                // replaces the other branch's content instead of reusing it.
                composer.startReplaceGroup(1160806364)
                val navBarHeight = composer.consume(LocalNavigationBarHeight).value
                // The grid, column and scroll bar logic all live in PlaylistScreenLambda40; this
                // branch only reads LocalNavigationBarHeight and converts it to dp.
                BoxWithConstraints(Modifier.fillMaxSize(), null, false, rememberComposableLambda(1185513698, true, PlaylistScreenLambda40(hasPlaybar, navBarHeight.dp, gridState, items, manager, onItemClick, onItemLongClick, scrollbarVisible, scrollState, landscapeColumns, portraitColumns, useFixedColumnCount), composer, 54), composer, 3078, 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1163562760)
                val navigationBarHeight = composer.consume(LocalNavigationBarHeight).value
                val fillMaxSize = Modifier.fillMaxSize()
                val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val hash = composer.compositeKeyHashCode.hashCode()
                val currentCompositionLocalScope = composer.currentCompositionLocalMap
                val materializedModifier = composer.materializeModifier(fillMaxSize)
                // These steps build a Box by hand: open a layout node, then set its measure
                // policy, composition locals, key hash and modifier before any children are
                // emitted.
                composer.startReusableNode()
                // On first composition a new node is created; on recomposition the existing node
                // is reused.
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(currentCompositionLocalScope, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).reconcile { }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                // Bottom padding is 88 dp when a playbar is shown, otherwise the navigation bar
                // height; for example, a height of 48 gives 48 dp. The sides get 8 dp and the top
                // gets 0.
                val contentPadding = PaddingValues(8.dp, 0.dp, 8.dp, if (hasPlaybar) 88.dp else navigationBarHeight.dp)
                val verticalArrangement = Arrangement.spacedBy(0.dp)
                // The list content builder is rebuilt only when the items instance, the manager or
                // either click handler changes; otherwise the remembered one is reused.
                val zChanged = composer.changedInstance(items) or composer.changed(manager) or composer.changed(onItemClick) or composer.changed(onItemLongClick)
                var objRememberedValue = composer.rememberedValue()
                if (zChanged || objRememberedValue === Composer.Empty) {
                    objRememberedValue = PlaylistScreenLambda41(items, manager, onItemClick, onItemLongClick, 0)
                    composer.updateRememberedValue(objRememberedValue)
                }
                LazyColumn(fillMaxSize, listState, contentPadding, false, verticalArrangement, null, null, false, null, objRememberedValue as LazyListScope.() -> Unit, composer, 24582, 488)
                // The scroll bar is composed only while it is enabled and scrollState is above
                // 0.01, so a faded-out bar leaves the tree. For example, 0.005 hides it and 0.5
                // draws it at half alpha.
                if (scrollbarVisible && scrollState.value > 0.01f) {
                    composer.startReplaceGroup(24605747)
                    // Anchored at the Box's centre-right. Its bottom inset is the navigation bar
                    // height plus 6 whether or not a playbar is shown, so 48 gives 54 dp.
                    val modifierPadding = with(boxScope) { Modifier.align(Alignment.CenterEnd) }
                        .padding(top = 6.dp, end = 2.dp, bottom = (navigationBarHeight + 6f).dp)
                    val zChanged2 = composer.changed(scrollState)
                    var objRememberedValue2 = composer.rememberedValue()
                    if (zChanged2 || objRememberedValue2 === Composer.Empty) {
                        // Alpha is read inside the graphics layer block, so scroll changes update
                        // the drawing without rebuilding the modifier. The block is remembered
                        // until the scrollState object itself changes.
                        objRememberedValue2 = { layer: GraphicsLayerScope -> layer.alpha = scrollState.value }
                        composer.updateRememberedValue(objRememberedValue2)
                    }
                    val modifierGraphicsLayer = modifierPadding.graphicsLayer(objRememberedValue2 as GraphicsLayerScope.() -> Unit)
                    val zChangedInstance = composer.changedInstance(items)
                    var objRememberedValue3 = composer.rememberedValue()
                    if (zChangedInstance || objRememberedValue3 === Composer.Empty) {
                        // MainScreenLambda1 with case 16 supplies the Int-to-String function
                        // ExpressiveScrollBar receives, rebuilt only when the items instance
                        // changes.
                        objRememberedValue3 = MainScreenLambda1(items, 16)
                        composer.updateRememberedValue(objRememberedValue3)
                    }
                    ExpressiveScrollBar(modifierGraphicsLayer, listState, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, objRememberedValue3 as Function1<Int, String>, 0.0f, 0.0f, 0L, null, composer, 0, 0, 31740)
                    composer.endReplaceGroup()
                } else {
                    // An empty group stands in for the absent bar, so the group structure stays
                    // the same in both cases.
                    composer.startReplaceGroup(25067399)
                    composer.endReplaceGroup()
                }
                // Closes the Box node opened by startReusableNode after both children, the
                // LazyColumn and the optional scroll bar, have been emitted.
                composer.endNode()
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
