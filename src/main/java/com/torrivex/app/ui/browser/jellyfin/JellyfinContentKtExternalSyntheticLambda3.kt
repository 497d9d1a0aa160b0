package com.torrivex.app.ui.browser.jellyfin

import androidx.lifecycle.viewModelScope

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.music.MusicSortField
import com.torrivex.app.ui.browser.music.MusicSortOrder
import com.torrivex.app.ui.browser.music.MusicViewMode

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A one-argument callback that dispatches on classId to a single JellyfinViewModel action. Each
 * branch casts the untyped argument to the type it expects, such as String, JellyfinItem, a music
 * setting or JellyfinServer, and a mismatched argument throws ClassCastException. Branches 7 and
 * 12 to 15 rewrite _uiState in a compareAndSet retry loop, so a concurrent update to other fields
 * is kept. Server-bound branches read activeServer first, and branches 7, 8 and 10 do nothing when
 * it is null.
 */
class JellyfinContentKtExternalSyntheticLambda3(
    private val model: JellyfinViewModel,
    private val classId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (classId) {
            0 -> {
                val query = arg as String
                model.performSearch(0L, query)
            }
            1 -> {
                val item = arg as JellyfinItem
                // Branches 1 to 5 and branch 9 are identical, and each opens the detail view for
                // the clicked item.
                model.openDetail(item)
            }
            2 -> {
                val item = arg as JellyfinItem
                model.openDetail(item)
            }
            3 -> {
                val item = arg as JellyfinItem
                model.openDetail(item)
            }
            4 -> {
                val item = arg as JellyfinItem
                model.openDetail(item)
            }
            5 -> {
                val item = arg as JellyfinItem
                model.openDetail(item)
            }
            6 -> {
                val seasonId = arg as String
                // This branch receives a season id string, whereas branch 8 receives the season
                // item and loads it through selectSeasonAsync.
                model.selectDetailSeason(seasonId)
            }
            // Favourite toggle: flips the flag in every list holding the item, then syncs with the server.
            7 -> {
                val item = arg as JellyfinItem
                val viewModel = model
                val uiState: MutableStateFlow<JellyfinUiState> = viewModel._uiState
                val activeServer: JellyfinServer? = uiState.value.activeServer
                if (activeServer != null) {
                    // The target value is computed once, before the loop, so every retry writes
                    // the same flag. For example, a non-favourite item becomes true on each
                    // attempt.
                    val isFavorite: Boolean = !item.isFavorite
                    // Each flat list goes through toggleItemFavoriteUpdateItemInList, as does
                    // every library section's items list. detailItem is copied only when its id
                    // matches the item's id and is otherwise kept unchanged.
                    do {
                        // Reading value inside the loop means a failed compareAndSet rebuilds the
                        // copy from the newest state rather than from a stale one.
                        val current = uiState.value
                        val state = current
                    } while (
                        !uiState.compareAndSet(
                            current,
                            state.copy(
                                heroItems = JellyfinViewModel.toggleItemFavoriteUpdateItemInList(item, isFavorite, state.heroItems),
                                resumeItems = JellyfinViewModel.toggleItemFavoriteUpdateItemInList(item, isFavorite, state.resumeItems),
                                latestMovies = JellyfinViewModel.toggleItemFavoriteUpdateItemInList(item, isFavorite, state.latestMovies),
                                latestShows = JellyfinViewModel.toggleItemFavoriteUpdateItemInList(item, isFavorite, state.latestShows),
                                librarySections = state.librarySections.map { section ->
                                    section.copy(
                                        items = JellyfinViewModel.toggleItemFavoriteUpdateItemInList(item, isFavorite, section.items)
                                    )
                                },
                                recommendations = JellyfinViewModel.toggleItemFavoriteUpdateItemInList(item, isFavorite, state.recommendations),
                                currentItems = JellyfinViewModel.toggleItemFavoriteUpdateItemInList(item, isFavorite, state.currentItems),
                                detailItem = (if (state.detailItem?.id == item.id) state.detailItem?.copy(isFavorite = isFavorite) else state.detailItem),
                            ),
                        )
                    )
                    // The server call starts only after local state already shows the new flag. It
                    // uses the activeServer captured above, even if the selected server changes
                    // while the call is running.
                    viewModel.viewModelScope.launch {
                        toggleItemFavoriteAsync(viewModel, activeServer, item, isFavorite)
                    }
                }
            }
            8 -> {
                val season = arg as JellyfinItem
                val viewModel = model
                // With no active server the season tap is ignored and no coroutine starts.
                val activeServer: JellyfinServer? = viewModel._uiState.value.activeServer
                if (activeServer != null) {
                    viewModel.viewModelScope.launch {
                        selectSeasonAsync(season, viewModel, activeServer)
                    }
                }
            }
            9 -> {
                val item = arg as JellyfinItem
                model.openDetail(item)
            }
            10 -> {
                val item = arg as JellyfinItem
                // Only the id goes to the fetch, together with variant 5 of
                // JellyfinContentKtExternalSyntheticLambda7 as its callback.
                val itemId = item.id
                val viewModel = model
                val lambda = JellyfinContentKtExternalSyntheticLambda7(viewModel, 5)
                val activeServer: JellyfinServer? = viewModel._uiState.value.activeServer
                if (activeServer != null) {
                    viewModel.viewModelScope.launch {
                        fetchItemAsync(viewModel, activeServer, itemId, lambda)
                    }
                }
            }
            11 -> {
                val item = arg as JellyfinItem
                model.downloadItem(item)
            }
            // Music sort field: persist the preference and update the UI state
            12 -> {
                val sortField = arg as MusicSortField
                // The preference is saved before the loop runs. The loop then copies only
                // musicSortField and keeps every other field from the state current at each retry.
                model.browserPreferences.jellyfinMusicSortField.set(sortField)
                val uiState = model._uiState
                do {
                    val current = uiState.value
                    val state = current
                } while (!uiState.compareAndSet(current, state.copy(musicSortField = sortField)))
            }
            // Music sort order: persist the preference and update the UI state
            13 -> {
                val sortOrder = arg as MusicSortOrder
                // This follows the same pattern as branch 12 but touches only musicSortOrder.
                model.browserPreferences.jellyfinMusicSortOrder.set(sortOrder)
                val uiState = model._uiState
                do {
                    val current = uiState.value
                    val state = current
                } while (!uiState.compareAndSet(current, state.copy(musicSortOrder = sortOrder)))
            }
            // Music view mode: persist the preference and update the UI state
            14 -> {
                val viewMode = arg as MusicViewMode
                // This follows the same pattern as branch 12 but touches only musicViewMode.
                model.browserPreferences.jellyfinMusicViewMode.set(viewMode)
                val uiState = model._uiState
                do {
                    val current = uiState.value
                    val state = current
                } while (!uiState.compareAndSet(current, state.copy(musicViewMode = viewMode)))
            }
            // Unplayed-only toggle: the Boolean argument is ignored, the current flag is inverted
            // and the open library is reloaded.
            15 -> {
                val uiState = model._uiState
                // The value is negated once, before the loop. If isUnplayedOnly was false, true is
                // written on every retry, even if another writer flips it in between.
                val newValue: Boolean = !uiState.value.isUnplayedOnly
                do {
                    val current = uiState.value
                    val state = current
                } while (!uiState.compareAndSet(current, state.copy(isUnplayedOnly = newValue)))
                // activeServer and openLibrary are read after the update, so the reload sees the
                // new flag. Without a server or an open library, only the flag changes.
                val activeServer: JellyfinServer? = uiState.value.activeServer
                if (activeServer != null) {
                    val openLibrary = uiState.value.openLibrary
                    if (openLibrary != null) {
                        model.loadLibraryItems(activeServer, openLibrary, true)
                    }
                }
            }
            16 -> {
                val diff = arg as JellyfinServer
                // Variant 16 selects the server, and any higher classId deletes it.
                model.selectServer(diff)
            }
            else -> {
                val diff = arg as JellyfinServer
                // Deletion runs in viewModelScope, so it is cancelled if the view model is
                // cleared. This branch makes no activeServer check.
                model.viewModelScope.launch { deleteServerAsync(model, diff) }
            }
        }
    }
}
