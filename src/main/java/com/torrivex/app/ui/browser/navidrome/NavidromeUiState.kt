/*
 * Holds everything the Navidrome library screen draws as one immutable value. It covers the saved
 * servers and the active one, the connect and load progress with their error texts, the library
 * and Home lists, the search and open details, and the sort and view settings. Every field
 * defaults to empty, null, false or a fixed first choice, so a default instance is a blank screen
 * with no server. The view model replaces the whole value on each change.
 */
package com.torrivex.app.ui.browser.navidrome

import com.torrivex.app.data.navidrome.NavidromeSearchResult
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromeMusicTab
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.ui.browser.music.MusicSortField
import com.torrivex.app.ui.browser.music.MusicSortOrder
import com.torrivex.app.ui.browser.music.MusicViewMode

/** The Navidrome library screen: server, the library lists, a search and an open detail. */
data class NavidromeUiState(
    val servers: List<NavidromeServer> = emptyList(),
    val activeServer: NavidromeServer? = null,
    val isConnectingServer: Boolean = false,
    val connectServerError: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val activeTab: NavidromeMusicTab = NavidromeMusicTab.HOME,
    val albums: List<NavidromeAlbum> = emptyList(),
    val recentlyAddedAlbums: List<NavidromeAlbum> = emptyList(),
    val jumpBackIn: List<NavidromeSong> = emptyList(),
    val artists: List<NavidromeArtist> = emptyList(),
    val artistsToExplore: List<NavidromeArtist> = emptyList(),
    val playlists: List<NavidromePlaylist> = emptyList(),
    val tracks: List<NavidromeSong> = emptyList(),
    val searchQuery: String = "",
    val searchResult: NavidromeSearchResult? = null,
    val detailAlbum: NavidromeAlbum? = null,
    val detailArtist: NavidromeArtist? = null,
    val detailPlaylist: NavidromePlaylist? = null,
    val sortField: MusicSortField = MusicSortField.TITLE,
    val sortOrder: MusicSortOrder = MusicSortOrder.ASCENDING,
    val viewMode: MusicViewMode = MusicViewMode.LIST,
    val songs: List<NavidromeSong> = emptyList(),
    val featuredSongs: List<NavidromeSong> = emptyList(),
    val favoriteSongs: List<NavidromeSong> = emptyList(),
    val randomSongs: List<NavidromeSong> = emptyList(),
) {
    /**
     * $stable is a getter with no backing field, so every read yields 0.
     */
    companion object {
        /** The stability flag the compiled callers pass as the state's changed bits (0: compared by equals). */
        val `$stable`: Int get() = 0
    }
}
