/*
 * Loads the Navidrome home screen for one server. Six section fetches run concurrently through the
 * view model, and their results are combined and written into the view model's UI state in one
 * update. Favorite songs are used three ways: they mark the songs list, they fill a virtual
 * Favorites playlist placed first, and they become favoriteSongs.
 */
package com.torrivex.app.ui.preferences

import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

suspend fun loadNavidromeUiState(
    model: NavidromeViewModel,
    server: NavidromeServer,
    scope: CoroutineScope,
) {
    // Each async starts at once in the given scope, so all six requests are in flight before the
    // first await.
    val songsDeferred = scope.async { model.fetchUiSection(server, NavidromeHomeSection.Songs).songs }
    val playlistsDeferred = scope.async { model.fetchUiSection(server, NavidromeHomeSection.Playlists).playlists }
    val favSongsDeferred = scope.async { model.fetchUiSection(server, NavidromeHomeSection.Favorites).songs }
    val albumsDeferred = scope.async { model.fetchUiSection(server, NavidromeHomeSection.Albums).albums }
    val artistsDeferred = scope.async { model.fetchUiSection(server, NavidromeHomeSection.Artists).artists }
    val randomDeferred = scope.async { model.fetchUiSection(server, NavidromeHomeSection.Random).randomSongs }

    val songs = songsDeferred.await()
    val playlists = playlistsDeferred.await()
    val favoriteSongsList = favSongsDeferred.await()
    val albums = albumsDeferred.await()
    val artists = artistsDeferred.await()
    val randomSongs = randomDeferred.await()

    // Favorite ids are kept in a set for membership checks. For example, songs a, b, c with
    // favorites b and d give a, b (isFavorite = true), c, and d is not added.
    val favIds = favoriteSongsList.map { it.id }.toSet()
    val mergedSongs = songs.map { song ->
        if (song.id in favIds) song.copy(isFavorite = true) else song
    }

    // Favorites are shown as a virtual playlist ahead of the server's own playlists
    val favoritesPlaylist = NavidromePlaylist(
        id = "virtual_favorites_playlist",
        name = "Favorites",
        songCount = favoriteSongsList.size,
        durationSeconds = favoriteSongsList.sumOf { it.durationSeconds },
        songs = favoriteSongsList,
    )
    // Any server playlist named Favorites, in any letter case, is dropped so that only the virtual
    // one appears.
    val playlistsWithFavorites = listOf(favoritesPlaylist) +
        playlists.filterNot { it.name.equals("Favorites", ignoreCase = true) }

    // Only the first 12 merged songs and 15 shuffled random songs are shown, while randomSongs
    // keeps the full list.
    model._uiState.update { currentState ->
        currentState.copy(
            isLoading = false,
            songs = mergedSongs.take(12),
            playlists = playlistsWithFavorites,
            albums = albums,
            featuredSongs = randomSongs.shuffled().take(15),
            favoriteSongs = favoriteSongsList,
            artists = artists,
            randomSongs = randomSongs,
        )
    }
}
