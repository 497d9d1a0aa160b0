/*
 * Forwards the list indices of a drag move to onReorder, and only while reorder mode is on.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.lazy.LazyListItemInfo

internal suspend fun reorderMove(
    isReorderMode: Boolean,
    onReorder: (Int, Int) -> Unit,
    from: LazyListItemInfo,
    to: LazyListItemInfo
) {
    if (isReorderMode) {
        onReorder(from.index, to.index)
    }
}
