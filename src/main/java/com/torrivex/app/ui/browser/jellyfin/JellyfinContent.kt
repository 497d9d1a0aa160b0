package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torrivex.app.R
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.AppDownloadStatus
import org.koin.compose.koinInject
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.utils.NavigationBackHandler

/**
 * The Jellyfin page: a search field over the active server, then the search results, the open
 * library's items or the home list (resume row and libraries). [musicOnly] keeps only music
 * libraries and audio items.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun JellyfinContent(viewModel: JellyfinViewModel, modifier: Modifier = Modifier, musicOnly: Boolean = false) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    if (state.activeServer == null) {
        // No server yet: offer to add one; the dialog closes once the server is signed in and saved.
        val showAddServer = remember { mutableStateOf<Any?>(false) }
        val editingServer = remember { mutableStateOf<Any?>(null) }
        val submit = remember(viewModel) { JellyfinServerSubmit(viewModel, editingServer, showAddServer, 0) }
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { EmptyServersView { showAddServer.value = true } }
        AddJellyfinServerDialog(showAddServer.value == true, state.isAuthenticating, state.authError, null, { showAddServer.value = false }) { url, name, mode, username, password, token ->
            submit(url, name, mode, username, password, token)
        }
        return
    }
    val musicDetailTypes = setOf("MusicArtist", "Artist", "AlbumArtist", "MusicAlbum", "Album", "Playlist")
    fun keep(item: JellyfinItem) = !musicOnly || JellyfinViewModel.isMusicLibrary(item) || item.isAudio() || item.type in musicDetailTypes
    // A library or folder opens in place; on the music page artists, albums and playlists open
    // their detail sheet and tracks play, elsewhere a series or item opens its detail sheet.
    val open: (JellyfinItem) -> Unit = { item ->
        when {
            item.type == "CollectionFolder" -> viewModel.openLibrary(item)
            item.isFolder && !item.isSeries && !(musicOnly && item.type in musicDetailTypes) -> viewModel.navigateToItem(item)
            else -> JellyfinItemOpenOrPlayAction(item, viewModel, context, if (musicOnly) 0 else 1).invoke()
        }
    }
    // The manager's downloads of Jellyfin items: finished ones count as downloaded, queued, running or paused ones as active.
    val downloads by koinInject<AppDownloadManager>().downloads.collectAsStateWithLifecycle()
    state.detailItem?.let { item ->
        JellyfinDetailSheet(
            item, state.activeServer!!, state.detailSeasons, state.selectedSeasonId, state.detailEpisodes, state.detailChildren,
            state.isLoadingDetails, state.selectedSeasonId != null && state.detailEpisodes.isEmpty(),
            onDismiss = { JellyfinContentActions(viewModel, 1)() },
            onPlay = { it, fromStart -> viewModel.playItem(context, it, fromStart) },
            onSeasonSelect = viewModel::selectDetailSeason,
            onEpisodeClick = { viewModel.playItem(context, it, false) },
            onToggleFavorite = viewModel::toggleFavorite,
            onTogglePlayed = { viewModel.markSelectedPlayed(listOf(it), !it.isPlayed) },
            onDownload = viewModel::downloadItem,
            onItemClick = { JellyfinItemOpenOrPlayAction(it, viewModel, context, 0).invoke() },
            onDownloadSeason = { JellyfinContentActions(viewModel, 2)() },
            onTrailer = { JellyfinTrailerOpener(item, context).invoke() },
            downloadedItemIds = downloads.filter { it.status == AppDownloadStatus.SUCCESS }.mapNotNull { it.entity.jellyfinItemId }.toSet(),
            activeDownloadItemIds = downloads.filter { it.status == AppDownloadStatus.QUEUED || it.status == AppDownloadStatus.RUNNING || it.status == AppDownloadStatus.PAUSED }
                .mapNotNull { it.entity.jellyfinItemId }.toSet(),
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        )
    }
    // Back leaves the open folder first, then the open library.
    NavigationBackHandler(isEnabled = state.browseStack.isNotEmpty() || state.openLibrary != null) {
        if (!viewModel.navigateBack()) viewModel.closeLibrary()
    }
    Column(modifier.fillMaxSize()) {
        // With several saved servers, a chip per server switches the active one.
        if (state.servers.size > 1) {
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(state.servers, key = { it.id }) { server ->
                    FilterChip(server.id == state.activeServer?.id, { viewModel.selectServer(server) }, label = { Text(server.name) })
                }
            }
        }
        // The music page of an open music library: a chip per kind (home, songs, albums, artists, playlists).
        if (musicOnly && state.openLibrary?.isMusic == true) {
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(JellyfinMusicTab.entries) { tab -> FilterChip(tab == state.musicTab, { viewModel.setMusicTab(tab) }, label = { Text(tab.title) }) }
            }
        }
        OutlinedTextField(
            value = state.searchQuery,
            onValueChange = { viewModel.performSearch(300, it) },
            modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp),
            singleLine = true,
        )
        val items = when {
            state.searchQuery.isNotBlank() -> state.searchResults
            state.browseStack.isNotEmpty() -> state.folderItems
            state.openLibrary != null -> state.currentItems
            else -> state.resumeItems + state.libraries
        }.filter(::keep)
        if (state.isLoadingHome || state.isSearching || state.isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(16.dp))
        }
        state.error?.let { Text(it, Modifier.padding(16.dp)) }
        // Near the end of an open library's list, the next page loads (JellyfinLoadMoreEffect).
        val listState = rememberLazyListState()
        val shouldLoadMore = remember { derivedStateOf { listState.layoutInfo.run { (visibleItemsInfo.lastOrNull()?.index ?: 0) >= totalItemsCount - 5 } } }
        val latestState = remember { mutableStateOf(state) }.apply { value = state }
        if (state.openLibrary != null && state.browseStack.isEmpty() && state.searchQuery.isBlank()) {
            LaunchedEffect(shouldLoadMore.value, state.currentItems.size) { JellyfinLoadMoreEffect(shouldLoadMore, viewModel, latestState).invoke(this) }
        }
        // An open folder lists its items as JellyfinListItemContent rows (its taps open, play or select);
        // libraries, results and the home list show the same rows over [open].
        val selection = remember { SelectionManager(scope, context) }
        // The last rows clear the floating tab bar: the first commit pads the home list by 84 dp and a
        // library's list by 80 dp above the navigation bar inset.
        val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        val homeList = state.openLibrary == null && state.browseStack.isEmpty() && state.searchQuery.isBlank()
        LazyColumn(Modifier.fillMaxSize(), listState, PaddingValues(bottom = bottomInset + if (homeList) 84.dp else 80.dp)) {
            if (homeList && !musicOnly) {
                // The server's home: hero, libraries, continue watching, each library's newest items (or the latest
                // movies and shows), recommendations and the latest music.
                @Suppress("UNCHECKED_CAST")
                JellyfinContentLazyList(0, context, latestState as MutableState<Any?>, state.activeServer!!, viewModel).invoke(this)
            } else if (state.browseStack.isNotEmpty() && state.searchQuery.isBlank()) {
                val rows = JellyfinListItemContent(items, latestState, false, selection, viewModel, context, emptySet(), emptySet())
                items(items.size, key = { items[it].id }) { index -> rows(this, index, currentComposer, 0) }
            } else if (musicOnly && state.openLibrary?.isMusic == true && state.musicTab == JellyfinMusicTab.HOME && state.searchQuery.isBlank()) {
                // The music library's Home chip: the albums played lately (a long press selects) and the artists to explore (a long press plays).
                item { JellyfinMusicHomeContent(state, state.activeServer!!, open, { viewModel.playItem(context, it, null) }, { selection.toggle(it) }, 0f) }
            } else {
                items(items, key = { it.id }) { item ->
                    JellyfinListItemCard(item, state.activeServer!!, { open(item) }, { selection.toggle(item) }, selection.isSelected(item), false)
                }
            }
        }
    }
}
