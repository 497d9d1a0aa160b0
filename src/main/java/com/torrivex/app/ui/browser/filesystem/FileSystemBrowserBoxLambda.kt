/*
 * Lays out the browser's content inside a box of known width: a fixed-column lazy grid of entries
 * and, while enabled and visible, a labelled scroll bar pinned to the box's right edge. The column
 * count is derived from the box's maximum width. The grid item builder, the label list, the alpha
 * layer block and the label lookup each sit in a composer slot and are rebuilt only when their
 * inputs change. The grid and the scroll bar share gridState, so the bar follows the grid's scroll
 * position.
 */
package com.torrivex.app.ui.browser.filesystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.components.ExpressiveScrollBar
import com.torrivex.app.ui.browser.music.callComposable
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.utils.calculateResponsiveGridSpans

/**
 * Invoked as the box's content with its scope, the composer and change bits. bottomPadding is read
 * as dp for both the grid's bottom content padding and the scroll bar's bottom inset.
 */
@Suppress("KotlinFunctionalInterfaceConversion")
internal class FileSystemBrowserBoxLambda(
    private val bottomPadding: Float,
    private val gridState: LazyGridState,
    private val showParent: Boolean,
    private val parentFolders: List<*>,
    private val onParentClick: (FileSystemItem.Folder) -> Unit,
    private val folders: List<FileSystemItem.Folder>,
    private val selectionManager: SelectionManager,
    private val selectionState: State<*>,
    private val onFolderClick: (FileSystemItem.Folder) -> Unit,
    private val onFolderLongClick: (FileSystemItem.Folder) -> Unit,
    private val videos: List<FileSystemItem.VideoFile>,
    private val showVideoWatched: Boolean,
    private val onWatchedChange: ((FileSystemItem.VideoFile, Boolean) -> Unit)?,
    private val selectedKeys: Set<Any>,
    private val onVideoClick: (FileSystemItem.VideoFile) -> Unit,
    private val onVideoLongClick: (FileSystemItem.VideoFile) -> Unit,
    private val thumbnails: Map<Any, Any>,
    private val onVideoMenu: (FileSystemItem.VideoFile) -> Unit,
    private val visibleKeys: Set<Any>,
    private val onVideoSelect: (FileSystemItem.VideoFile) -> Unit,
    private val showProgress: Boolean,
    private val cardConfig: VideoCardUiConfig,
    private val showScrollBar: Boolean,
    private val scrollAlpha: State<Float>,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
  override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
    var dirty = changed
    // Mark whether the scope argument changed since the last composition
    if ((dirty and 6) == 0) {
      // When the caller left the scope bits at zero, asks the composer and records 4 for changed
      // or 2 for unchanged.
      dirty = dirty or if (composer.changed(scope)) 4 else 2
    }
    // With changed at 0 and an unchanged scope, dirty is 2 and dirty and 0x13 is 2, not 18, so the
    // first argument is true. Only a value of 18 there leaves the choice to skip to the composer.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      // spans sets the grid's column count and is also captured by the item builder, so a width
      // change that yields a new spans instance rebuilds the builder.
      val spans = calculateResponsiveGridSpans(scope.maxWidth)
      // Non-short-circuit or makes every comparison run and store its value on each pass; with ||
      // a true result would skip later slots and leave them out of step. changedInstance compares
      // by identity, so a new list with equal content still counts as a change.
      val contentInvalid = composer.changed(showParent) or
          composer.changedInstance(parentFolders) or
          composer.changed(onParentClick) or
          composer.changedInstance(folders) or
          composer.changedInstance(spans) or
          composer.changed(selectionManager) or
          composer.changed(selectionState) or
          composer.changed(onFolderClick) or
          composer.changed(onFolderLongClick) or
          composer.changedInstance(videos) or
          composer.changed(showVideoWatched) or
          composer.changed(onWatchedChange) or
          composer.changedInstance(selectedKeys) or
          composer.changed(onVideoClick) or
          composer.changed(onVideoLongClick) or
          composer.changedInstance(thumbnails) or
          composer.changed(onVideoMenu) or
          composer.changedInstance(visibleKeys) or
          composer.changed(onVideoSelect) or
          composer.changed(showProgress) or
          composer.changed(cardConfig)
      var gridContent = composer.rememberedValue()
      if (contentInvalid || gridContent === Composer.Empty) {
        gridContent = FileSystemBrowserScreenKtExternalSyntheticLambda119(showParent, parentFolders, folders, videos, onParentClick, spans, selectionManager, onFolderClick, onFolderLongClick, selectionState, showVideoWatched, onWatchedChange, selectedKeys, onVideoClick, onVideoLongClick, thumbnails, onVideoMenu, visibleKeys, onVideoSelect, showProgress, cardConfig)
        composer.updateRememberedValue(gridContent)
      }
      @Suppress("UNCHECKED_CAST")
      val gridItems = gridContent as LazyGridScope.() -> Unit
      // Content padding is 8 dp on each side and bottomPadding dp below, so with bottomPadding 72f
      // the last row can scroll to 72 dp above the grid's bottom edge.
      callComposable(composer, 0) { LazyVerticalGrid(
      	columns = GridCells.Fixed(spans.spans),
      	modifier = Modifier.fillMaxSize(),
      	state = gridState,
      	contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = bottomPadding.dp),
      	verticalArrangement = Arrangement.spacedBy(2.dp),
      	horizontalArrangement = Arrangement.spacedBy(2.dp),
      	content = gridItems,
      ) }
      // An alpha of 0.01 or less drops the scroll bar from composition instead of drawing it
      // nearly transparent. Each branch opens its own replace group with a distinct key, so
      // switching branches replaces the slots rather than mixing them.
      if (showScrollBar && scrollAlpha.value > 0.01f) {
        composer.startReplaceGroup(1931895194)
        val labelsInvalid = composer.changed(folders) or composer.changed(videos) or
            composer.changed(showParent) or composer.changed(parentFolders)
        var labelsValue = composer.rememberedValue()
        if (labelsInvalid || labelsValue === Composer.Empty) {
          // Entries follow the order in which FileSystemBrowserLazyListLambda adds items. With one
          // parent entry, two folders and three videos, index 0 is null, 1 and 2 are folder names,
          // and 3 to 5 are video display names.
          labelsValue = buildList<String?> {
            // The parent folder entry has no label
            if (!showParent && parentFolders.isNotEmpty()) {
              add(null)
            }
            for (folder in folders) {
              add(folder.name)
            }
            for (vid in videos) {
              add(vid.video.displayName)
            }
          }
          composer.updateRememberedValue(labelsValue)
        }
        @Suppress("UNCHECKED_CAST")
        val labels = labelsValue as List<String?>
        // Aligning needs the box scope. The bottom inset is bottomPadding plus 6, so 72f gives 78
        // dp.
        val alignedModifier = with(scope) { Modifier.align(Alignment.CenterEnd) }
          .padding(top = 6.dp, end = 2.dp, bottom = (bottomPadding + 6f).dp)
        val alphaChanged = composer.changed(scrollAlpha)
        var layerBlock = composer.rememberedValue()
        if (alphaChanged || layerBlock === Composer.Empty) {
          // The layer reads scrollAlpha.value when it is applied, and the block is rebuilt only
          // when a different State object is passed.
          layerBlock = { layer: GraphicsLayerScope ->
            layer.alpha = scrollAlpha.value
          }
          composer.updateRememberedValue(layerBlock)
        }
        @Suppress("UNCHECKED_CAST")
        val scrollBarModifier = alignedModifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
        val labelsChanged = composer.changedInstance(labels)
        var labelForIndex = composer.rememberedValue()
        if (labelsChanged || labelForIndex === Composer.Empty) {
          // getOrNull gives null past the end, so index 6 on a six-entry list yields no label
          // instead of throwing.
          labelForIndex = { index: Int -> labels.getOrNull(index) }
          composer.updateRememberedValue(labelForIndex)
        }
        @Suppress("UNCHECKED_CAST")
        val labelProvider = labelForIndex as (Int) -> String?
        callComposable(composer, 0) { ExpressiveScrollBar(
          gridState = gridState,
          modifier = scrollBarModifier,
          indexLabel = labelProvider,
        ) }
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(1932781236)
        composer.endReplaceGroup()
      }
    } else {
      // Nothing in the body runs, and the previous grid and scroll bar stay in place.
      composer.skipToGroupEnd()
    }
  }
}
