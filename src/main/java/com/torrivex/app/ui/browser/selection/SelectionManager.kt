package com.torrivex.app.ui.browser.selection

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Multi-selection over the items a browser screen lists. Items are told apart by [key]; the
 * selected keys live in a [SelectionState], so a selection survives a reload of the list.
 */
class SelectionManager(
    val scope: CoroutineScope,
    val context: Context,
) {
    var items: List<Any?> = emptyList()
    var key: (Any?) -> Any = { it ?: Unit }
    val latestOnDeleteItems: MutableState<suspend (List<Any>, Boolean) -> Any?> =
        mutableStateOf({ _, _ -> 0 to 0 })
    var onRenameItem: (suspend (Any?, String) -> Unit)? = null
    var onOperationComplete: () -> Unit = {}

    var state: SelectionState by mutableStateOf(SelectionState())
        private set

    /** Selection mode entered from a menu before any item is picked. */
    private var modeWithoutItems by mutableStateOf(false)

    @get:JvmName("getInSelectionMode")
    val isInSelectionMode: Boolean get() = state.isInSelectionMode || modeWithoutItems
    val isSelectionMode: Boolean get() = isInSelectionMode
    val isActive: Boolean get() = isInSelectionMode

    @get:JvmName("getSelectedItemList")
    val selectedItems: List<Any?> get() = items.filter { key(it) in state.selectedIds }

    @get:JvmName("getSelectedItemCount")
    val selectedCount: Int get() = selectedItems.size

    fun isInSelectionMode(): Boolean = isInSelectionMode
    fun getSelectedItems(): List<Any?> = selectedItems
    fun getSelectedCount(): Int = selectedCount
    fun isSingleSelection(): Boolean = selectedCount == 1
    fun isSelected(item: Any?): Boolean = key(item) in state.selectedIds
    fun isAllSelected(total: Int): Boolean = total > 0 && selectedCount == total

    fun toggle(item: Any?) {
        state = state.toggle(key(item))
    }

    fun toggleSelection(item: Any?) = toggle(item)

    fun selectVideo(item: Any?) = toggle(item)

    fun deselect(item: Any?) {
        if (isSelected(item)) toggle(item)
    }

    fun startSelection(item: Any?) {
        if (!isSelected(item)) toggle(item)
    }

    /** A long press starts selection with the item, or toggles it once selection is on. */
    fun handleLongClick(item: Any?) {
        if (isInSelectionMode) toggle(item) else startSelection(item)
    }

    fun enterSelectionMode() {
        modeWithoutItems = true
    }

    fun selectAll(list: List<Any?>? = null) {
        state = state.selectAll((list ?: items).map(key))
    }

    fun invertSelection() {
        state = state.invertSelection(items.map(key))
    }

    fun clear() {
        modeWithoutItems = false
        state = SelectionState()
    }

    /** Hands the selected items to the screen's delete callback; returns (deleted, failed). */
    @Suppress("UNCHECKED_CAST")
    suspend fun onDeleteItems(items: List<Any?>, permanently: Boolean): Pair<Int, Int> =
        invokeDeleteItems(latestOnDeleteItems, items as List<Any>, permanently) as Pair<Int, Int>

    suspend fun deleteSelectedItems() {
        onDeleteItems(getSelectedItems(), false)
        clear()
        onOperationComplete()
    }

    fun deleteSelected() {
        scope.launch { deleteSelectedItems() }
    }

    fun requestDelete() = deleteSelected()

    /** Renames the single selected item through the screen's rename callback. */
    fun renameSelected(newName: String) {
        val rename = onRenameItem ?: return
        val item = selectedItems.singleOrNull() ?: return
        scope.launch {
            rename(item, newName)
            clear()
            onOperationComplete()
        }
    }

    /** Plays the selected videos in list order (the first now, all of them as the player's queue), then leaves selection mode. */
    fun playSelected() {
        val videos = selectedItems.map { (it as? com.torrivex.app.ui.browser.videolist.VideoWithPlaybackInfo)?.video ?: it }.filterIsInstance<com.torrivex.app.domain.media.model.Video>()
        val first = videos.firstOrNull() ?: return
        if (videos.size > 1) com.torrivex.app.utils.media.MediaUtils.playFiles(videos, context, "selection")
        else com.torrivex.app.utils.media.MediaUtils.playFile(first, context, "selection")
        clear()
    }
}

/** Keeps one [SelectionManager] for the composition and points it at the latest items and callbacks. */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> rememberSelectionManager(
    items: List<T>,
    key: (T) -> Any,
    onDelete: suspend (List<T>, Boolean) -> Pair<Int, Int>,
    onRename: (suspend (T, String) -> Unit)?,
    onOperationComplete: () -> Unit,
): SelectionManager {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val manager = remember(scope, context) { SelectionManager(scope, context) }
    manager.items = items
    manager.key = key as (Any?) -> Any
    manager.latestOnDeleteItems.value = onDelete as suspend (List<Any>, Boolean) -> Any?
    manager.onRenameItem = onRename as (suspend (Any?, String) -> Unit)?
    manager.onOperationComplete = onOperationComplete
    return manager
}
