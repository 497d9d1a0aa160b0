/*
 * Reorders the Up next queue during a drag, using the indices of Compose lazy-list measured items.
 * Both functions record the drag's first source index and its latest target index in shared int
 * states, then publish a reordered copy of the list, but only while the drag handle is shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.lazy.LazyListMeasuredItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** A row of the Up next queue. */
typealias UpNextItem = com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem

internal suspend fun moveUpNextItem(
    showDragHandle: Boolean,
    dragStartIndex: MutableIntState,
    dragEndIndex: MutableIntState,
    displayPlaylist: MutableState<List<UpNextItem>>,
    from: LazyListMeasuredItem,
    to: LazyListMeasuredItem
) {
    if (showDragHandle) {
        // A value of -1 means no start has been recorded yet, so only the first move of a drag
        // sets it.
        if (dragStartIndex.intValue == -1) dragStartIndex.intValue = from.index
        dragEndIndex.intValue = to.index
        // Changes a copy and then reassigns it, so the state receives a new list instance.
        val currentList = displayPlaylist.value.toMutableList()
        val movedItem = currentList.removeAt(from.index)
        // The insert index applies after the removal, so moving [A,B,C,D] from 0 to 2 gives
        // [B,C,A,D].
        currentList.add(to.index, movedItem)
        displayPlaylist.value = currentList
    }
}

/**
 * Works the same as moveUpNextItem but stores the result as an ImmutableList.
 */
internal suspend fun moveUpNextImmutableItem(
    showDragHandle: Boolean,
    dragStartIndex: MutableIntState,
    dragEndIndex: MutableIntState,
    displayPlaylist: MutableState<ImmutableList<UpNextItem>>,
    from: LazyListMeasuredItem,
    to: LazyListMeasuredItem
) {
    if (showDragHandle) {
        if (dragStartIndex.intValue == -1) dragStartIndex.intValue = from.index
        dragEndIndex.intValue = to.index
        val currentList = displayPlaylist.value.toMutableList()
        val movedItem = currentList.removeAt(from.index)
        currentList.add(to.index, movedItem)
        displayPlaylist.value = currentList.toImmutableList()
    }
}
