/*
 * Loads data for an opened library view. Genres are written into the UI state only on success, so
 * a failure keeps the previous genres. Albums are fetched newest-first and returned to the caller.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.jellyfin.JellyfinSortBy
import com.torrivex.app.domain.jellyfin.JellyfinSortOrder
import kotlinx.coroutines.flow.update

internal suspend fun JellyfinViewModel.loadLibraryGenres(
    server: JellyfinServer,
    view: JellyfinLibraryView,
) {
    jellyfinRepository.getGenres(server, view.id).onSuccess { genres ->
        // Drop the result if another library was opened in the meantime.
        if (_uiState.value.openLibrary?.id == view.id) _uiState.update { it.copy(genres = genres) }
    }
}

internal suspend fun JellyfinViewModel.loadLibraryAlbums(
    view: JellyfinLibraryView,
    server: JellyfinServer,
): List<JellyfinItem> {
    // A failed request gives an empty list, so callers cannot tell a failure from a library with
    // no albums.
    return jellyfinRepository.getItems(
        server = server,
        parentId = view.id,
        sortBy = JellyfinSortBy.DATE_ADDED,
        sortOrder = JellyfinSortOrder.DESCENDING,
        includeItemTypes = "MusicAlbum",
    ).getOrNull()?.items ?: emptyList()
}
