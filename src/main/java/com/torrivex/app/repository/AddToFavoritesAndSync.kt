/*
 * Applies one favorite change everywhere the entry is known: first the local playlist, then each
 * linked server in turn, Jellyfin before Navidrome. A server is touched only when both its server
 * object and its item id are present. Its UI state is set before the network call, so the toggle
 * reflects the change at once.
 */
package com.torrivex.app.repository

import androidx.compose.runtime.MutableState
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.navidrome.NavidromeServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sets the entry's favorite state locally, then mirrors the state to the linked Jellyfin and Navidrome servers
suspend fun addToFavoritesAndSync(
    playlistRepository: PlaylistRepository,
    playlistId: String,
    path: String,
    jellyfinServer: JellyfinServer?,
    jellyfinItemId: String?,
    favorite: Boolean,
    navidromeServer: NavidromeServer?,
    navidromeSongId: String?,
    jellyfinFavoriteState: MutableState<Boolean>,
    jellyfinRepository: JellyfinRepository,
    navidromeFavoriteState: MutableState<Boolean>,
    navidromeRepository: NavidromeRepository
) {
    playlistRepository.setFavorite(playlistId, path, favorite)

    if (jellyfinServer != null && !jellyfinItemId.isNullOrBlank()) {
        jellyfinFavoriteState.value = favorite
        withContext(Dispatchers.IO) {
            // JellyfinRepository.setFavorite returns a Result rather than throwing, and the Result
            // is not checked here. A failed request therefore leaves the state already set above.
            jellyfinRepository.setFavorite(jellyfinServer, jellyfinItemId, favorite)
        }
    }

    if (navidromeServer != null && !navidromeSongId.isNullOrBlank()) {
        navidromeFavoriteState.value = favorite
        withContext(Dispatchers.IO) {
            navidromeRepository.setFavorite(navidromeServer, navidromeSongId, favorite)
        }
    }
}
