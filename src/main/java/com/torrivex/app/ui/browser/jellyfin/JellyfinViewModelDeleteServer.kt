/*
 * Deletes a saved server and switches the screen to another one, alongside private helpers that
 * each wrap one repository query with fixed sorting, item types and limits. deleteServer removes
 * the server, reads one snapshot of the saved list, clears every browse list in _uiState and then
 * loads the home dashboard for the new active server, if there is one.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinQueryResult
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.jellyfin.JellyfinSortBy
import com.torrivex.app.domain.jellyfin.JellyfinSortOrder

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal suspend fun JellyfinViewModel.deleteServer(server: JellyfinServer) {
    jellyfinRepository.deleteServer(server.id)
    // firstOrNull takes only the flow's first emission, so this is a one-time snapshot; a flow
    // that ends without emitting gives an empty list.
    val servers = jellyfinRepository.allServers.firstOrNull().orEmpty()
    // The deleted id is skipped in case the snapshot still lists it; with no other server saved,
    // nextServer is null.
    val nextServer = servers.firstOrNull { it.id != server.id }
    // Every list tied to the old server is emptied so nothing from it stays on screen while the
    // next server loads.
    _uiState.update {
        it.copy(
            activeServer = nextServer,
            browseStack = emptyList(),
            cards = emptyList(),
            movies = emptyList(),
            folderStarts = emptyList(),
            folderHistory = emptyList(),
            folderItems = emptyList(),
            seriesViewItems = emptyList(),
            selectedSeries = null,
        )
    }
    // With no server left, the state stays cleared and activeServer stays null.
    if (nextServer != null) {
        loadHomeDashboard(nextServer)
    }
}

private suspend fun JellyfinViewModel.fetchRandomMovies(server: JellyfinServer) =
    jellyfinRepository.getItems(
        server = server,
        sortBy = JellyfinSortBy.RANDOM,
        isPlayed = false,
        includeItemTypes = "Movie,Series",
        limit = 15,
    )

private suspend fun JellyfinViewModel.fetchLatestMedia(server: JellyfinServer) =
    jellyfinRepository.getLatestMedia(
        server = server,
        parentId = null,
        limit = 32,
        groupItems = true,
    )

/**
 * Direct fetch of libraries (Views).
 */
private suspend fun JellyfinViewModel.fetchLibraries(server: JellyfinServer) =
    jellyfinRepository.getLibraries(server)

/**
 * Recently added audio items and albums, newest first.
 */
private suspend fun JellyfinViewModel.fetchRecentAudio(server: JellyfinServer): Result<JellyfinQueryResult> {
    return jellyfinRepository.getItems(
        server = server,
        sortBy = JellyfinSortBy.DATE_ADDED,
        sortOrder = JellyfinSortOrder.DESCENDING,
        includeItemTypes = "Audio,MusicAlbum",
        limit = 20,
    )
}

private suspend fun JellyfinViewModel.fetchResumeItems(server: JellyfinServer) =
    jellyfinRepository.getResumeItems(server, limit = 16)

private suspend fun JellyfinViewModel.fetchSuggestions(server: JellyfinServer) =
    jellyfinRepository.getSuggestions(server, limit = 36)

private suspend fun JellyfinViewModel.fetchTopRatedMovies(server: JellyfinServer) =
    jellyfinRepository.getItems(
        server = server,
        sortBy = JellyfinSortBy.RATING,
        sortOrder = JellyfinSortOrder.DESCENDING,
        includeItemTypes = "Movie,Series",
        limit = 36,
    )

/**
 * A failed request yields an empty list instead of an error.
 */
private suspend fun JellyfinViewModel.fetchAudioItems(server: JellyfinServer): List<JellyfinItem> {
    return jellyfinRepository.getItems(
        server = server,
        filters = null,
        sortBy = JellyfinSortBy.NAME,
        genre = null,
        includeItemTypes = "Audio",
        limit = 50,
    ).getOrNull()?.items.orEmpty()
}

private suspend fun JellyfinViewModel.fetchPlaylists(server: JellyfinServer): List<JellyfinItem> {
    val grouped = jellyfinRepository.getItems(
        server = server,
        filters = null,
        sortBy = JellyfinSortBy.NAME,
        includeItemTypes = "Playlist",
        limit = 500,
    ).getOrNull()?.items.orEmpty()
    // A default JellyfinItem is put first, and any playlist named Favorites in any letter case is
    // dropped; three playlists including one called favorites give three items: the default one
    // plus the other two.
    return listOf(JellyfinItem()) +
        grouped.filterNot { it.name.equals("Favorites", ignoreCase = true) }
}
