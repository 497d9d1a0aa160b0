/*
 * Builds the page content for a pager of Navidrome music tabs, mapping each page index to a tab
 * and drawing that tab from one shared NavidromeUiState. Each tab shows a centered spinner only
 * while loading with nothing yet to show. Otherwise it sorts its list by the state's sortField and
 * sortOrder inside remember, then lays the result out as an adaptive grid or a single-column list
 * according to viewMode. The sorted list goes to per-tab item builders together with the
 * repository and server, and user actions leave through the typed callbacks rather than being
 * handled here. Scroll position and grid width arrive as State objects, so reading them during
 * composition ties recomposition to their changes.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromeMusicTab
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeTrack
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.music.MusicSortField
import com.torrivex.app.ui.browser.music.MusicSortOrder
import com.torrivex.app.ui.browser.music.MusicViewMode
import com.torrivex.app.ui.player.PlaybackItem

/**
 * Returns a composable PagerScope extension instead of drawing anything itself; the Int it
 * receives is the pager's page index. Every parameter is captured by the returned lambda, so plain
 * values such as uiState or bottomInset stay as they were when the lambda was built until the
 * caller builds a new one. scrollState and gridColumns avoid this because their value is read each
 * time the page composes.
 */
@Composable
internal fun NavidromePageContent(
    tabs: List<NavidromeMusicTab>,
    uiState: NavidromeUiState,
    server: NavidromeServer,
    repository: NavidromeRepository,
    onHomeAction: (NavidromeHomeAction) -> Unit,
    onTrackAction: (NavidromeTrackAction) -> Unit,
    onAlbumAction: (NavidromeAlbumAction) -> Unit,
    onArtistAction: (NavidromeArtistAction) -> Unit,
    onPlaylistAction: (NavidromePlaylistAction) -> Unit,
    bottomInset: androidx.compose.ui.unit.Dp,
    playbackItem: PlaybackItem?,
    scrollState: State<Int>,
    onFabAction: (NavidromeFabAction) -> Unit,
    gridColumns: State<Int>,
): @Composable PagerScope.(Int) -> Unit =
    { page ->
        Box(modifier = Modifier.fillMaxSize()) {
            // A page index with no matching tab falls back to HOME instead of throwing: with three
            // tabs, page 5 renders the home content.
            when (tabs.getOrElse(page) { NavidromeMusicTab.HOME }) {
                // The spinner appears only if loading and both jumpBackIn and playlists are empty;
                // if either already holds entries, the home content stays on screen during a
                // refresh.
                NavidromeMusicTab.HOME ->
                    if (uiState.isLoading && uiState.jumpBackIn.isEmpty() && uiState.playlists.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    } else {
                        // Unlike the list tabs, the home content gets no playbackItem,
                        // scrollState, gridColumns or onFabAction, and it does its own layout and
                        // sorting.
                        NavidromeHomeContent(
                            uiState = uiState,
                            server = server,
                            repository = repository,
                            onHomeAction = onHomeAction,
                            onTrackAction = onTrackAction,
                            onAlbumAction = onAlbumAction,
                            onArtistAction = onArtistAction,
                            onPlaylistAction = onPlaylistAction,
                            bottomInset = bottomInset,
                        )
                    }

                NavidromeMusicTab.TRACKS -> {
                    val tracks = uiState.tracks
                    // A reload that starts with tracks already present keeps showing the old list,
                    // because the spinner needs an empty list as well as isLoading.
                    if (uiState.isLoading && tracks.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    } else {
                        // The sort reruns only when the track list, sortField or sortOrder
                        // changes, compared by equality. Switching viewMode or grid width reuses
                        // the cached result, so sorting is not repeated on every recomposition.
                        val sortedTracks = remember(tracks, uiState.sortField, uiState.sortOrder) {
                            val sorted = when (uiState.sortField) {
                                // Text fields go through folderSortComparator applied to the
                                // safeMusicString result, while DURATION and YEAR compare
                                // safeMusicInt values numerically. Any other field, COUNT among
                                // them, falls through to title order.
                                MusicSortField.TITLE ->
                                    tracks.sortedWith(folderSortComparator<NavidromeTrack> { safeMusicString { it.title } })
                                MusicSortField.ARTIST ->
                                    tracks.sortedWith(folderSortComparator<NavidromeTrack> { safeMusicString { it.artistName } })
                                MusicSortField.ALBUM ->
                                    tracks.sortedWith(folderSortComparator<NavidromeTrack> { safeMusicString { it.albumName } })
                                MusicSortField.DURATION ->
                                    tracks.sortedBy { safeMusicInt { it.duration } }
                                MusicSortField.YEAR ->
                                    tracks.sortedBy { safeMusicInt { it.year } }
                                else ->
                                    tracks.sortedWith(folderSortComparator<NavidromeTrack> { safeMusicString { it.title } })
                            }
                            // Descending is produced by reversing the ascending result. sortedBy
                            // is stable, so equal keys keep input order when ascending and come
                            // out in reverse input order when descending: tracks [a(3), b(3),
                            // c(1)] by duration give c, a, b ascending and b, a, c descending.
                            if (uiState.sortOrder == MusicSortOrder.DESCENDING) sorted.reversed() else sorted
                        }
                        // Any viewMode other than GRID takes the list branch.
                        if (uiState.viewMode == MusicViewMode.GRID) {
                            // The gridColumns value is passed as the minimum cell width in dp, not
                            // as a count. With 328dp of usable width, a value of 120 and 14dp
                            // spacing, (328 + 14) / (120 + 14) rounds down to 2 cells per row.
                            // Cells then stretch to share the leftover width.
                            LazyVerticalGrid(
                                columns = GridCells.Adaptive(gridColumns.value.dp),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, bottomInset + 84.dp),
                                horizontalArrangement = Arrangement.spacedBy(14.dp),
                                verticalArrangement = Arrangement.spacedBy(14.dp),
                            ) {
                                trackGridItems(
                                    trackState = sortedTracks,
                                    onAction = onTrackAction,
                                    repository = repository,
                                    server = server,
                                    playbackItem = playbackItem,
                                )
                            }
                        } else {
                            // The list has no horizontal padding and 8dp at the top, but the same
                            // bottom padding as the grid: bottomInset plus 84dp, so the last rows
                            // can scroll clear of it.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(0.dp, 8.dp, 0.dp, bottomInset + 84.dp),
                            ) {
                                // Only the track list gets onFabAction; grid builders get neither
                                // it nor scrollState.
                                trackListItems(
                                    trackState = sortedTracks,
                                    onAction = onTrackAction,
                                    repository = repository,
                                    server = server,
                                    playbackItem = playbackItem,
                                    onFabAction = onFabAction,
                                    scrollState = scrollState,
                                )
                            }
                        }
                    }
                }

                // Albums follow the same loading, cached-sort and grid-or-list pattern as tracks,
                // with songCount available through COUNT.
                NavidromeMusicTab.ALBUMS -> {
                    val albums = uiState.albums
                    if (uiState.isLoading && albums.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    } else {
                        val sortedAlbums = remember(albums, uiState.sortField, uiState.sortOrder) {
                            val sorted = when (uiState.sortField) {
                                // TITLE sorts by the album's name; a field not listed here, such
                                // as ALBUM, falls back to that same name order.
                                MusicSortField.TITLE ->
                                    albums.sortedWith(folderSortComparator<NavidromeAlbum> { safeMusicString { it.name } })
                                MusicSortField.ARTIST ->
                                    albums.sortedWith(folderSortComparator<NavidromeAlbum> { safeMusicString { it.artistName } })
                                MusicSortField.DURATION ->
                                    albums.sortedBy { safeMusicInt { it.duration } }
                                // COUNT orders albums by songCount, so with ascending order a
                                // 3-song album lists before a 12-song one.
                                MusicSortField.COUNT ->
                                    albums.sortedBy { safeMusicInt { it.songCount } }
                                MusicSortField.YEAR ->
                                    albums.sortedBy { safeMusicInt { it.year } }
                                else ->
                                    albums.sortedWith(folderSortComparator<NavidromeAlbum> { safeMusicString { it.name } })
                            }
                            // Same stable reversal as for tracks: albums with equal keys swap
                            // their relative order when descending.
                            if (uiState.sortOrder == MusicSortOrder.DESCENDING) sorted.reversed() else sorted
                        }
                        if (uiState.viewMode == MusicViewMode.GRID) {
                            LazyVerticalGrid(
                                columns = GridCells.Adaptive(gridColumns.value.dp),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, bottomInset + 84.dp),
                                horizontalArrangement = Arrangement.spacedBy(14.dp),
                                verticalArrangement = Arrangement.spacedBy(14.dp),
                            ) {
                                // Album grid items get no playbackItem, unlike the track grid.
                                albumGridItems(
                                    albumState = sortedAlbums,
                                    onAction = onAlbumAction,
                                    repository = repository,
                                    server = server,
                                )
                            }
                        } else {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(0.dp, 8.dp, 0.dp, bottomInset + 84.dp),
                            ) {
                                // Album list items receive scrollState but no onFabAction.
                                albumListItems(
                                    albumState = sortedAlbums,
                                    onAction = onAlbumAction,
                                    repository = repository,
                                    server = server,
                                    scrollState = scrollState,
                                )
                            }
                        }
                    }
                }

                // Artists only distinguish COUNT; every other field, TITLE and ARTIST included,
                // sorts by artist name.
                NavidromeMusicTab.ARTISTS -> {
                    val artists = uiState.artists
                    if (uiState.isLoading && artists.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    } else {
                        val sortedArtists = remember(artists, uiState.sortField, uiState.sortOrder) {
                            val sorted = when (uiState.sortField) {
                                // COUNT uses albumCount rather than a song count.
                                MusicSortField.COUNT ->
                                    artists.sortedBy { safeMusicInt { it.albumCount } }
                                else ->
                                    artists.sortedWith(folderSortComparator<NavidromeArtist> { safeMusicString { it.name } })
                            }
                            if (uiState.sortOrder == MusicSortOrder.DESCENDING) sorted.reversed() else sorted
                        }
                        if (uiState.viewMode == MusicViewMode.GRID) {
                            // Artist cells get a minimum width 1.1 times the setting, truncated to
                            // whole dp: 120 becomes 132dp and 115 becomes 126dp (from 126.5), so
                            // rows fit fewer, wider cells. Spacing is 16dp here against 14dp on
                            // the other tabs.
                            LazyVerticalGrid(
                                columns = GridCells.Adaptive((gridColumns.value * 1.1f).toInt().dp),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, bottomInset + 84.dp),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                            ) {
                                artistGridItems(
                                    artistState = sortedArtists,
                                    onAction = onArtistAction,
                                    repository = repository,
                                    server = server,
                                )
                            }
                        } else {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(0.dp, 8.dp, 0.dp, bottomInset + 84.dp),
                            ) {
                                // Artist list items receive scrollState but no onFabAction or
                                // playbackItem.
                                artistListItems(
                                    artistState = sortedArtists,
                                    onAction = onArtistAction,
                                    repository = repository,
                                    server = server,
                                    scrollState = scrollState,
                                )
                            }
                        }
                    }
                }

                NavidromeMusicTab.PLAYLISTS -> {
                    val playlists = uiState.playlists
                    if (uiState.isLoading && playlists.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    } else {
                        // The cache keys match the other tabs, so the favorites split below also
                        // reruns only when playlists, sortField or sortOrder change.
                        val sortedPlaylists = remember(playlists, uiState.sortField, uiState.sortOrder) {
                            // Favorites playlists stay pinned ahead of the sorted ones
                            val favorites = playlists.filter {
                                // A playlist counts as favorites when its id is either of these
                                // two values; the two filters are exact complements, so each
                                // playlist lands in exactly one group and none is lost or
                                // duplicated.
                                it.id == "virtual_favorites_playlist" || it.id == "favorites"
                            }
                            val others = playlists.filter {
                                it.id != "virtual_favorites_playlist" && it.id != "favorites"
                            }
                            // Playlists sort only by DURATION, COUNT via songCount, or name for
                            // any other field.
                            val sorted = when (uiState.sortField) {
                                MusicSortField.DURATION ->
                                    others.sortedBy { safeMusicInt { it.duration } }
                                MusicSortField.COUNT ->
                                    others.sortedBy { safeMusicInt { it.songCount } }
                                else ->
                                    others.sortedWith(folderSortComparator<NavidromePlaylist> { safeMusicString { it.name } })
                            }
                            // Only the non-favorite group is reversed, so favorites stay first in
                            // their original order whatever the sortOrder: [Rock, favorites, Jazz]
                            // sorted by name descending gives [favorites, Rock, Jazz].
                            favorites + if (uiState.sortOrder == MusicSortOrder.DESCENDING) sorted.reversed() else sorted
                        }
                        if (uiState.viewMode == MusicViewMode.GRID) {
                            LazyVerticalGrid(
                                columns = GridCells.Adaptive(gridColumns.value.dp),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, bottomInset + 84.dp),
                                horizontalArrangement = Arrangement.spacedBy(14.dp),
                                verticalArrangement = Arrangement.spacedBy(14.dp),
                            ) {
                                // Grid and list both receive the pinned-then-sorted list, so the
                                // favorites entry leads in either view.
                                playlistGridItems(
                                    playlistState = sortedPlaylists,
                                    onAction = onPlaylistAction,
                                    repository = repository,
                                    server = server,
                                )
                            }
                        } else {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(0.dp, 8.dp, 0.dp, bottomInset + 84.dp),
                            ) {
                                // Playlist list items receive scrollState but no onFabAction or
                                // playbackItem.
                                playlistListItems(
                                    playlistState = sortedPlaylists,
                                    onAction = onPlaylistAction,
                                    repository = repository,
                                    server = server,
                                    scrollState = scrollState,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
