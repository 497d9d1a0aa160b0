/*
 * Captures every argument of a playlist video list call in an object and replays them into
 * PlaylistVideoListContent when invoked, so the list can be handed around as a plain composable
 * function object.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.browser.selection.SelectionManager

private class PlaylistVideoListContentLambda(
    private val list: List<PlaylistVideoItem>,
    private val showHeader: Boolean,
    private val selectionManager: SelectionManager?,
    private val enabled: Boolean,
    private val headerContent: @Composable () -> Unit,
    private val onItemClick: (PlaylistVideoItem) -> Unit,
    private val onItemLongClick: ((PlaylistVideoItem) -> Unit)?,
    private val onItemMenu: ((PlaylistVideoItem) -> Unit)?,
    private val listState: LazyListState,
    private val modifier: Modifier,
    private val showIndex: Boolean,
    private val showThumbnails: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so this order must track PlaylistVideoListContent's
        // parameter order. The nullable selection manager and callbacks pass through unchanged.
        PlaylistVideoListContent(
            list, showHeader, selectionManager, enabled, headerContent, onItemClick,
            onItemLongClick, onItemMenu, listState, modifier, showIndex, showThumbnails
        )
    }
}
