/*
 * Wraps FileSystemBrowserContent as a Composer-and-flags function. The constructor stores all of
 * its arguments, and invoke forwards them unchanged together with the composer it is given. This
 * lets the same call be run again later from a stored function object.
 */
package com.torrivex.app.ui.browser.filesystem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * The changed value passed to the constructor is not stored and is not read afterwards.
 */
class FileSystemBrowserScreenLambda84(
    val listState: LazyListState,
    val gridState: LazyGridState,
    val items: List<Any?>,
    val itemsById: Map<Any?, Any?>,
    val expandedKeys: Set<Any?>,
    val selectedKeys: Set<Any?>,
    val isSelecting: Boolean,
    val titleState: MutableState<Any?>,
    val path: String,
    val showBreadcrumbs: Boolean,
    val breadcrumbs: List<Any?>,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isGridMode: Boolean,
    val bottomPadding: Float,
    val onNavigate: (Any?) -> Unit,
    val onFolderClick: (Any?) -> Unit,
    val onVideoClick: (Any?) -> Unit,
    val onLongClick: (Any?) -> Unit,
    val onCheckedChange: (Any?) -> Unit,
    val onSelectionChange: (Any?, Any?) -> Unit,
    val onDismiss: (Any?) -> Unit,
    val onToggle: (Any?) -> Unit,
    val onItemSelect: (Any?) -> Unit,
    val selectionManager: SelectionManager,
    val showScrollBar: Boolean,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags passed on are computed by updateChangedFlags from a fixed value, so they are
        // the same on every call whatever changed holds.
        val changedFlags = updateChangedFlags(12582919)
        FileSystemBrowserContent(
            listState,
            gridState,
            items,
            itemsById,
            expandedKeys,
            selectedKeys,
            isSelecting,
            titleState,
            path,
            showBreadcrumbs,
            breadcrumbs,
            isLoading,
            isRefreshing,
            isGridMode,
            bottomPadding,
            onNavigate,
            onFolderClick,
            onVideoClick,
            onLongClick,
            onCheckedChange,
            onSelectionChange,
            onDismiss,
            onToggle,
            onItemSelect,
            selectionManager,
            showScrollBar,
            composer,
            changedFlags
        )
    }
}
