/*
 * Keeps the shared autoScrollEnabled flag in step with a LazyListState. autoScroll turns it on
 * whenever the item count changes, and scrollTracking turns it off when the list moves toward the
 * top. Neither function returns until it is cancelled, so each needs its own coroutine.
 */
package com.torrivex.app.presentation.crash

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class DebugLogsScreenAutoScroll(
    private val listState: LazyListState,
    private val autoScrollEnabled: MutableState<Boolean>
) {

    suspend fun autoScroll() {
        // Any change in totalItemsCount turns auto-scroll back on, including the first value
        // emitted, so new log lines undo a manual scroll-up.
        snapshotFlow { listState.layoutInfo.totalItemsCount }.collectLatest {
            autoScrollEnabled.value = true
        }
    }

    suspend fun scrollTracking() {
        // Wait briefly before tracking scrolls.
        autoScrollEnabled.value = true
        delay(300)

        // Capture the position after the delay as the baseline.
        var lastIdx = listState.firstVisibleItemIndex
        var lastOff = listState.firstVisibleItemScrollOffset

        val layoutFlow = snapshotFlow {
            listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
        }.distinctUntilChanged()
        layoutFlow.collect { (index, offset) ->
            if (index < lastIdx || (index == lastIdx && offset < lastOff)) {
                autoScrollEnabled.value = false
            }
            lastIdx = index
            lastOff = offset
        }
    }
}
