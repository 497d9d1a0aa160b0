/*
 * Fetches one page of up to 100 library items from jellyfinRepository, using the sort,
 * unplayed-only and genre settings held in _uiState, and merges it into the shown list. A reset
 * clears the list and flags a full load; otherwise the page is appended after currentItems and
 * only isAppending is raised.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.JellyfinLibraryView
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import kotlinx.coroutines.flow.update

internal suspend fun JellyfinViewModel.loadJellyfinItems(
    reset: Boolean,
    library: JellyfinLibraryView,
    server: JellyfinServer,
    startIndex: Int,
    currentItems: List<JellyfinItem>
) {
    _uiState.update { if (reset) it.copy(isLoading = true, currentItems = emptyList(), itemCount = 0, hasMore = false, error = null) else it.copy(isAppending = true) }

    val state = _uiState.value
    val fetchResult = jellyfinRepository.getItems(
        server, library.id, sortBy = state.sortBy,
        sortOrder = state.sortOrder,
        isPlayed = if (state.isUnplayedOnly) false else null,
        genre = state.selectedGenreFilter,
        includeItemTypes = library.itemTypes, startIndex = startIndex, limit = 100
    )

    fetchResult.onSuccess { res ->
        val newItems = currentItems + res.items
        // Repeated ids are dropped so overlapping pages list nothing twice; e.g. 100 held plus 100
        // fetched with 5 shared gives 195, and against a total of 250 hasMore stays true.
        val uniqueItems = newItems.distinctBy { it.id }
        _uiState.update {
            it.copy(
                totalRecordCount = res.totalRecordCount, itemCount = uniqueItems.size,
                currentItems = uniqueItems, hasMore = uniqueItems.size < res.totalRecordCount, isAppending = false, isLoading = false, error = null
            )
        }
    }.onFailure { e -> _uiState.update { it.copy(error = e.message ?: "Failed to load items", isAppending = false, isLoading = false) } }
}
