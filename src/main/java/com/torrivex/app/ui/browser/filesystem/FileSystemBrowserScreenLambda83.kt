/*
 * Lays out the file-system browser's content area. It builds a full-size Box layout node by hand
 * and then fills it in one of two ways. The first holds a BoxWithConstraints whose content comes
 * from FileSystemBrowserBoxLambda. The second holds a LazyColumn, plus a scroll bar when scrolling
 * is shown. The constructor captures every piece of state and every callback, and invoke reads
 * them during composition. Remembered values are the list content, the scroll bar labels, the
 * graphics-layer block and the label provider; they live in composer slots and are rebuilt only
 * when their inputs change. Their rememberedValue and updateRememberedValue calls, and every
 * start/end group pair, must therefore run in the same order on each recomposition.
 */
package com.torrivex.app.ui.browser.filesystem

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.`AppBarKt$$ExternalSyntheticLambda3`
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
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.MainScreenLambda1
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.components.ExpressiveScrollBar
import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * Used as the content lambda of a Box scope: it takes the BoxScope, the Composer and the changed
 * flags.
 */
class FileSystemBrowserScreenLambda83(
    val useBoxWithConstraints: Boolean,
    val bottomPadding: Float,
    val listState: LazyListState,
    val hasParent: Boolean,
    val parentPath: List<*>,
    val onNavigate: (Any?) -> Unit,
    val items: List<FileSystemItem.Folder>,
    val selectionManager: SelectionManager,
    expandState: State<Any?>,
    val onFolderClick: (Any?) -> Unit,
    val onVideoClick: (Any?) -> Unit,
    val selectedKeys: List<FileSystemItem.VideoFile>,
    val isSelecting: Boolean,
    val onItemLongClick: ((Any?, Any?) -> Unit)?,
    val expandedKeys: Set<Any>,
    val onCheckedChange: (Any?) -> Unit,
    val onDismissRequest: (Any?) -> Unit,
    val itemsById: Map<Any, Any>,
    val onToggle: (Any?) -> Unit,
    val visibleKeys: Set<Any>,
    val onItemSelect: (Any?) -> Unit,
    val isGridLayout: Boolean,
    val cardConfig: VideoCardUiConfig,
    val showScrollBar: Boolean,
    val entries: List<Any?>,
    val scrollFraction: State<Float>,
    val gridState: LazyGridState,
) : Function3<BoxScope, Composer, Int, Unit> {
    val expandState: State<Any?> = expandState

    /**
     * Returns nothing and emits one layout node; every start call inside it is closed before it
     * returns.
     */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // When the changed flags show nothing new and skipping is allowed, the whole body is
        // skipped and skipToGroupEnd below keeps the earlier output.
        if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
            // Spelled-out Box(Modifier.fillMaxSize()) layout node
            val fillModifier = Modifier.fillMaxSize()
            // Children are placed at the top start, and the Box's minimum constraints are not
            // passed on to them.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(fillModifier)
            // On the first composition the node is created; on later passes the existing node is
            // reused, and endNode at the bottom closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            // These setters write to the node in this order: measure policy, composition locals,
            // key hash, then the modifier last.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).reconcile { }
            Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
            // Both branches fill the box, but only this one passes gridState, and only the other
            // one uses listState, entries and the scroll bar.
            if (useBoxWithConstraints) {
                composer.startReplaceGroup(-965030820)
                BoxWithConstraints(
                    fillModifier,
                    null,
                    false,
                    rememberComposableLambda(
                        -321434322,
                        FileSystemBrowserBoxLambda(
                            bottomPadding,
                            gridState,
                            hasParent,
                            parentPath,
                            onNavigate,
                            items,
                            selectionManager,
                            expandState,
                            onFolderClick,
                            onVideoClick,
                            selectedKeys,
                            isSelecting,
                            onItemLongClick,
                            expandedKeys,
                            onCheckedChange,
                            onDismissRequest,
                            itemsById,
                            onToggle,
                            visibleKeys,
                            onItemSelect,
                            isGridLayout,
                            cardConfig,
                            showScrollBar,
                            scrollFraction,
                        ),
                        composer
                    ),
                    composer,
                    3078,
                    6
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-959358006)
                // Sets 8 dp on the left and right, 0 at the top and bottomPadding at the bottom;
                // for example, a bottomPadding of 80 gives 8, 0, 8, 80 dp.
                val contentPadding = PaddingValues(Dp(8.0f), Dp(0.0f), Dp(8.0f), Dp(bottomPadding))
                // Uses the non-short-circuit or, so every changed call runs and records its slot
                // on every pass; stopping early would shift the slots read later.
                val paramsChanged = composer.changed(hasParent) or composer.changedInstance(parentPath) or composer.changed(onNavigate) or composer.changedInstance(items) or composer.changed(selectionManager) or composer.changed(expandState) or composer.changed(onFolderClick) or composer.changed(onVideoClick) or composer.changedInstance(selectedKeys) or composer.changed(isSelecting) or composer.changed(onItemLongClick) or composer.changedInstance(expandedKeys) or composer.changed(onCheckedChange) or composer.changed(onDismissRequest) or composer.changedInstance(itemsById) or composer.changed(onToggle) or composer.changedInstance(visibleKeys) or composer.changed(onItemSelect) or composer.changed(isGridLayout) or composer.changed(cardConfig)

                // rememberedValue returns Composer.Empty on the first pass, so the list content is
                // built then and again whenever any tracked input changes.
                var listContent = composer.rememberedValue()
                if (paramsChanged || listContent === Composer.Empty) {
                    val value = FileSystemBrowserLazyListLambda(
                        hasParent,
                        parentPath,
                        items,
                        selectedKeys,
                        onNavigate,
                        selectionManager,
                        onFolderClick,
                        onVideoClick,
                        expandState,
                        isSelecting,
                        onItemLongClick,
                        expandedKeys,
                        onCheckedChange,
                        onDismissRequest,
                        itemsById,
                        onToggle,
                        visibleKeys,
                        onItemSelect,
                        isGridLayout,
                        cardConfig
                    )
                    composer.updateRememberedValue(value)
                    listContent = value
                }
                // The cast is needed because remembered values come back as Any?; the stored
                // object is the list content lambda built above.
                @Suppress("UNCHECKED_CAST")
                LazyColumn(
                    fillModifier,
                    listState,
                    contentPadding,
                    false,
                    null,
                    null,
                    null,
                    false,
                    null,
                    listContent as LazyListScope.() -> Unit,
                    composer,
                    6,
                    504
                )
                // The scroll bar is composed only when it is enabled and the fraction is strictly
                // above 0.01; at exactly 0.01 it is left out.
                if (showScrollBar && scrollFraction.value > 0.01f) {
                    composer.startReplaceGroup(-955511495)
                    // The labels depend only on entries, hasParent and parentPath, so selection or
                    // expand changes do not rebuild them.
                    val entriesChanged = composer.changed(entries) or composer.changed(hasParent) or composer.changed(parentPath)

                    var rememberedNames = composer.rememberedValue()
                    if (entriesChanged || rememberedNames === Composer.Empty) {
                        // Entries of any other type are dropped, and folders always come before
                        // videos whatever their order in entries; for example, two folders and
                        // three videos with the null row give six labels.
                        val folders = entries.filterIsInstance<FileSystemItem.Folder>()
                        val videoFiles = entries.filterIsInstance<FileSystemItem.VideoFile>()
                        // Scroll bar labels: a null entry for the parent row, then folder names, then video names
                        val value = buildList<String?> {
                            // The leading null is added only when hasParent is false and
                            // parentPath is not empty.
                            if (!hasParent && parentPath.isNotEmpty()) {
                                add(null)
                            }
                            for (folder in folders) {
                                add(folder.name)
                            }
                            for (videoFile in videoFiles) {
                                add(videoFile.video.displayName)
                            }
                        }
                        composer.updateRememberedValue(value)
                        rememberedNames = value
                    }
                    @Suppress("UNCHECKED_CAST")
                    val names = rememberedNames as List<String?>
                    // Pins the bar to the right edge with 6 dp at the top and 2 dp at the end, and
                    // clears the bottom padding by 6 dp; a bottomPadding of 80 gives 86 dp.
                    val paddedModifier = with(BoxScopeInstance) {
                        Modifier.align(Alignment.CenterEnd)
                    }.padding(
                        Dp(0.0f),
                        Dp(6.0f),
                        Dp(2.0f),
                        Dp(bottomPadding + 6.0f)
                    )
                    val fractionChanged = composer.changed(scrollFraction)

                    var layerBlock = composer.rememberedValue()
                    // The layer block is keyed on the scrollFraction State object, so it is
                    // rebuilt only when that object changes.
                    if (fractionChanged || layerBlock === Composer.Empty) {
                        val value = `AppBarKt$$ExternalSyntheticLambda3`(scrollFraction, 6)
                        composer.updateRememberedValue(value)
                        layerBlock = value
                    }
                    @Suppress("UNCHECKED_CAST")
                    val layerModifier = paddedModifier.graphicsLayer(
                        layerBlock as GraphicsLayerScope.() -> Unit
                    )
                    // changedInstance compares by identity; names stays the same list while its
                    // inputs are unchanged, so the label provider is reused.
                    val namesChanged = composer.changedInstance(names)
                    var labelProvider = composer.rememberedValue()
                    if (namesChanged || labelProvider === Composer.Empty) {
                        val value = MainScreenLambda1(names, 4)
                        composer.updateRememberedValue(value)
                        labelProvider = value
                    }
                    // The bar follows listState, and its label function maps a position to one of
                    // the names, where null stands for the parent row.
                    @Suppress("UNCHECKED_CAST")
                    ExpressiveScrollBar(
                        layerModifier,
                        listState,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        labelProvider as (Int) -> String?,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        composer,
                        0,
                        0,
                        31740
                    )
                    composer.endReplaceGroup()
                } else {
                    // An empty group stands in for the scroll bar, so both outcomes open and close
                    // exactly one group.
                    composer.startReplaceGroup(-954608155)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
            // Closes the node opened by startReusableNode, after either branch has emitted its
            // children.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
