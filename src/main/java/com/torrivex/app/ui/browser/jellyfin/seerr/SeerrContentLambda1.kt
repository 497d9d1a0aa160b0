/*
 * Bundles several Seerr screen callbacks into one function object, and classId picks the behavior
 * on each call. Ids 0 and 2 take an Int, read the current selection from the shared UI state and
 * launch deleteMediaRequest on the model's viewModelScope. Id 1 fills a lazy grid with search
 * results, and any other id fills a lazy list with discovery rows. The state is read when the
 * object is invoked, not when it is built.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SeerrContentLambda1(
    private val state: MutableState<SeerrUiState>,
    private val model: SeerrViewModel,
    private val classId: Int
) : (Any?) -> Any? {

    /**
     * Takes the model first for callers that pass it in that order; the fields end up the same as
     * with the primary constructor.
     */
    constructor(model: SeerrViewModel, state: MutableState<SeerrUiState>, classId: Int) : this(state, model, classId)

    override fun invoke(p: Any?): Any? {
        when (classId) {
            0 -> {
                val type = (p as Int).toInt()
                // The search selection wins over the detail view; if neither is set, the id is
                // null and is still passed on.
                val mediaId = state.value.selectedSearchItem?.id ?: state.value.selectedMediaDetails?.id
                // With no search item, details with a non-null seasons list count as tv and
                // anything else counts as movie; for example, details with seasons and no search
                // item give tv.
                val mediaType = state.value.selectedSearchItem?.mediaType ?: if (state.value.selectedMediaDetails?.seasons != null) "tv" else "movie"
                model.viewModelScope.launch {
                    deleteMediaRequest(model, type, mediaId, mediaType, 0)
                }
            }
            1 -> {
                // Search results grid
                val content = p as LazyGridScope
                val list = state.value.searchResults
                content.items(
                    count = list.size,
                    key = { index -> "${list[index].mediaType}-${list[index].id}" }
                ) { index ->
                    SearchResultsItem(list[index], model)
                }
            }
            2 -> {
                val type = (p as Int).toInt()
                val mediaId = state.value.selectedSearchItem?.id ?: state.value.selectedMediaDetails?.id
                val mediaType = state.value.selectedSearchItem?.mediaType ?: if (state.value.selectedMediaDetails?.seasons != null) "tv" else "movie"
                model.viewModelScope.launch {
                    // Same as id 0, except that deleteMediaRequest gets 1 as its last argument.
                    deleteMediaRequest(model, type, mediaId, mediaType, 1)
                }
            }
            else -> {
                // Discovery rows, each added only when its list has entries
                val content = p as LazyListScope
                val s = state
                if (s.value.recentlyAdded.isNotEmpty()) {
                    content.item { SeerrContent8(model, s, 2) }
                }
                // Active requests come before available ones, and the single row appears if either
                // list has entries.
                val requests = s.value.activeRequests + s.value.availableRequests
                if (requests.isNotEmpty()) {
                    content.item {
                        SeerrRequestsRow(requests, s, model, false)
                    }
                }
                if (s.value.trendingItems.isNotEmpty()) content.item { SeerrContent8(model, s, 3) }
                if (s.value.popularMovies.isNotEmpty()) content.item { SeerrContent8(model, s, 4) }
                if (s.value.popularTv.isNotEmpty()) content.item { SeerrContent8(model, s, 5) }
                if (s.value.upcomingMovies.isNotEmpty()) content.item { SeerrContent8(model, s, 6) }
                if (s.value.upcomingTv.isNotEmpty()) content.item { SeerrContent8(model, s, 7) }
            }
        }
        return Unit
    }
}
