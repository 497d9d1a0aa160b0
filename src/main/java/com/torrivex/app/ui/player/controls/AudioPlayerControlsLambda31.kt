/*
 * Toggles a favorite flag when invoked as a click callback. It writes the local playlist store
 * first, then, inside the same coroutine, the Jellyfin and Navidrome servers when their server and
 * id are both present. A matching state flag is updated after each successful remote call.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.MutableState
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.repository.NavidromeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.Triple

internal class AudioPlayerControlsLambda31(
    private val title: String?,
    private val artist: String?,
    private val jellyfinServer: JellyfinServer?,
    private val jellyfinTriple: Triple<String, String, String>?,
    private val navidromeServer: NavidromeServer?,
    private val navidromeTriple: Triple<String, String, String>?,
    private val listed: Boolean,
    private val scope: CoroutineScope,
    private val playlistRepository: PlaylistRepository,
    private val cleanTitle: String,
    private val menuState: MutableState<Boolean>,
    private val jellyfinRepository: JellyfinRepository,
    private val helpState: MutableState<Boolean>,
    private val navidromeRepository: NavidromeRepository
) : Function0<Unit> {
    override fun invoke() {
        // The first non-blank title wins, otherwise artist is used even if blank. When title is
        // blank and artist is null, it returns without launching anything.
        val searchQuery = title?.takeIf { it.isNotBlank() } ?: artist ?: return
        val jellyfinItemId = jellyfinTriple?.second
        val navidromeSongId = navidromeTriple?.second
        // Inverts the current flag: listed true unfavorites, listed false favorites.
        val favorite = !listed
        scope.launch {
            playlistRepository.setFavorite(searchQuery, cleanTitle, favorite)
            // The second element of each Triple serves as the remote id. The state is written only
            // after setFavorite returns, so a thrown exception leaves it unchanged.
            if (jellyfinServer != null && jellyfinItemId != null) {
                jellyfinRepository.setFavorite(jellyfinServer, jellyfinItemId, favorite)
                menuState.value = favorite
            }
            if (navidromeServer != null && navidromeSongId != null) {
                navidromeRepository.setFavorite(navidromeServer, navidromeSongId, favorite)
                helpState.value = favorite
            }
        }
    }
}
