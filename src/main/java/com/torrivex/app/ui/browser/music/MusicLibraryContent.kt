/*
 * The local music screen. MusicLibraryContent collects the view model's flows and the music
 * preferences, keeps the values its callbacks need in remembered holders that each recomposition
 * refreshes, and builds the top bar, tab row and floating button itself, passing the page area to
 * MusicLibraryContentBody. MusicLibraryPagerContent draws one page per LIBRARY_TABS entry in a
 * pager that only the selected tab moves; the album and artist sheets share MusicDetailSheet, and
 * selectedSongs turns a selection on any tab into songs for playSelection, shareSelection and
 * selectedMusicVideos. The MusicLibraryContentKt object takes calls that carry a composer and
 * flags with untyped function arguments and forwards them to the typed composables. The file's JVM
 * class is named MusicLibraryContentScreenKt, which leaves the name MusicLibraryContentKt free for
 * that object.
 */
@file:JvmName("MusicLibraryContentScreenKt")

package com.torrivex.app.ui.browser.music

import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import android.app.Application
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.torrivex.app.ui.browser.playlist.PlaylistScreenLambda41
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import com.torrivex.app.database.entities.PlaylistEntity
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import com.torrivex.app.ui.player.PlaybackSession
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddToQueue
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import com.torrivex.app.ui.browser.dialogs.AddToPlaylistDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.ui.browser.LocalNavigationBarHeight
import com.torrivex.app.ui.browser.NavigationBarSelectionEffect
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreen
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.selection.rememberSelectionManager
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.navigateTo
import com.torrivex.app.utils.media.MediaUtils
import java.io.File
import org.koin.compose.koinInject

/** The tabs the local library shows, in order. */
private val LIBRARY_TABS = listOf(MusicTab.SONGS, MusicTab.ALBUMS, MusicTab.ARTISTS, MusicTab.PLAYLISTS, MusicTab.FOLDERS)

/**
 * The local music library of the main screen's music tab: songs, albums, artists, audio playlists
 * and folders, with a search over them, the sort field / order and list or grid view in the menu,
 * and the album or artist opened in a sheet. A tap on a song plays it with its list as the queue;
 * a long press selects songs, which the top bar then plays or queues next.
 * [viewModel] and [backStack] default to the screen's own when null; the server view models are
 * the ones the main screen holds for the other music sources.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MusicLibraryContent(
    viewModel: MusicLibraryViewModel?,
    backStack: NavBackStack<NavKey>?,
    jellyfinViewModel: JellyfinViewModel,
    navidromeViewModel: NavidromeViewModel,
) {
    // The context feeds the view model factory (as its application context) and the callbacks
    // built below.
    val context = LocalContext.current
    val repository = koinInject<PlaylistRepository>()
    val browserPreferences = koinInject<BrowserPreferences>()
    val appearancePreferences = koinInject<com.torrivex.app.preferences.AppearancePreferences>()
    // A view model passed in wins; otherwise viewModel() keeps one instance per owner across
    // recompositions and runs the factory only when creating it, so the injected repository and
    // preferences feed only that first construction.
    val model = viewModel ?: viewModel(
        factory = viewModelFactory { initializer { MusicLibraryViewModel(context.applicationContext as Application, repository, browserPreferences) } },
    )
    val stack = backStack ?: LocalBackStack.current
    // Keyed on the model, so this start-up work runs once per model instance, restarts if a
    // different model is passed, and is cancelled when the screen leaves composition.
    LaunchedEffect(model) { MusicLibraryContentLambda5(model, context, 0).invoke() }

    val selectedTab by model.selectedTab.collectAsState()
    val songs by model.songs.collectAsState()
    // These stay State objects rather than delegated values, so the body and pager read them where
    // they are used.
    val albumsState = model.albums.collectAsState()
    val artistsState = model.artists.collectAsState()
    val playlistsState = model.playlists.collectAsState()
    val isLoadingState = model.isLoading.collectAsState()
    val searchQuery by model.searchQuery.collectAsState()
    val selectedAlbum by model.selectedAlbum.collectAsState()
    val selectedArtist by model.selectedArtist.collectAsState()
    // Read through the preference objects on the model, so a choice made in the menu below shows
    // here as soon as the preference changes.
    val sortField by model.browserPreferences.musicSortField.collectAsState()
    val sortOrder by model.browserPreferences.musicSortOrder.collectAsState()
    val viewMode by model.browserPreferences.musicViewMode.collectAsState()
    // Saved across configuration changes, so an open search field survives rotation; the menu flag
    // below is plain remember and starts closed after recreation.
    val searchActiveState = rememberSaveable { mutableStateOf(false) }
    val pageFocus = remember { FocusRequester() }
    var searchActive by searchActiveState
    val menuState = remember { mutableStateOf(false) }
    var showMenu by menuState
    // Each recomposition writes the current tab and songs into the same holders, so callbacks
    // created earlier with these holders read the latest values instead of ones captured when they
    // were built.
    val tabState = remember { mutableStateOf(selectedTab) }.apply { value = selectedTab }
    val songsState = remember { mutableStateOf(songs) }.apply { value = songs }
    // The selection is over the songs, keyed by id, with a process callback that reports 0 to 0.
    val selectionManager = rememberSelectionManager(songs, { it.id }, { _, _ -> 0 to 0 }, null, {})
    // The selection actions show only on the Songs tab; switching tabs does not clear the
    // selection here, the top bar just falls back to its normal actions.
    val selecting = selectedTab == MusicTab.SONGS && selectionManager.isInSelectionMode()
    // The selection's bottom bar (MusicLibraryContentBody) takes the main navigation bar's place.
    NavigationBarSelectionEffect(selectionManager.isInSelectionMode)
    // Saveable and shared with the floating button and the body, so the create-playlist flag
    // survives rotation.
    val showCreatePlaylistState = rememberSaveable { mutableStateOf(false) }
    var showCreatePlaylist by showCreatePlaylistState
    val songsToAddToPlaylistState = remember { mutableStateOf<List<MusicSong>?>(null) }
    // The library's pages follow the selected tab (horizontal swipes stay with the main screen's tabs).
    val pagerState = rememberPagerState(LIBRARY_TABS.indexOf(selectedTab).coerceAtLeast(0)) { LIBRARY_TABS.size }
    // Each tab change jumps the pager without animation; ARTISTS, for example, gives page 2, and a
    // tab missing from LIBRARY_TABS gives indexOf -1, coerced to page 0. The initial page above is
    // found the same way.
    LaunchedEffect(selectedTab) { pagerState.scrollToPage(LIBRARY_TABS.indexOf(selectedTab).coerceAtLeast(0)) }

    // The requester comes before focusTarget so it points at the Scaffold's own focus target,
    // which gives the search toggle a place to move the focus to.
    Scaffold(
        modifier = Modifier.focusRequester(pageFocus).focusTarget(),
        topBar = {
            Column {
                // The selection count wins over the search field, which wins over the plain title.
                TopAppBar(
                    title = {
                        if (selecting) {
                            Text(selectionManager.getSelectedCount().toString())
                        } else if (searchActive) {
                            // The field shows the model's query and writes every keystroke
                            // straight to setSearchQuery, so the text always reflects the model's
                            // state.
                            OutlinedTextField(
                                searchQuery, model::setSearchQuery, singleLine = true,
                                placeholder = { Text(stringResource(R.string.ui_search_audio)) },
                            )
                        } else {
                            Text(stringResource(R.string.ui_music))
                        }
                    },
                    actions = if (selecting) {
                        {
                            // The callback gets the holders, not their values, so it reads the tab
                            // and songs current at the time of the tap.
                            IconButton(onClick = MusicLibraryActionCallback(selectionManager, model, context, tabState, songsState)) {
                                Icon(Icons.Default.PlayArrow, stringResource(R.string.action_play))
                            }
                            // Built with the context-first constructor; this button and the next
                            // differ only in the trailing number, 1 here for play next and 2 for
                            // add to queue.
                            IconButton(onClick = MusicLibraryActionCallback(context, selectionManager, tabState, songsState, 1)) {
                                Icon(Icons.Default.Add, stringResource(R.string.play_next))
                            }
                            IconButton(onClick = MusicLibraryActionCallback(context, selectionManager, tabState, songsState, 2)) {
                                Icon(Icons.Default.AddToQueue, stringResource(R.string.add_to_queue))
                            }
                            // Clearing ends selection mode, which also hands the navigation bar
                            // back through NavigationBarSelectionEffect.
                            IconButton(onClick = selectionManager::clear) { Icon(Icons.Default.Close, stringResource(R.string.deselect_all)) }
                        }
                    } else { {
                        // Closing runs the model callback and moves the focus before the flag
                        // flips; opening only flips the flag.
                        IconButton(onClick = {
                            // The page takes the focus from the field before it goes: else the focus moves on to another tab's page, and the tab pager with it.
                            if (searchActive) { MusicLibraryContentLambda52(model, 2).invoke(); pageFocus.requestFocus() }
                            searchActive = !searchActive
                        }) {
                            Icon(if (searchActive) Icons.Default.Close else Icons.Default.Search, stringResource(R.string.ui_search_audio))
                        }
                        // Opens the dropdown below; its dismiss request closes it again.
                        IconButton(onClick = { showMenu = true }) { Icon(Icons.Default.MoreVert, null) }
                        DropdownMenu(showMenu, { showMenu = false }) {
                            // One callback class in three kinds: 0 is called with a sort field, 1
                            // with a sort order and 2 with a view mode, matching the three groups
                            // of choices below.
                            val onSortField = MusicLibrarySortCallback(model, 0)
                            val onSortOrder = MusicLibrarySortCallback(model, 1)
                            val onViewMode = MusicLibrarySortCallback(model, 2)
                            // One choice per enum entry, with a check mark on the current value.
                            MusicSortField.entries.forEach { field ->
                                MenuChoice(field.displayName, field == sortField) { onSortField(field) }
                            }
                            HorizontalDivider()
                            // Order and view mode entries show their raw enum names as labels.
                            MusicSortOrder.entries.forEach { order -> MenuChoice(order.name, order == sortOrder) { onSortOrder(order) } }
                            HorizontalDivider()
                            MusicViewMode.entries.forEach { mode -> MenuChoice(mode.name, mode == viewMode) { onViewMode(mode) } }
                            HorizontalDivider()
                            // The shuffle action receives the menu and songs holders rather than
                            // their values, plus a true flag.
                            DropdownMenuItem(text = { Text(stringResource(R.string.btn_label_shuffle)) }, onClick = PlayAllSongsAction(menuState, context, songsState, true))
                        }
                    } },
                )
                // Uses the same coerced index as the pager, so an unknown tab marks the first tab.
                ScrollableTabRow(selectedTabIndex = LIBRARY_TABS.indexOf(selectedTab).coerceAtLeast(0)) {
                    // A tab tap only updates the model; the pager follows through the
                    // LaunchedEffect on selectedTab.
                    LIBRARY_TABS.forEach { tab ->
                        Tab(selected = tab == selectedTab, onClick = { model.selectTab(tab) }, text = { Text(tab.title) })
                    }
                }
            }
        },
        floatingActionButton = {
            when (selectedTab) {
                // Lifted by the navigation bar height so the bar does not cover the button.
                MusicTab.PLAYLISTS -> FloatingActionButton(onClick = { showCreatePlaylist = true }, Modifier.padding(bottom = LocalNavigationBarHeight.current)) {
                    Icon(Icons.Default.Add, stringResource(R.string.ui_create_playlist))
                }
                // The folders tab has no floating button.
                MusicTab.FOLDERS -> {}
                // The first commit's quick-play button and its Play all menu (MusicLibraryFabComposable), as the
                // appearance settings show it (quick-play button shown, direct mode).
                else -> MusicLibraryFabComposable(
                    pagerState, selectionManager, remember { mutableStateOf(true) }, LocalNavigationBarHeight.current.value + 16f,
                    remember { mutableStateOf(false) }, remember { mutableStateOf(LIBRARY_TABS) },
                    remember { mutableStateOf(true) }.apply { value = appearancePreferences.showQuickPlayFab.collectAsState().value },
                    showCreatePlaylistState, songsState,
                    remember { mutableStateOf(false) }.apply { value = appearancePreferences.quickPlayFabDirect.collectAsState().value },
                    model, context,
                )()
            }
        },
    ) { padding ->
        MusicLibraryContentBody(
            remember { mutableStateOf(false) }, model, context, selectionManager, rememberCoroutineScope(), tabState, songsState,
            remember { mutableStateOf(false) }, pagerState, remember { mutableStateOf(searchQuery) }.apply { value = searchQuery }, searchActiveState,
            selectionManager, rememberLazyListState(), rememberLazyGridState(), selectionManager, rememberLazyListState(), rememberLazyGridState(),
            selectionManager, rememberLazyListState(), rememberLazyGridState(), selectionManager, stack, rememberLazyListState(), rememberLazyGridState(),
            albumsState, remember { mutableStateOf(viewMode.name) }.apply { value = viewMode.name }, remember { mutableStateOf(true) }, artistsState, playlistsState,
            remember { mutableStateOf(sortField.name) }.apply { value = sortField.name },
            remember { mutableStateOf(sortOrder == MusicSortOrder.ASCENDING) }.apply { value = sortOrder == MusicSortOrder.ASCENDING },
            remember { mutableStateOf(false) }, isLoadingState, model.selectedAlbum.collectAsState(), remember { mutableStateOf<MusicSong?>(null) },
            model.selectedArtist.collectAsState(), showCreatePlaylistState, songsToAddToPlaylistState, remember { mutableStateOf<MusicSong?>(null) },
            remember { mutableStateOf(false) }, remember { mutableStateOf<MusicAlbum?>(null) }, remember { mutableStateOf<MusicArtist?>(null) },
            remember { mutableStateOf<PlaylistEntity?>(null) }, remember { mutableStateOf<PlaylistEntity?>(null) },
            remember { mutableStateOf(false) }.apply { value = selecting },
        ).invoke(padding)
    }
}

/**
 * The library's pages in a pager, one per tab ([LIBRARY_TABS]): a spinner while the library loads,
 * then the songs, albums, artists, playlists or folders of the page, as a list or grid ([viewMode]
 * holds a [MusicViewMode] name). A tap on a song plays it with its list as the queue; a long press
 * selects it ([songSelection]); a long press on an album, artist or playlist opens its options sheet
 * ([albumForSheet], [artistForSheet], [playlistForSheet]).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MusicLibraryPagerContent(
    pagerState: PagerState, searchQuery: MutableState<String>, searchActive: State<Boolean>, songsState: MutableState<List<MusicSong>>,
    artistSelection: SelectionManager, model: MusicLibraryViewModel, context: Context, artistSongsList: LazyListState, artistSongsGrid: LazyGridState,
    albumSongsSelection: SelectionManager, albumSongsList: LazyListState, albumSongsGrid: LazyGridState,
    selectionManager: SelectionManager, songList: LazyListState, songGrid: LazyGridState,
    folderSelection: SelectionManager, stack: NavBackStack<NavKey>, folderList: LazyListState, folderGrid: LazyGridState,
    albumsState: State<List<MusicAlbum>>, viewModeState: State<String>, showThumbnails: State<Boolean>, artistsState: State<List<MusicArtist>>,
    playlistsState: State<List<PlaylistEntity>>, sortBy: MutableState<String>, sortAscending: MutableState<Boolean>, showSortDialog: MutableState<Boolean>,
    isLoadingState: State<Boolean>, albumForSheet: MutableState<MusicAlbum?>, artistForSheet: MutableState<MusicArtist?>,
    playlistForSheet: MutableState<PlaylistEntity?>,
) {
    // The states are read once at the top, so a change to any of them recomposes this whole pager
    // content.
    val songs = songsState.value
    val albums = albumsState.value
    val artists = artistsState.value
    val playlists = playlistsState.value
    val isLoading = isLoadingState.value
    // The name must match a MusicViewMode entry exactly, or valueOf throws an
    // IllegalArgumentException.
    val viewMode = MusicViewMode.valueOf(viewModeState.value)
    // User swipes are off, so pages change only through scrollToPage when the tab changes.
    HorizontalPager(pagerState, Modifier.fillMaxSize(), userScrollEnabled = false) { page ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // While loading, every page shows only the spinner.
            if (isLoading) {
                CircularProgressIndicator()
            } else when (LIBRARY_TABS[page]) {
                // Adaptive cells at least 160dp wide, so a 400dp wide grid gets two columns of
                // 200dp. The grid keeps its own selection manager over the albums, apart from the
                // songs selection; a tap sets the model's selected album directly and a long press
                // fills the album sheet holder.
                MusicTab.ALBUMS -> if (viewMode == MusicViewMode.GRID) {
                    // The first commit's album grid content: PlaylistScreenLambda41 kind 1 (cells AlbumsTabContentItems5 0).
                    @Suppress("UNCHECKED_CAST")
                    LazyVerticalGrid(GridCells.Adaptive(160.dp), Modifier.fillMaxSize(), content = PlaylistScreenLambda41(albums, rememberSelectionManager(albums, { it.id }, { _, _ -> 0 to 0 }, null, {}),
                        { model._selectedAlbum.value = it as MusicAlbum }, { albumForSheet.value = it as MusicAlbum }, 1) as LazyGridScope.() -> Unit)
                } else {
                    LazyColumn(Modifier.fillMaxSize()) {
                        // Keys come from kind 0 of the selector; a null key fails the !! with a
                        // NullPointerException, and keys must be unique within the list or
                        // LazyColumn throws.
                        items(albums, key = { MusicLibraryContentLambda6(0).invoke(it)!! }) { album ->
                            ListItem(
                                headlineContent = { Text(album.title) },
                                supportingContent = { Text("${album.artist} · ${album.songCount}") },
                                leadingContent = { LocalAlbumArtImage(album.albumArtUri, album.title, Modifier.size(48.dp)) },
                                modifier = Modifier.combinedClickable(onLongClick = { albumForSheet.value = album }) { model._selectedAlbum.value = album },
                            )
                        }
                    }
                }
                // Same as the album grid, over the artists, setting the selected artist on tap or
                // the artist sheet holder on long press.
                MusicTab.ARTISTS -> if (viewMode == MusicViewMode.GRID) {
                    // The first commit's artist grid content: PlaylistScreenLambda41 kind 2 (cells AlbumsTabContentItems5 1).
                    @Suppress("UNCHECKED_CAST")
                    LazyVerticalGrid(GridCells.Adaptive(160.dp), Modifier.fillMaxSize(), content = PlaylistScreenLambda41(artists, rememberSelectionManager(artists, { it.id }, { _, _ -> 0 to 0 }, null, {}),
                        { model._selectedArtist.value = it as MusicArtist }, { artistForSheet.value = it as MusicArtist }, 2) as LazyGridScope.() -> Unit)
                } else {
                    LazyColumn(Modifier.fillMaxSize()) {
                        // Kind 1 of the selector gives the artist keys, under the same null and
                        // uniqueness rules as the album list.
                        items(artists, key = { MusicLibraryContentLambda6(1).invoke(it)!! }) { artist ->
                            ListItem(
                                headlineContent = { Text(artist.name) },
                                supportingContent = { Text("${artist.albumCount} · ${artist.songCount}") },
                                leadingContent = { ArtistAvatarImage(artist.name, Modifier.size(48.dp)) },
                                modifier = Modifier.combinedClickable(onLongClick = { artistForSheet.value = artist }) { model._selectedArtist.value = artist },
                            )
                        }
                    }
                }
                // The delete button calls deletePlaylist at once, with no confirmation in this
                // list; a tap opens the playlist's detail screen by its id.
                MusicTab.PLAYLISTS -> LazyColumn(Modifier.fillMaxSize()) {
                    // Kind 2 of the selector gives the playlist keys.
                    items(playlists, key = { MusicLibraryContentLambda6(2).invoke(it)!! }) { playlist ->
                        ListItem(
                            headlineContent = { Text(playlist.name) },
                            trailingContent = {
                                IconButton(onClick = { model.deletePlaylist(playlist) }) { Icon(Icons.Default.Delete, stringResource(R.string.delete)) }
                            },
                            modifier = Modifier.combinedClickable(onLongClick = { playlistForSheet.value = playlist }) { navigateTo(stack, PlaylistDetailScreen(playlist.id)) },
                        )
                    }
                }
                MusicTab.FOLDERS -> {
                    // Folders are the songs grouped by parent directory, in order of first
                    // appearance, rebuilt only when the songs list changes. For /m/a/1.mp3,
                    // /m/b/2.mp3 and /m/a/3.mp3 this gives /m/a with two songs, then /m/b with
                    // one; a path without a parent falls under the empty string.
                    val folders = remember(songs) { songs.groupBy { File(it.path).parent.orEmpty() }.toList() }
                    LazyColumn(Modifier.fillMaxSize()) {
                        // Folder paths are unique after groupBy, so they serve as keys; the row
                        // shows only the last path part and the song count, and a tap hands that
                        // folder's songs to the model callback.
                        items(folders, key = { it.first }) { (folder, folderSongs) ->
                            ListItem(
                                headlineContent = { Text(File(folder).name) },
                                supportingContent = { Text(folderSongs.size.toString()) },
                                modifier = Modifier.clickable { MusicLibraryContentLambda70(model, context, folderSongs, 0).invoke() },
                            )
                        }
                    }
                }
                else -> {
                    // The rows as the compiled Songs tab adds them (SongsTabListBuilder): the selection and the song playing marked.
                    val playing = PlaybackSession.state.collectAsState().value.currentItem
                    // Collecting the playback state here recomposes the songs page whenever
                    // playback changes; the playing item's original URI, or an empty string when
                    // nothing plays, marks the current song. During selection a tap toggles the
                    // song, otherwise it goes to the play callback together with the whole songs
                    // list; the content is invoked with the current composer and no change flags.
                    SongsTabContentComposable(
                        songs, viewMode, playing?.originalUri.orEmpty(), playing != null, 48, 0,
                        { song: Any? -> if (selectionManager.isInSelectionMode()) selectionManager.toggle(song) else MusicLibraryContentLambda63(model, context, songs, 0)(song) },
                        { song: Any? -> selectionManager.handleLongClick(song) }, selectionManager, songList, songGrid, 0, 0,
                    ).invoke(currentComposer, 0)
                }
            }
        }
    }
}

/**
 * The songs as rows, with their album art unless [showThumbnails] is off (a check mark when
 * [isSelected]); a tap hands the song to [onPlay], a long press to [onMenu].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SongList(
    songs: List<MusicSong>, onPlay: (Any?) -> Any, showThumbnails: Boolean = true, onMenu: (MusicSong) -> Unit = {},
    isSelected: (MusicSong) -> Boolean = { false },
) {
    // Keyed by song id, so ids must be unique within the list; the value onPlay returns is
    // ignored. The selection check mark takes the art's place, and with thumbnails off and no
    // selection the row has no leading slot.
    LazyColumn(Modifier.fillMaxSize()) {
        items(songs, key = { it.id }) { song ->
            ListItem(
                headlineContent = { Text(song.title) },
                supportingContent = { Text("${song.artist} · ${song.album}") },
                leadingContent = if (isSelected(song)) {
                    { Icon(Icons.Default.Check, null, Modifier.size(48.dp)) }
                } else if (showThumbnails) {
                    { LocalAlbumArtImage(song.albumArtUri, song.title, Modifier.size(48.dp)) }
                } else null,
                modifier = Modifier.combinedClickable(onLongClick = { onMenu(song) }) { onPlay(song) },
            )
        }
    }
}

/**
 * An album opened from the library: a sheet with its art, title, artist and songs, and a shuffle
 * play button; [viewMode] is the library's view mode name ([MusicViewMode]), a grid lays the songs
 * out as cards of their art.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlbumDetailSheet(
    album: MusicAlbum,
    songs: List<MusicSong>,
    viewMode: String,
    showThumbnails: Boolean,
    onDismiss: () -> Unit,
    onSongClick: (MusicSong) -> Unit,
    onSongMenu: (MusicSong) -> Unit,
    onPlayAll: () -> Unit,
) = MusicDetailSheet(
    { LocalAlbumArtImage(album.albumArtUri, album.title, Modifier.size(96.dp)) }, album.title, album.artist,
    songs, viewMode, showThumbnails, onDismiss, onSongClick, onSongMenu, onPlayAll,
)

/** An artist opened from the library, as [AlbumDetailSheet] shows an album. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArtistDetailSheet(
    artist: MusicArtist,
    songs: List<MusicSong>,
    viewMode: String,
    showThumbnails: Boolean,
    onDismiss: () -> Unit,
    onSongClick: (MusicSong) -> Unit,
    onSongMenu: (MusicSong) -> Unit,
    onPlayAll: () -> Unit,
) = MusicDetailSheet(
    { ArtistAvatarImage(artist.name, Modifier.size(96.dp)) }, artist.name, "${artist.albumCount} · ${artist.songCount}",
    songs, viewMode, showThumbnails, onDismiss, onSongClick, onSongMenu, onPlayAll,
)

/**
 * Shared body of both detail sheets; the art, title and subtitle come from the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MusicDetailSheet(
    art: @Composable () -> Unit,
    title: String,
    subtitle: String,
    songs: List<MusicSong>,
    viewMode: String,
    showThumbnails: Boolean,
    onDismiss: () -> Unit,
    onSongClick: (MusicSong) -> Unit,
    onSongMenu: (MusicSong) -> Unit,
    onPlayAll: () -> Unit,
) {
    // The sheet skips its half-open state and opens fully expanded.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // The play button is disabled for an empty song list.
        ListItem(
            headlineContent = { Text(title) },
            supportingContent = { Text(subtitle) },
            leadingContent = art,
            trailingContent = {
                IconButton(onClick = onPlayAll, enabled = songs.isNotEmpty()) { Icon(Icons.Default.PlayArrow, null) }
            },
        )
        // The comparison ignores case, so "grid" and "GRID" both give the grid; any other name
        // gives the list.
        if (viewMode.equals(MusicViewMode.GRID.name, ignoreCase = true)) {
            // With 120dp minimum cells and 8dp padding on each side, the 104dp art fills the
            // cell's inner width (120 − 2 × 8).
            LazyVerticalGrid(GridCells.Adaptive(120.dp), Modifier.fillMaxSize()) {
                items(songs, key = { it.id }) { song ->
                    Column(Modifier.combinedClickable(onLongClick = { onSongMenu(song) }) { onSongClick(song) }.padding(8.dp)) {
                        if (showThumbnails) LocalAlbumArtImage(song.albumArtUri, song.title, Modifier.size(104.dp))
                        // Titles wrap to at most two lines under the art.
                        Text(song.title, maxLines = 2)
                    }
                }
            }
        } else {
            // No selection check is passed, so no row in the sheet shows a check mark.
            SongList(songs, { onSongClick(it as MusicSong) }, showThumbnails, onSongMenu)
        }
    }
}

/**
 * A menu entry with a check mark when it is the current choice.
 */
@Composable
private fun MenuChoice(label: String, selected: Boolean, onClick: () -> Unit) {
    DropdownMenuItem(
        text = { Text(label) },
        onClick = onClick,
        trailingIcon = { if (selected) Icon(Icons.Default.Check, null) },
    )
}

/**
 * The songs a selection on [tab] stands for: the selected songs, the songs of the selected albums
 * (by album id or, ignoring case, title) or of the selected artists (by name, ignoring case);
 * none for playlists and folders.
 */
fun selectedSongs(manager: SelectionManager, tab: MusicTab, songs: List<MusicSong>): List<MusicSong> {
    // The casts below assume the selection holds albums on the Albums tab and artists on the
    // Artists tab; any other item there throws a ClassCastException.
    val items = manager.getSelectedItems()
    return when (tab) {
        // A song counts when its album id matches or its album name equals the title ignoring
        // case, so two albums that share a title, such as two called "Greatest Hits", both pull in
        // each other's songs. The result keeps the order of the songs list.
        MusicTab.ALBUMS -> songs.filter { song ->
            items.any { (it as MusicAlbum).let { album -> song.albumId == album.id || song.album.equals(album.title, ignoreCase = true) } }
        }
        // The whole name must match, case aside: a song by "Artist feat. Other" is not in the
        // selection for "Artist".
        MusicTab.ARTISTS -> songs.filter { song -> items.any { song.artist.equals((it as MusicArtist).name, ignoreCase = true) } }
        // Playlists and folders give no songs; any other tab uses the selected items themselves,
        // dropping those that are not songs, in the order getSelectedItems returns them.
        MusicTab.PLAYLISTS, MusicTab.FOLDERS -> emptyList()
        else -> items.filterIsInstance<MusicSong>()
    }
}

/** Plays the songs of the selection in order. */
fun playSelection(context: Context, manager: SelectionManager, tab: MusicTab, songs: List<MusicSong>) =
    MusicLibraryViewModel.playAllSongs(context, selectedSongs(manager, tab, songs), false)

/** Shares the files of the selection's songs. */
fun shareSelection(context: Context, manager: SelectionManager, tab: MusicTab, songs: List<MusicSong>) =
    MediaUtils.shareVideos(context, selectedSongs(manager, tab, songs).map { it.toVideo() })

/** The selection's songs as browser videos, for the playback queue; [tab] and [songs] hold the tab and the library's songs. */
fun selectedMusicVideos(manager: SelectionManager, tab: MutableState<*>, songs: MutableState<*>): List<Video> {
    // The holders are untyped: tab must hold a MusicTab and songs a list of MusicSong, else a
    // ClassCastException follows, for the list once an element is read.
    @Suppress("UNCHECKED_CAST")
    return selectedSongs(manager, tab.value as MusicTab, songs.value as List<MusicSong>).map { it.toVideo() }
}

/** Host of the music library members that compiled-form callers reach as MusicLibraryContentKt. */
object MusicLibraryContentKt {
    @JvmStatic
    fun AlbumDetailSheet(
        album: MusicAlbum, songs: List<*>, viewMode: String, showThumbnails: Boolean, onDismiss: Function0<*>,
        onSongClick: Function1<*, *>, onSongMenu: Function1<*, *>, onPlayAll: Function0<*>, composer: Composer, changed: Int,
    ) = callComposable(composer, changed) {
        // The untyped callbacks are cast to song callbacks and wrapped, so their results are
        // dropped; a callback taking another type fails only when a song is clicked.
        @Suppress("UNCHECKED_CAST")
        com.torrivex.app.ui.browser.music.AlbumDetailSheet(
            album, songs as List<MusicSong>, viewMode, showThumbnails, { onDismiss() },
            { (onSongClick as (MusicSong) -> Any?)(it) }, { (onSongMenu as (MusicSong) -> Any?)(it) }, { onPlayAll() },
        )
    }

    /**
     * Same forwarding as AlbumDetailSheet, for an artist.
     */
    @JvmStatic
    fun ArtistDetailSheet(
        artist: MusicArtist, songs: List<*>, viewMode: String, showThumbnails: Boolean, onDismiss: Function0<*>,
        onSongClick: Function1<*, *>, onSongMenu: Function1<*, *>, onPlayAll: Function0<*>, composer: Composer, changed: Int,
    ) = callComposable(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        com.torrivex.app.ui.browser.music.ArtistDetailSheet(
            artist, songs as List<MusicSong>, viewMode, showThumbnails, { onDismiss() },
            { (onSongClick as (MusicSong) -> Any?)(it) }, { (onSongMenu as (MusicSong) -> Any?)(it) }, { onPlayAll() },
        )
    }

    /**
     * Static entry point for selectedMusicVideos, under the same holder rules.
     */
    @JvmStatic
    fun musicLibraryContentSelectedMusicVideos(manager: SelectionManager, tab: MutableState<*>, songs: MutableState<*>) =
        selectedMusicVideos(manager, tab, songs)

    /**
     * Passes the composer and flags straight on rather than through callComposable. The duration
     * becomes a Long, dropping any fraction (3.9 gives 3), and each optional callback is wrapped
     * only when present, so null stays null.
     */
    @JvmStatic
    fun SharedMusicTrackListItem(
        title: String, subtitle: String?, artworkUrl: String?, artworkUri: android.net.Uri?, durationSeconds: Number?, durationText: String?,
        isHighlighted: Boolean, isCircular: Boolean, fallbackIcon: com.torrivex.app.ui.icons.AppIcon?, showSelected: Boolean, sizeDp: Int,
        isFavorite: Boolean, onFavoriteClick: Function0<*>?, onClick: Function0<*>, onLongClick: Function0<*>?, onMoreClick: Function0<*>?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = com.torrivex.app.ui.browser.music.SharedMusicTrackListItem(
        title, subtitle, artworkUrl, artworkUri, durationSeconds?.toLong(), durationText, isHighlighted, isCircular, fallbackIcon, showSelected, sizeDp,
        isFavorite, onFavoriteClick?.let { f -> { f() } }, { onClick() }, onLongClick?.let { f -> { f() } }, onMoreClick?.let { f -> { f() } },
        composer, changed, changed1, default,
    )

    /**
     * The five required selectors are cast as one list and destructured into five values; itemSize
     * is a plain Float turned into Dp, and the optional long-click and icon selectors are cast one
     * by one only when given.
     */
    @JvmStatic
    @Suppress("FunctionName")
    fun SharedMusicCarouselSection_Qi0uq5o(
        title: String, items: List<*>, key: Function1<*, *>, itemTitle: Function1<*, *>, itemSubtitle: Function1<*, *>, imageUrl: Function1<*, *>,
        onItemClick: Function1<*, *>, onItemLongClick: Function1<*, *>?, modifier: androidx.compose.ui.Modifier?, onSeeAll: Function0<*>?,
        isCircular: Boolean, itemSize: Float, fallbackIcon: com.torrivex.app.ui.icons.AppIcon?, iconSelector: Function1<*, *>?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = anyArgs(key, itemTitle, itemSubtitle, imageUrl, onItemClick).let { (k, t, s, i, c) ->
        com.torrivex.app.ui.browser.music.SharedMusicCarouselSection(
            title, items, k, t, s, i, c, onItemLongClick?.let { anyArgs(it)[0] }, modifier, onSeeAll?.let { f -> { f() } }, isCircular,
            androidx.compose.ui.unit.Dp(itemSize), fallbackIcon, iconSelector?.let { anyArgs(it)[0] }, composer, changed, changed1, default,
        )
    }

    /**
     * The actions value is run as a composable with the current composer and no change flags, only
     * when it is not null.
     */
    @JvmStatic
    fun SharedMusicDetailHeader(
        title: String, subtitle: String?, detail: String?, imageUrl: String?, fallbackIcon: com.torrivex.app.ui.icons.AppIcon?, isCircular: Boolean,
        modifier: androidx.compose.ui.Modifier?, imageSize: androidx.compose.ui.unit.Dp?, actions: Any?, extra: Any?, extra1: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer, changed) {
        com.torrivex.app.ui.browser.music.SharedMusicDetailHeader(
            title, subtitle, detail, imageUrl, fallbackIcon, isCircular, modifier, imageSize,
            actions?.let { a -> { androidx.compose.runtime.invokeComposable(androidx.compose.runtime.currentComposer, 0, a) } },
        )
    }

    /** [MusicPlaylistCard] as its restart lambda ([PlaylistCardSlot]) calls it ([width] in dp). */
    @JvmStatic
    @Suppress("FunctionName")
    fun MusicPlaylistCard_eHTjO5g(
        playlist: com.torrivex.app.database.entities.PlaylistEntity, trackCount: Int, artThumbnailPaths: List<*>, isNamed: Boolean, isSelected: Boolean,
        width: Float, onClick: Function0<Unit>, onLongClick: Function0<Unit>, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer, changed) {
        // The width arrives as a Float and is wrapped as Dp before the card is called.
        com.torrivex.app.ui.browser.music.MusicPlaylistCard(playlist, trackCount, artThumbnailPaths, isNamed, isSelected, androidx.compose.ui.unit.Dp(width), onClick, onLongClick)
    }

    /**
     * Whether [song] is the one playing: while [isPlaybackActive], the playing URI (a content URI or a file path) when
     * known, else the recently played file path.
     */
    @JvmStatic
    fun `SongsTabContent$isNowPlaying`(song: MusicSong, isPlaybackActive: Boolean, playingUri: String?, recentlyPlayedPath: String?): Boolean =
        isPlaybackActive && if (playingUri != null) song.uri.toString() == playingUri || song.path == playingUri else song.path == recentlyPlayedPath

    /**
     * The cast is unchecked, so it always succeeds here; a function of the wrong argument type
     * fails only when it is later called with a value it cannot take.
     */
    @Suppress("UNCHECKED_CAST")
    private fun anyArgs(vararg f: Function1<*, *>): List<(Any?) -> Any?> = f.map { it as (Any?) -> Any? }

    /** The quick-play direct-mode preference state's value (the music button plays at once while it is on). */
    @JvmStatic
    fun musicLibraryContentLambda71(state: State<Any?>): Boolean = state.value as Boolean

    /** The quick-play button's tooltip: the first commit's [MusicLibraryComposableLambda2] 0 ("play recent or first audio"). */
    @JvmField
    val fabTooltipContent: androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal.composableLambdaInstance(-1330624787, false, MusicLibraryComposableLambda2(0))

    /** [com.torrivex.app.ui.browser.music.SongGridCard] as the song grid's item content calls it. */
    @JvmStatic
    fun SongGridCard(song: MusicSong, selected: Boolean, nowPlaying: Boolean, onClick: Function0<Unit>, onLongClick: Function0<Unit>, composer: Composer, changed: Int) =
        callComposable(composer, changed) { com.torrivex.app.ui.browser.music.SongGridCard(song, selected, nowPlaying, onClick, onLongClick) }
}
