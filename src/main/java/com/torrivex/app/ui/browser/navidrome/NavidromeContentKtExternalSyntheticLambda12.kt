/*
 * Routes one-argument Navidrome browser callbacks to NavidromeViewModel, with variant choosing the
 * action. Variants 0 to 2 save a sort field, sort order or view mode to browserPreferences and
 * then copy it into _uiState, so the choice both persists and shows at once. The other variants
 * open album, artist or playlist detail, or toggle a song's favorite. Every branch casts p0 to the
 * type its action needs, so an argument of another type throws ClassCastException, and every
 * branch returns Unit.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.lifecycle.viewModelScope

import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.ui.browser.music.MusicSortField
import com.torrivex.app.ui.browser.music.MusicSortOrder
import com.torrivex.app.ui.browser.music.MusicViewMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One instance is bound to a single view model and a single variant, so one class serves several
 * different handlers.
 */
public class NavidromeContentKtExternalSyntheticLambda12(
    val viewModel: NavidromeViewModel,
    val variant: Int
) : Function1<Any?, Any?> {
    public override fun invoke(p0: Any?): Any? {
        when (variant) {
            0 -> {
                val field = p0 as MusicSortField
                // The preference is written before _uiState changes, so the saved value and the
                // shown value come from the same field.
                viewModel.browserPreferences.navidromeSortField.set(field)
                // update applies copy to the current state, so a concurrent change to other fields
                // is kept rather than overwritten.
                viewModel._uiState.update { it.copy(sortField = field) }
                return Unit
            }
            1 -> {
                val order = p0 as MusicSortOrder
                viewModel.browserPreferences.navidromeSortOrder.set(order)
                viewModel._uiState.update { it.copy(sortOrder = order) }
                return Unit
            }
            2 -> {
                val mode = p0 as MusicViewMode
                viewModel.browserPreferences.navidromeViewMode.set(mode)
                viewModel._uiState.update { it.copy(viewMode = mode) }
                return Unit
            }
            3 -> {
                viewModel.openAlbumDetail(p0 as NavidromeAlbum)
                return Unit
            }
            4 -> {
                viewModel.openArtistDetail(p0 as NavidromeArtist)
                return Unit
            }
            5 -> {
                val playlist = p0 as NavidromePlaylist
                val id = playlist.id
                val uiState = viewModel._uiState
                val activeServer: NavidromeServer? = uiState.value.activeServer
                // With no active server the tap does nothing: no detail opens and no load starts.
                if (activeServer != null) {
                    // The favorites playlist is loaded by a different job than regular playlists
                    if (id != "virtual_favorites_playlist" && id != "favorites") {
                        // Album and artist detail are cleared so only this playlist's detail is
                        // open, first showing the playlist as passed; the launched load later
                        // replaces it only if detailPlaylist still has the same id.
                        uiState.update { it.copy(detailAlbum = null, detailArtist = null, detailPlaylist = playlist) }
                        // Kind 1 fetches the full playlist on Dispatchers.IO inside
                        // viewModelScope, so the load ends when the view model's scope is
                        // cancelled.
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = `NavidromeViewModel$openPlaylistDetail$2`(viewModel, activeServer, playlist, null, 1)
                                as suspend CoroutineScope.() -> Unit
                        )
                    } else {
                        uiState.update { it.copy(detailAlbum = null, detailArtist = null, detailPlaylist = playlist) }
                        // Kind 0 takes songs and songCount from the starred songs, for example 12
                        // starred songs give a playlist with songCount 12, whatever count the
                        // tapped playlist carried.
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = `NavidromeViewModel$openPlaylistDetail$2`(viewModel, activeServer, playlist, null, 0)
                                as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                return Unit
            }
            6 -> {
                viewModel.toggleFavorite(p0 as NavidromeSong)
                return Unit
            }
            else -> {
                // Any variant above 6 opens album detail, the same as variant 3.
                viewModel.openAlbumDetail(p0 as NavidromeAlbum)
                return Unit
            }
        }
    }
}

/**
 * The playlist detail's load as the merged coroutine class ran it: [kind] 1 fetches the server's
 * playlist, 0 the starred songs as the favorites playlist; the detail takes them if still open.
 */
@Suppress("UNUSED_PARAMETER")
private fun `NavidromeViewModel$openPlaylistDetail$2`(
    viewModel: NavidromeViewModel, server: NavidromeServer, playlist: NavidromePlaylist, completion: Any?, kind: Int,
): suspend CoroutineScope.() -> Unit = {
    val loaded = if (kind == 1) viewModel.navidromeRepository.getPlaylist(server, playlist.id)
        else viewModel.navidromeRepository.getStarredSongs(server).map { playlist.copy(songs = it, songCount = it.size) }
    loaded.onSuccess { full -> viewModel._uiState.update { if (it.detailPlaylist?.id == playlist.id) it.copy(detailPlaylist = full) else it } }
}

/** The same merged callback under the names other merged callers use. */
typealias NavidromeLambda12 = NavidromeContentKtExternalSyntheticLambda12
typealias NavidromeContentLambda12 = NavidromeContentKtExternalSyntheticLambda12
