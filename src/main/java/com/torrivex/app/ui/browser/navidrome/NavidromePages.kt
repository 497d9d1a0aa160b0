/*
 * Builds the Navidrome library's paged screen and the items each page lists. NavidromeMusicPages
 * gathers the repository, the cover-size preferences and the playing queue item, then hands them
 * to a NavigationPager whose pages NavidromePageContent draws. Track rows and tiles are drawn here
 * directly. Albums, artists and playlists are passed to NavidromeMusicViewLambda6 or
 * NavidromeGridIntervalLambda with a numeric kind code. The Home page stacks one
 * NavidromeSectionLambda per non-empty list. Typed callbacks reach those untyped builders through
 * click, which casts the received item back to the type the callback expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromeMusicTab
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.domain.navidrome.NavidromeTrack
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.music.SharedMusicGridCard
import com.torrivex.app.ui.browser.music.SharedMusicTrackListItem
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.utils.NavigationPager
import com.torrivex.app.utils.sort.SortUtils
import org.koin.compose.koinInject

// The library's pages as the compiled screen lays them out: NavidromePageContent's pages, its lists and grids
// (NavidromeMusicViewLambda6, NavidromeGridIntervalLambda) and the Home sections (NavidromeSectionLambda).

// What a page hands back: the tab a Home section opens, the tapped track/album/artist/playlist, a track's star.
typealias NavidromeHomeAction = NavidromeMusicTab
/**
 * Each action alias is the item type itself, so an action callback receives the tapped item.
 */
typealias NavidromeTrackAction = NavidromeTrack
typealias NavidromeAlbumAction = NavidromeAlbum
typealias NavidromeArtistAction = NavidromeArtist
typealias NavidromePlaylistAction = NavidromePlaylist
/**
 * The FAB alias is also a track: trackListItems calls it with the track whose heart was tapped.
 */
typealias NavidromeFabAction = NavidromeTrack

// The item fields under the names the pages sort by.
val NavidromeSong.artistName: String get() = artist
/**
 * These read existing fields under other names and convert nothing; album duration is not covered,
 * only song and playlist.
 */
val NavidromeSong.albumName: String get() = album
/**
 * The value is in seconds, taken straight from durationSeconds.
 */
val NavidromeSong.duration: Int get() = durationSeconds
val NavidromeAlbum.name: String get() = title
val NavidromeAlbum.artistName: String get() = artist
val NavidromePlaylist.duration: Int get() = durationSeconds

/** Natural ("folder") order of the text [selector] gives: "Track 2" before "Track 10". */
fun <T> folderSortComparator(selector: (T) -> String): Comparator<T> =
    Comparator { a, b -> SortUtils.NaturalOrderComparator.DEFAULT.compare(selector(a), selector(b)) }

/** A sort key that a missing or unreadable field turns into "" instead of failing the sort. */
inline fun safeMusicString(value: () -> String?): String = runCatching(value).getOrNull() ?: ""

/** A numeric sort key that a missing field turns into 0. */
inline fun safeMusicInt(value: () -> Int?): Int = runCatching(value).getOrNull() ?: 0

/**
 * The library's pager as the pull-to-refresh content calls it (the compiled [NavidromeMusicView]): one
 * [NavidromePageContent] page per tab, with the cover sizes of the browser preferences and the playing item.
 */
@Composable
fun NavidromeMusicPages(
    uiState: NavidromeUiState,
    server: NavidromeServer,
    pagerState: PagerState,
    tabs: List<NavidromeMusicTab>,
    onNavigateToTab: (NavidromeMusicTab) -> Unit,
    onTrackClick: (NavidromeTrack) -> Unit,
    onAlbumClick: (NavidromeAlbum) -> Unit,
    onArtistClick: (NavidromeArtist) -> Unit,
    onPlaylistClick: (NavidromePlaylist) -> Unit,
    onTrackFavorite: (NavidromeTrack) -> Unit,
    bottomPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // Both are resolved from the Koin container on each composition of this function.
    val repository: NavidromeRepository = koinInject()
    val browserPreferences: BrowserPreferences = koinInject()
    // The cover sizes are passed on as state objects, not plain numbers; rows read them when they
    // compose (trackListItems reads scrollState.value per row).
    val listCoverSize = browserPreferences.musicCoverArtSize.collectAsState()
    val gridCoverSize = browserPreferences.musicGridCoverArtSize.collectAsState()
    // Only the current queue item is kept. trackListItems highlights a row when this item's
    // originalUri equals the track's stream URL.
    val currentItem = PlaybackSession.queue.collectAsStateWithLifecycle().value.currentItem
    // beyondViewportPageCount = 1 keeps one page on each side of the visible one composed. Keying
    // pages by their tab keeps a page's state with its tab rather than with its position.
    NavigationPager(
        pagerState = pagerState,
        modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        beyondViewportPageCount = 1,
        key = { tabs[it] },
        pageContent = NavidromePageContent(
            tabs, uiState, server, repository, onNavigateToTab, onTrackClick, onAlbumClick, onArtistClick, onPlaylistClick,
            bottomPadding, currentItem, listCoverSize, onTrackFavorite, gridCoverSize,
        ),
    )
}

/** The Home page: quick mix, recently added, artists to explore and playlists, each opening its item or its tab. */
@JvmName("NavidromeHomeSections")
@Composable
fun NavidromeHomeContent(
    uiState: NavidromeUiState,
    server: NavidromeServer,
    repository: NavidromeRepository,
    onHomeAction: (NavidromeHomeAction) -> Unit,
    onTrackAction: (NavidromeTrackAction) -> Unit,
    onAlbumAction: (NavidromeAlbumAction) -> Unit,
    onArtistAction: (NavidromeArtistAction) -> Unit,
    onPlaylistAction: (NavidromePlaylistAction) -> Unit,
    bottomInset: Dp,
) {
    // Each section gets the whole state plus two callbacks: the item click, and onHomeAction
    // wrapped by click for opening a tab. classId selects the section: 0 quick mix, 2 recently
    // added, 3 artists, 1 playlists, as the calls below pass them.
    fun section(onClick: (Any?) -> Unit, classId: Int) = NavidromeSectionLambda(uiState, repository, server, onClick, click(onHomeAction), classId)
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 16.dp, bottom = 84.dp + bottomInset),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // A section is added only when its list has entries, and the string keys keep each
        // section's identity when others appear or disappear. The item scope is cast to
        // LazyItemScopeImpl, which throws ClassCastException for any other scope implementation;
        // the changed bits are passed as 0.
        if (uiState.jumpBackIn.isNotEmpty()) item("quick_mix") { section(click(onTrackAction), 0).invoke(this as LazyItemScopeImpl, currentComposer, 0) }
        if (uiState.recentlyAddedAlbums.isNotEmpty()) item("recent") { section(click(onAlbumAction), 2).invoke(this as LazyItemScopeImpl, currentComposer, 0) }
        if (uiState.artistsToExplore.isNotEmpty()) item("artists") { section(click(onArtistAction), 3).invoke(this as LazyItemScopeImpl, currentComposer, 0) }
        if (uiState.playlists.isNotEmpty()) item("playlists") { section(click(onPlaylistAction), 1).invoke(this as LazyItemScopeImpl, currentComposer, 0) }
    }
}

/** Track rows: cover, artist, length, the playing one highlighted, a tap plays, the heart stars. */
fun LazyListScope.trackListItems(
    trackState: List<NavidromeTrack>,
    onAction: (NavidromeTrackAction) -> Unit,
    repository: NavidromeRepository,
    server: NavidromeServer,
    playbackItem: PlaybackItem?,
    onFabAction: (NavidromeFabAction) -> Unit,
    scrollState: State<Int>,
) {
    // Rows are keyed by track id, so ids must be unique within trackState, because LazyColumn
    // rejects duplicate keys. With nothing playing, playbackItem is null and no row is
    // highlighted. Cover art is requested at size 200.
    items(trackState, key = { it.id }) { track ->
        SharedMusicTrackListItem(
            title = track.title, subtitle = track.artist, artworkUrl = repository.getSongCoverArtUrl(server, track, 200),
            durationSeconds = track.durationSeconds.toLong(), isHighlighted = playbackItem?.originalUri == repository.getStreamUrl(server, track),
            sizeDp = scrollState.value, isFavorite = track.isFavorite, onFavoriteClick = { onFabAction(track) }, onClick = { onAction(track) },
        )
    }
}

/** Track tiles of the grid view. */
@Suppress("UNUSED_PARAMETER")
fun LazyGridScope.trackGridItems(
    trackState: List<NavidromeTrack>,
    onAction: (NavidromeTrackAction) -> Unit,
    repository: NavidromeRepository,
    server: NavidromeServer,
    playbackItem: PlaybackItem?,
) {
    // Tiles are keyed by id like the list rows, and cover art is requested at size 300. The other
    // optional card fields are passed as null or false.
    items(trackState, key = { it.id }) { track ->
        SharedMusicGridCard(track.title, track.artist, null, repository.getSongCoverArtUrl(server, track, 300), null, false, onClick = { onAction(track) })
    }
}

// Albums, artists and playlists go through the merged list (NavidromeMusicViewLambda6: 0 albums, 1 playlists,
// else artists) and grid (NavidromeGridIntervalLambda: 0 albums, 1 artists, else playlists) builders.
@Suppress("UNCHECKED_CAST")
private fun <T> click(onAction: (T) -> Unit): (Any?) -> Unit = { onAction(it as T) }

/**
 * click makes onAction untyped. An item of the wrong type fails with ClassCastException only when
 * the callback runs, not here.
 */
fun LazyListScope.albumListItems(albumState: List<NavidromeAlbum>, onAction: (NavidromeAlbumAction) -> Unit, repository: NavidromeRepository, server: NavidromeServer, scrollState: State<Int>) =
    NavidromeMusicViewLambda6(albumState, repository, server, click(onAction), scrollState, 0).invoke(this)

fun LazyListScope.artistListItems(artistState: List<NavidromeArtist>, onAction: (NavidromeArtistAction) -> Unit, repository: NavidromeRepository, server: NavidromeServer, scrollState: State<Int>) =
    NavidromeMusicViewLambda6(artistState, repository, server, click(onAction), scrollState, 2).invoke(this)

fun LazyListScope.playlistListItems(playlistState: List<NavidromePlaylist>, onAction: (NavidromePlaylistAction) -> Unit, repository: NavidromeRepository, server: NavidromeServer, scrollState: State<Int>) =
    NavidromeMusicViewLambda6(playlistState, repository, server, click(onAction), scrollState, 1).invoke(this)

/**
 * The grid scope is cast to LazyGridIntervalContent, so these grid extensions throw on any other
 * scope implementation. Note that the grid kind codes differ from the list's for artists and
 * playlists.
 */
fun LazyGridScope.albumGridItems(albumState: List<NavidromeAlbum>, onAction: (NavidromeAlbumAction) -> Unit, repository: NavidromeRepository, server: NavidromeServer) =
    NavidromeGridIntervalLambda(albumState, repository, server, click(onAction), 0).invoke(this as LazyGridIntervalContent)

fun LazyGridScope.artistGridItems(artistState: List<NavidromeArtist>, onAction: (NavidromeArtistAction) -> Unit, repository: NavidromeRepository, server: NavidromeServer) =
    NavidromeGridIntervalLambda(artistState, repository, server, click(onAction), 1).invoke(this as LazyGridIntervalContent)

fun LazyGridScope.playlistGridItems(playlistState: List<NavidromePlaylist>, onAction: (NavidromePlaylistAction) -> Unit, repository: NavidromeRepository, server: NavidromeServer) =
    NavidromeGridIntervalLambda(playlistState, repository, server, click(onAction), 2).invoke(this as LazyGridIntervalContent)
