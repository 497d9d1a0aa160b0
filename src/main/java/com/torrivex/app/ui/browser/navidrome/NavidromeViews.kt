/*
 * Sorts and draws Navidrome tracks, albums, artists and playlists, and builds the Home sections,
 * search results and detail sheet as lazy list content. Each of the four page views sorts its list
 * through sortedForMusic with a key function for its item type, remembers the result, and hands it
 * to MusicPage, which draws MusicRow rows or MusicTile tiles with Cover art. The Home and search
 * builders reuse MusicRow and MusicTile. Cover and stream URLs come from NavidromeRepository for
 * the given server, and taps go to the caller's callbacks or to NavidromeViewModel. The file-level
 * suppression lets this file name declarations that are not normally visible to it, such as
 * LazyItemScopeImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.navidrome

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.ui.layout.ContentScale
import com.torrivex.app.presentation.components.RemoteImage
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.data.navidrome.NavidromeSearchResult
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromeMusicTab
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeTrack
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.MusicSourceProvider
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.music.MusicSortField
import com.torrivex.app.ui.browser.music.MusicSortOrder
import com.torrivex.app.ui.browser.music.MusicViewMode
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.PlaybackItem

// The Navidrome library's lists, sections and detail body that NavidromeContent.kt lays out.

/** [items] in the chosen order; fields an item type has no value for keep the list order. */
fun <T> sortedForMusic(items: List<T>, field: MusicSortField, order: MusicSortOrder, key: (T, MusicSortField) -> Comparable<*>?): List<T> {
    // Nulls go last in both orders: years [2001, null, 1999] come out as 1999, 2001, null
    // ascending and as 2001, 1999, null descending.
    val comparator = if (order == MusicSortOrder.DESCENDING) nullsLast(reverseOrder<Comparable<Any>>()) else nullsLast<Comparable<Any>>()
    @Suppress("UNCHECKED_CAST")
    val sorted = items.sortedWith(compareBy(comparator) { key(it, field) as Comparable<Any>? })
    return sorted
}

/**
 * Text keys are lowercased so that case does not split the order, which puts "abba" and "ABBA"
 * together. Any field not listed here gives null and leaves the tracks unsorted.
 */
private fun trackKey(track: NavidromeTrack, field: MusicSortField): Comparable<*>? = when (field) {
    MusicSortField.TITLE -> track.title.lowercase()
    MusicSortField.ARTIST -> track.artist.lowercase()
    MusicSortField.ALBUM -> track.album.lowercase()
    MusicSortField.DURATION -> track.durationSeconds
    MusicSortField.YEAR -> track.year
    else -> null
}

/**
 * Albums can sort by song count or duration. Fields not listed here, such as ALBUM, give null and
 * keep the server's order.
 */
private fun albumKey(album: NavidromeAlbum, field: MusicSortField): Comparable<*>? = when (field) {
    MusicSortField.TITLE -> album.title.lowercase()
    MusicSortField.ARTIST -> album.artist.lowercase()
    MusicSortField.YEAR -> album.year
    MusicSortField.TRACK_COUNT -> album.songCount
    MusicSortField.DURATION -> album.duration
    else -> null
}

/**
 * An artist has only a name and an album count, so ARTIST and TITLE both sort by name, and
 * TRACK_COUNT sorts by album count.
 */
private fun artistKey(artist: NavidromeArtist, field: MusicSortField): Comparable<*>? = when (field) {
    MusicSortField.ARTIST, MusicSortField.TITLE -> artist.name.lowercase()
    MusicSortField.TRACK_COUNT -> artist.albumCount
    else -> null
}

/**
 * Playlists have no artist, album or year, so those fields give null and leave the list order.
 */
private fun playlistKey(playlist: NavidromePlaylist, field: MusicSortField): Comparable<*>? = when (field) {
    MusicSortField.TITLE -> playlist.name.lowercase()
    MusicSortField.TRACK_COUNT -> playlist.songCount
    MusicSortField.DURATION -> playlist.durationSeconds
    else -> null
}

/**
 * Formats whole seconds as minutes and zero-padded seconds: 125 becomes "2:05" and 3725 becomes
 * "62:05". Hours are not split out.
 */
private fun duration(seconds: Int) = "%d:%02d".format(seconds / 60, seconds % 60)

/** A cover placeholder of [size]; [url] names the art the server has for the item. */
@Composable
private fun Cover(url: String?, size: Dp, modifier: Modifier = Modifier) {
    // The Surface fixes the cover's size and rounded shape, and the inner Box centres its content.
    Surface(modifier.size(size), shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.surfaceContainerHighest) {
        // A Box stacks later children above earlier ones, so the remote image, which fills the
        // box, is drawn over the half-size icon.
        Box(contentAlignment = Alignment.Center) {
            Icon(Icons.Shared.Movie, contentDescription = url, modifier = Modifier.size(size / 2))
            RemoteImage(url = url, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}

@Composable
private fun MusicRow(title: String, subtitle: String, cover: String?, coverSize: Dp, highlighted: Boolean = false, onClick: () -> Unit) {
    // The whole row is clickable. A highlighted row shows its title in the primary colour instead
    // of onSurface.
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        leadingContent = { Cover(cover, coverSize) },
        headlineContent = {
            Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis, color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
        },
        supportingContent = { Text(subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis) },
    )
}

@Composable
private fun MusicTile(title: String, subtitle: String, cover: String?, coverSize: Dp, onClick: () -> Unit) {
    // Padding comes before clickable, so the 8dp margin around the tile is not part of the touch
    // area.
    Column(Modifier.padding(8.dp).clickable(onClick = onClick), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Cover(cover, coverSize)
        // Both texts are held to the cover's width, so long titles are cut with an ellipsis at the
        // cover's edge instead of widening the tile.
        Text(title, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.width(coverSize))
        Text(subtitle, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.width(coverSize))
    }
}

/** One browsing page as a list of rows or a grid of tiles, per [viewMode]. */
@Composable
private fun <T> MusicPage(
    items: List<T>,
    viewMode: MusicViewMode,
    listCoverSize: Int,
    gridCoverSize: Int,
    bottomPadding: Dp,
    key: (T) -> Any,
    title: (T) -> String,
    subtitle: (T) -> String,
    cover: (T) -> String?,
    highlighted: (T) -> Boolean = { false },
    onClick: (T) -> Unit,
) {
    // The caller's bottom padding gets an extra 84dp, so the last row or tile can scroll clear of
    // whatever the caller places at the bottom.
    val padding = PaddingValues(bottom = bottomPadding + 84.dp)
    if (viewMode == MusicViewMode.GRID) {
        // The minimum cell is the cover plus MusicTile's 8dp padding on each side. With a 150
        // cover, cells are at least 166dp, so a 400dp-wide grid fits 2 columns.
        LazyVerticalGrid(GridCells.Adaptive(gridCoverSize.dp + 16.dp), Modifier.fillMaxSize(), contentPadding = padding) {
            // The caller's key must be unique within the list, because both lazy layouts use it to
            // track items.
            items(items, key = key) { MusicTile(title(it), subtitle(it), cover(it), gridCoverSize.dp) { onClick(it) } }
        }
    } else {
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            items(items, key = key) { MusicRow(title(it), subtitle(it), cover(it), listCoverSize.dp, highlighted(it)) { onClick(it) } }
        }
    }
}

@Composable
fun NavidromeTracksView(
    tracks: List<NavidromeTrack>,
    server: NavidromeServer,
    repository: NavidromeRepository,
    viewMode: MusicViewMode,
    sortField: MusicSortField,
    sortOrder: MusicSortOrder,
    listCoverSize: Int,
    gridCoverSize: Int,
    currentItem: PlaybackItem?,
    onTrackClick: (NavidromeTrack) -> Unit,
    bottomPadding: Dp,
) {
    // The sort runs again only when the list, field or order changes, not on every recomposition.
    // A track is highlighted when the player's current item has the same URI as the stream URL the
    // repository builds for that track.
    val sorted = remember(tracks, sortField, sortOrder) { sortedForMusic(tracks, sortField, sortOrder, ::trackKey) }
    MusicPage(
        sorted, viewMode, listCoverSize, gridCoverSize, bottomPadding, { it.id }, { it.title }, { "${it.artist} • ${duration(it.durationSeconds)}" },
        { repository.getCoverArtUrl(server, it.coverArtId) }, { currentItem?.originalUri == repository.getStreamUrl(server, it) }, onTrackClick,
    )
}

@Composable
fun AlbumsView(
    albums: List<NavidromeAlbum>,
    server: NavidromeServer,
    repository: NavidromeRepository,
    viewMode: MusicViewMode,
    sortField: MusicSortField,
    sortOrder: MusicSortOrder,
    listCoverSize: Int,
    gridCoverSize: Int,
    onAlbumClick: (NavidromeAlbum) -> Unit,
    onAlbumPlay: (NavidromeAlbum) -> Unit,
    bottomPadding: Dp,
) {
    // The subtitle drops a missing year: "Artist • 1999", or just "Artist" when the year is null.
    val sorted = remember(albums, sortField, sortOrder) { sortedForMusic(albums, sortField, sortOrder, ::albumKey) }
    MusicPage(
        sorted, viewMode, listCoverSize, gridCoverSize, bottomPadding, { it.id }, { it.title }, { listOfNotNull(it.artist, it.year?.toString()).joinToString(" • ") },
        { repository.getCoverArtUrl(server, it.coverArtId) }, onClick = onAlbumClick,
    )
}

@Composable
fun ArtistsView(
    artists: List<NavidromeArtist>,
    server: NavidromeServer,
    repository: NavidromeRepository,
    viewMode: MusicViewMode,
    sortField: MusicSortField,
    sortOrder: MusicSortOrder,
    listCoverSize: Int,
    gridCoverSize: Int,
    onArtistClick: (NavidromeArtist) -> Unit,
    bottomPadding: Dp,
) {
    // The artist image is requested at the grid cover size, and its subtitle reads like "12
    // albums".
    val sorted = remember(artists, sortField, sortOrder) { sortedForMusic(artists, sortField, sortOrder, ::artistKey) }
    MusicPage(
        sorted, viewMode, listCoverSize, gridCoverSize, bottomPadding, { it.id }, { it.name }, { "${it.albumCount} albums" },
        { repository.getArtistImageUrl(server, it, gridCoverSize) }, onClick = onArtistClick,
    )
}

@Composable
fun PlaylistsView(
    playlists: List<NavidromePlaylist>,
    server: NavidromeServer,
    repository: NavidromeRepository,
    viewMode: MusicViewMode,
    sortField: MusicSortField,
    sortOrder: MusicSortOrder,
    listCoverSize: Int,
    gridCoverSize: Int,
    onPlaylistClick: (NavidromePlaylist) -> Unit,
    bottomPadding: Dp,
) {
    // The playlist subtitle combines the track count and total length, for example 2700 seconds
    // gives "12 tracks • 45:00".
    val sorted = remember(playlists, sortField, sortOrder) { sortedForMusic(playlists, sortField, sortOrder, ::playlistKey) }
    MusicPage(
        sorted, viewMode, listCoverSize, gridCoverSize, bottomPadding, { it.id }, { it.name }, { "${it.songCount} tracks • ${duration(it.durationSeconds)}" },
        { repository.getCoverArtUrl(server, it.coverArtId) }, onClick = onPlaylistClick,
    )
}

@Composable
private fun SectionTitle(title: String, onMore: (() -> Unit)? = null) {
    // The title takes all the remaining width through weight(1f), which pushes the More button to
    // the end of the row.
    androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        // The More button appears only when a handler is given; "Jump back in" passes none.
        if (onMore != null) TextButton(onClick = onMore) { Text("More") }
    }
}

@Composable
private fun <T> SectionRow(items: List<T>, title: (T) -> String, subtitle: (T) -> String, cover: (T) -> String?, onClick: (T) -> Unit) {
    // These items have no key, so the LazyRow tracks tiles by their position. Every tile uses a
    // fixed 120dp cover.
    LazyRow(contentPadding = PaddingValues(horizontal = 8.dp)) {
        items(items) { MusicTile(title(it), subtitle(it), cover(it), 120.dp) { onClick(it) } }
    }
}

/** The Home page: recently added and played albums, artists to explore, playlists and some tracks. */
fun LazyListScope.navidromeHomeSections(
    state: NavidromeUiState,
    repository: NavidromeRepository,
    server: NavidromeServer,
    onArtistClick: (NavidromeArtist) -> Unit,
    onAlbumClick: (NavidromeAlbum) -> Unit,
    onNavigateToTab: (NavidromeMusicTab) -> Unit,
    onPlaylistClick: (NavidromePlaylist) -> Unit,
    onTrackClick: (NavidromeTrack) -> Unit,
) {
    // The album cover lookup is built once and shared by the section that shows albums.
    val albumCover: (NavidromeAlbum) -> String? = { repository.getCoverArtUrl(server, it.coverArtId) }
    // Empty sections are left out entirely. Each section is a single list item under a fixed key,
    // and these keys must not repeat within the caller's LazyColumn.
    if (state.recentlyAddedAlbums.isNotEmpty()) item("recent") {
        Column {
            SectionTitle("Recently added") { onNavigateToTab(NavidromeMusicTab.ALBUMS) }
            SectionRow(state.recentlyAddedAlbums, { it.title }, { it.artist }, albumCover, onAlbumClick)
        }
    }
    if (state.jumpBackIn.isNotEmpty()) item("jump") {
        Column {
            SectionTitle("Jump back in")
            // Recently played entries are tracks, so they use the song cover at size 200 and a tap
            // plays the track.
            SectionRow(state.jumpBackIn, { it.title }, { it.artist }, { repository.getSongCoverArtUrl(server, it, 200) }, onTrackClick)
        }
    }
    if (state.artistsToExplore.isNotEmpty()) item("artists") {
        Column {
            SectionTitle("Artists") { onNavigateToTab(NavidromeMusicTab.ARTISTS) }
            SectionRow(state.artistsToExplore, { it.name }, { "${it.albumCount} albums" }, { repository.getArtistImageUrl(server, it, 120) }, onArtistClick)
        }
    }
    if (state.playlists.isNotEmpty()) item("playlists") {
        Column {
            SectionTitle("Playlists") { onNavigateToTab(NavidromeMusicTab.PLAYLISTS) }
            SectionRow(state.playlists, { it.name }, { "${it.songCount} tracks" }, { repository.getCoverArtUrl(server, it.coverArtId) }, onPlaylistClick)
        }
    }
    // Only the first ten tracks appear here, each as its own list item. The "track_" prefix keeps
    // their keys apart from the section keys.
    if (state.tracks.isNotEmpty()) {
        item("tracks_title") { SectionTitle("Tracks") { onNavigateToTab(NavidromeMusicTab.TRACKS) } }
        items(state.tracks.take(10), key = { "track_${it.id}" }) { track ->
            MusicRow(track.title, track.artist, repository.getCoverArtUrl(server, track.coverArtId), 48.dp) { onTrackClick(track) }
        }
    }
}

/** Search results: artists, albums and songs that match, each opening or playing as on the pages. */
fun LazyListScope.navidromeSearchResults(
    result: NavidromeSearchResult,
    repository: NavidromeRepository,
    server: NavidromeServer,
    viewModel: NavidromeViewModel,
    context: Context,
) {
    // Each group under its header with its count (NavidromeContentKtExternalSyntheticLambda34: 0 songs, 1 albums, 2 artists).
    if (result.artists.isNotEmpty()) item("artists_title") { NavidromeContentKtExternalSyntheticLambda34(result, 2).invoke(this, currentComposer, 0) }
    // Artist and album rows are NavidromeListItemContent's (1 artists, 0 albums): a tap opens the detail sheet.
    items(result.artists.size, key = { "artist_${result.artists[it].id}" }) {
        // Artists and albums are built by index, so the item builder receives the list together
        // with the row index it.
        NavidromeListItemContent(result.artists, repository, server, viewModel, 1).invoke(this as LazyItemScopeImpl, it, currentComposer, 0)
    }
    if (result.albums.isNotEmpty()) item("albums_title") { NavidromeContentKtExternalSyntheticLambda34(result, 1).invoke(this, currentComposer, 0) }
    // The "artist_", "album_" and "song_" prefixes keep keys unique when an artist, an album and a
    // song share the same id.
    items(result.albums.size, key = { "album_${result.albums[it].id}" }) {
        NavidromeListItemContent(result.albums, repository, server, viewModel, 0).invoke(this as LazyItemScopeImpl, it, currentComposer, 0)
    }
    if (result.songs.isNotEmpty()) item("songs_title") { NavidromeContentKtExternalSyntheticLambda34(result, 0).invoke(this, currentComposer, 0) }
    // A song tap goes through the view model with the context, the same path a track tap takes on
    // the Tracks page.
    items(result.songs, key = { "song_${it.id}" }) { song ->
        MusicRow(song.title, "${song.artist} • ${song.album}", repository.getCoverArtUrl(server, song.coverArtId), 48.dp) { viewModel.onTrackClick(song, context) }
    }
}

/** The detail sheet's body: the album's, artist's or playlist's name, a play-all action and its songs or albums. */
@Composable
fun NavidromeDetailContent(
    context: Context,
    album: NavidromeAlbum?,
    artist: NavidromeArtist?,
    playlist: NavidromePlaylist?,
    server: NavidromeServer,
    repository: NavidromeRepository,
    viewModel: NavidromeViewModel,
    currentItem: PlaybackItem?,
) {
    // The sheet's subject is the album if set, else the artist, else the playlist. When all three
    // are null, nothing is drawn.
    val title = album?.title ?: artist?.name ?: playlist?.name ?: return
    // Only albums and playlists carry songs. An artist sheet gets an empty song list, so it shows
    // no song rows and no play buttons.
    val songs = album?.songs ?: playlist?.songs ?: emptyList()
    LazyColumn(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        // An artist's sheet: its header and album carousel as the compiled sheet builds them (NavidromeDetailSheetLambda8).
        if (artist != null && album == null && playlist == null) {
            // An artist sheet gets two separate items: the header first and then the album
            // carousel.
            item("artist_header") { NavidromeDetailSheetLambda8(artist, repository, server, viewModel, 0).invoke(this, currentComposer, 0) }
            item("artist_albums") { NavidromeDetailSheetLambda8(artist, repository, server, viewModel, 1).invoke(this, currentComposer, 0) }
        } else item("title") {
            // The plain title header is used whenever an album or a playlist is set, even if an
            // artist is also passed.
            Column(Modifier.padding(horizontal = 24.dp, vertical = 8.dp)) {
                Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                album?.artist?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                // Play and Shuffle appear only when there are songs to play, and both pass the
                // full song list.
                if (songs.isNotEmpty()) {
                    androidx.compose.foundation.layout.Row {
                        TextButton(onClick = { viewModel.playAll(context, songs) }) { Text("Play") }
                        TextButton(onClick = { viewModel.shufflePlay(context, songs) }) { Text("Shuffle") }
                    }
                }
            }
        }
        // The index is part of the key, so a playlist that lists the same song twice still has
        // unique keys. A row tap plays from that song to the end: tapping b in [a, b, c] plays [b,
        // c]. Because the match is by id, a repeated song starts at its first occurrence. The star
        // reflects the song's isFavorite flag, and tapping it calls toggleFavorite.
        itemsIndexed(songs, key = { index, song -> "song_${index}_${song.id}" }) { _, song ->
            ListItem(
                modifier = Modifier.clickable { viewModel.playAll(context, songs.dropWhile { it.id != song.id }) },
                headlineContent = {
                    val playing = currentItem?.originalUri == repository.getStreamUrl(server, song)
                    Text(song.title, maxLines = 1, overflow = TextOverflow.Ellipsis, color = if (playing) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
                },
                supportingContent = { Text("${song.artist} • ${duration(song.durationSeconds)}") },
                trailingContent = {
                    IconButton(onClick = { viewModel.toggleFavorite(song) }) { Text(if (song.isFavorite) "★" else "☆") }
                },
            )
        }
    }
}

/** The music source switch of the library's top bar: local files, Jellyfin or Navidrome. */
@Composable
fun MusicSourceSelector(
    preferences: MediaServerPreferences,
    backStack: NavBackStack<NavKey>,
    currentSource: Any?,
    jellyfinServers: List<JellyfinServer>,
) {
    // Whether the dropdown is open is remembered across recompositions. It closes on dismiss or
    // when an entry is picked.
    var expanded by remember { mutableStateOf(false) }
    Box {
        // The label shows the current source's name. It falls back to LOCAL's name when
        // currentSource is null or is not a MusicSourceProvider.
        TextButton(onClick = { expanded = true }) { Text((currentSource as? MusicSourceProvider)?.name ?: MusicSourceProvider.LOCAL.name) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Entries are listed in the order MusicSourceProvider declares them.
            MusicSourceProvider.entries.forEach { source ->
                // Jellyfin is offered only once a server is saved.
                if (source != MusicSourceProvider.JELLYFIN || jellyfinServers.isNotEmpty()) {
                    // Picking an entry closes the menu first, then writes the chosen source to the
                    // music source preference through an unchecked cast to Preference<Any?>.
                    DropdownMenuItem(text = { Text(source.name) }, onClick = {
                        expanded = false
                        @Suppress("UNCHECKED_CAST")
                        (preferences.musicSourceProvider as com.torrivex.app.preferences.preference.Preference<Any?>).set(source)
                    })
                }
            }
        }
    }
}
