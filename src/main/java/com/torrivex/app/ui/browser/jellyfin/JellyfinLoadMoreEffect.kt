package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

/**
 * Effect body that calls viewModel.loadMoreItems() when the list asks for more,
 * the UI state reports more items and no load is currently running.
 */
internal class JellyfinLoadMoreEffect(
    private val shouldLoadMore: State<Boolean>,
    private val viewModel: JellyfinViewModel,
    private val uiStateDelegate: MutableState<JellyfinUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Both isLoading and isLoadingMore are checked, so a page request never overlaps the
        // initial load or another page load. State is read when the effect runs.
        if (shouldLoadMore.value &&
            uiStateDelegate.value.hasMore &&
            !uiStateDelegate.value.isLoading &&
            !uiStateDelegate.value.isLoadingMore
        ) {
            viewModel.loadMoreItems()
        }
    }
}
