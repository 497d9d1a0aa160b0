/*
 * Holds one immutable snapshot of the Jellyfin screens' state. Every field has a default, so
 * `JellyfinUiState()` is the empty state the view model starts from. `JellyfinViewModel` keeps the
 * snapshot in a `MutableStateFlow` and replaces it with `copy` results inside `update` calls. The
 * two body properties below are derived on each read. Because they are not constructor parameters,
 * the data class's `equals`, `hashCode` and `copy` ignore them.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinSearchCategory
import com.torrivex.app.domain.jellyfin.JellyfinServer

/** Everything the Jellyfin screens show: servers, home rows, an open library, a search, a detail sheet. */
data class JellyfinUiState(
    val servers: List<JellyfinServer> = emptyList(),
    val activeServer: JellyfinServer? = null,
    val isConnecting: Boolean = false,
    val isAuthenticating: Boolean = false,
    val authError: String? = null,
    val isLoading: Boolean = false,
    val isLoadingHome: Boolean = false,
    val error: String? = null,
    val libraries: List<JellyfinItem> = emptyList(),
    val resumeItems: List<JellyfinItem> = emptyList(),
    val librarySections: List<JellyfinHomeSection> = emptyList(),
    val latestMovies: List<JellyfinItem> = emptyList(),
    val latestShows: List<JellyfinItem> = emptyList(),
    val recommendations: List<JellyfinItem> = emptyList(),
    val heroItems: List<JellyfinItem> = emptyList(),
    val latestMusic: List<JellyfinItem> = emptyList(),
    val openLibrary: JellyfinLibraryView? = null,
    val genres: List<String> = emptyList(),
    val currentItems: List<JellyfinItem> = emptyList(),
    val hasMore: Boolean = false,
    val isAppending: Boolean = false,
    val isUnplayedOnly: Boolean = false,
    val sortBy: com.torrivex.app.domain.jellyfin.JellyfinSortBy = com.torrivex.app.domain.jellyfin.JellyfinSortBy.NAME,
    val sortOrder: com.torrivex.app.domain.jellyfin.JellyfinSortOrder = com.torrivex.app.domain.jellyfin.JellyfinSortOrder.ASCENDING,
    val selectedGenreFilter: String? = null,
    val itemCount: Int = 0,
    val totalRecordCount: Int = 0,
    val searchQuery: String = "",
    val category: JellyfinSearchCategory = JellyfinSearchCategory.ALL,
    val searchResults: List<JellyfinItem> = emptyList(),
    val isSearching: Boolean = false,
    val detailItem: JellyfinItem? = null,
    val detailSeasons: List<JellyfinItem> = emptyList(),
    val detailEpisodes: List<JellyfinItem> = emptyList(),
    val selectedSeasonId: String? = null,
    val isLoadingDetails: Boolean = false,
    val musicTab: JellyfinMusicTab = JellyfinMusicTab.HOME,
    val browseStack: List<JellyfinItem> = emptyList(),
    val cards: List<JellyfinItem> = emptyList(),
    val movies: List<JellyfinItem> = emptyList(),
    val folderStarts: List<Int> = emptyList(),
    val folderHistory: List<JellyfinItem> = emptyList(),
    val folderItems: List<JellyfinItem> = emptyList(),
    val seriesViewItems: List<JellyfinItem> = emptyList(),
    val selectedSeries: JellyfinItem? = null,
    val musicSortField: com.torrivex.app.ui.browser.music.MusicSortField = com.torrivex.app.ui.browser.music.MusicSortField.TITLE,
    val musicSortOrder: com.torrivex.app.ui.browser.music.MusicSortOrder = com.torrivex.app.ui.browser.music.MusicSortOrder.ASCENDING,
    val musicViewMode: com.torrivex.app.ui.browser.music.MusicViewMode = com.torrivex.app.ui.browser.music.MusicViewMode.LIST,
    val detailChildren: List<JellyfinItem> = emptyList(),
    val musicRecentlyPlayedAlbums: List<JellyfinItem> = emptyList(),
    val musicArtistsToExplore: List<JellyfinItem> = emptyList(),
) {
    // Recomputed from `libraries` on every read through `JellyfinViewModel.isMusicLibrary`. It is
    // true when a library's `collectionType` is "music" in any letter case, or its type is
    // "MusicAlbum". An empty `libraries` list gives false; for example, one "movies" library plus
    // one "Music" library gives true.
    val hasMusicLibrary: Boolean get() = libraries.any { JellyfinViewModel.isMusicLibrary(it) }
    // Only another name for `isAppending`, which `loadMoreItems` sets to true before fetching the
    // next page. While it stays true, `loadMoreItems` refuses a second append.
    val isLoadingMore: Boolean get() = isAppending
}
