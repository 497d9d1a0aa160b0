/*
 * Renders the Navidrome music browser: a top bar or a search field, a tab row, the tab pages, a
 * detail sheet, a sort dialog and the dialog for connecting a server. NavidromeContent collects
 * NavidromeViewModel's uiState and sends user actions back to the view model, such as page
 * settles, query edits, refresh, sort choices, connect requests and detail dismissal. Flags that
 * belong only to the screen, like search visibility and open dialogs, live in remember or
 * rememberSaveable state. The main area is picked in a fixed order: a connect card when no server
 * is active, a search list when results exist, and otherwise a pull-to-refresh pager whose pages
 * NavidromeMusicView maps to tab views. NavidromeDetailSheet appears on top whenever the state
 * names an album, artist or playlist.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torrivex.app.R
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromeAuthMode
import com.torrivex.app.domain.navidrome.NavidromeMusicTab
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeTrack
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.LocalNavigationBarHeight
import com.torrivex.app.ui.browser.components.BrowserTopBar
import com.torrivex.app.ui.browser.dialogs.MusicSortDialog
import com.torrivex.app.ui.browser.dialogs.SharedAddServerDialog
import com.torrivex.app.ui.browser.music.MusicSortField
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.NavigationBackHandler
import com.torrivex.app.ui.utils.NavigationPager
import com.torrivex.app.ui.utils.rememberTabNavigation
import kotlin.math.max
import org.koin.compose.koinInject

// ─── Add Navidrome Server Dialog ──────────────────────────────────────────────

@Composable
fun AddNavidromeServerDialog(
    show: Boolean,
    isConnecting: Boolean,
    error: String?,
    editingServer: NavidromeServer? = null,
    onDismiss: () -> Unit,
    onConnect: (String, String, NavidromeAuthMode, String, String, String) -> Unit,
) {
    // Returning here skips the remember calls below, so the form's state is not kept while the
    // dialog is hidden. Reopening the dialog seeds every field again from editingServer, or leaves
    // them blank.
    if (!show) return

    // Every field is keyed on editingServer, so switching to another server, or between null and a
    // server, resets all six fields to that server's values. A null editingServer gives empty
    // strings and CREDENTIALS mode.
    var serverUrl by remember(editingServer) { mutableStateOf(editingServer?.serverUrl ?: "") }
    var name by remember(editingServer) { mutableStateOf(editingServer?.name ?: "") }
    var authMode by remember(editingServer) { mutableStateOf(editingServer?.authMode ?: NavidromeAuthMode.CREDENTIALS) }
    var username by remember(editingServer) { mutableStateOf(editingServer?.username ?: "") }
    var password by remember(editingServer) { mutableStateOf(editingServer?.password ?: "") }
    var token by remember(editingServer) { mutableStateOf(editingServer?.token ?: "") }

    // Needs a URL plus the fields of the chosen mode. For example, TOKEN mode with a blank
    // username and a filled token passes, while CREDENTIALS mode with a blank password fails. The
    // when has no else, so a new NavidromeAuthMode value must get its own branch here before this
    // compiles.
    val isValid = serverUrl.isNotBlank() && when (authMode) {
        NavidromeAuthMode.CREDENTIALS -> username.isNotBlank() && password.isNotBlank()
        NavidromeAuthMode.TOKEN -> token.isNotBlank()
    }
    val title = if (editingServer == null) "Connect to Navidrome" else "Edit Navidrome Server"
    // The shared dialog only knows a boolean toggle, so the two-value mode is mapped to useToken
    // here and mapped back in onUseTokenChange.
    val useToken = authMode == NavidromeAuthMode.TOKEN

    // On connect, all six current values are forwarded whatever the mode, so username, password
    // and token all arrive together. The receiver has to choose among them by authMode.
    SharedAddServerDialog(
        show = show,
        isConnecting = isConnecting,
        error = error,
        title = title,
        description = "Enter your Navidrome / Subsonic server address",
        serverUrl = serverUrl,
        onServerUrlChange = { serverUrl = it },
        serverUrlPlaceholder = "music.example.com:4533 or 192.168.1.100:4533",
        name = name,
        onNameChange = { name = it },
        namePlaceholder = "Navidrome",
        useToken = useToken,
        onUseTokenChange = { authMode = if (it) NavidromeAuthMode.TOKEN else NavidromeAuthMode.CREDENTIALS },
        username = username,
        onUsernameChange = { username = it },
        password = password,
        onPasswordChange = { password = it },
        token = token,
        onTokenChange = { token = it },
        tokenLabel = "API Token / App Password",
        tokenPlaceholder = "Paste token or app password",
        tokenHint = "Navidrome Personal Settings > App Password / Subsonic Token",
        showTokenOption = true,
        usernameHint = "Auto-detected from token or enter username",
        isValid = isValid,
        onDismiss = onDismiss,
        onConnect = { onConnect(serverUrl, name, authMode, username, password, token) },
        icon = { Icon(Icons.Default.Add, contentDescription = null) },
    )
}

// ─── Main Content composable ──────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavidromeContent(
    viewModel: NavidromeViewModel,
    modifier: Modifier? = Modifier,
) {
    // The State object itself is kept, not only its delegated value, because it is handed to the
    // icon and page lambdas below, which read it themselves.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    val prefs: MediaServerPreferences = koinInject()
    // The music source setting and the Jellyfin server list are used only by MusicSourceSelector
    // in the top bar.
    val musicSourceProvider by prefs.musicSourceProvider.collectAsState()
    val jellyfinRepository: JellyfinRepository = koinInject()
    val servers by jellyfinRepository.allServers.collectAsState(initial = emptyList())
    val repository: NavidromeRepository = koinInject()
    // Kept as a State object so the leading-icon lambda can change it. rememberSaveable keeps
    // search and the sort dialog open across configuration changes, while showAddServerDialog uses
    // plain remember and is lost.
    val searchVisibleState = rememberSaveable { mutableStateOf(false) }
    var isSearchVisible by searchVisibleState
    var showAddServerDialog by remember { mutableStateOf(false) }
    var showSortDialog by rememberSaveable { mutableStateOf(false) }
    val searchFocusRequester = remember { FocusRequester() }

    // The order of this list defines the page indexes. The pager, the tab row and
    // tabs[settledPage] all depend on the same ordering.
    val tabs = remember {
        listOf(
            NavidromeMusicTab.HOME,
            NavidromeMusicTab.TRACKS,
            NavidromeMusicTab.ALBUMS,
            NavidromeMusicTab.ARTISTS,
            NavidromeMusicTab.PLAYLISTS,
        )
    }
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val navigateTo = rememberTabNavigation(pagerState)

    // Keyed on isScrollInProgress as well as settledPage, so the view model hears again when a
    // scroll ends even if the pager settles back on the same page. onPageSettled can therefore
    // receive the same tab repeatedly.
    LaunchedEffect(pagerState.settledPage, pagerState.isScrollInProgress) {
        viewModel.onPageSettled(tabs[pagerState.settledPage])
    }

    // Runs after the composition in which the search field first appears. By then the
    // focusRequester is attached to the field and focus can be requested.
    LaunchedEffect(isSearchVisible) {
        if (isSearchVisible) searchFocusRequester.requestFocus()
    }

    // The handler is enabled only while something can be closed, so otherwise back goes to the
    // outer handler.
    NavigationBackHandler(
        enabled = isSearchVisible || uiState.detailAlbum != null || uiState.detailArtist != null || uiState.detailPlaylist != null
    ) {
        // An open detail closes first; search is closed only by a later back press. Closing search
        // also sends an empty query, so the old results are dropped along with the field.
        when {
            uiState.detailAlbum != null || uiState.detailArtist != null || uiState.detailPlaylist != null ->
                viewModel.onDetailDismiss()
            isSearchVisible -> {
                isSearchVisible = false
                viewModel.onSearchQueryChanged("")
            }
        }
    }

    // A null modifier falls back to a plain Modifier.
    Column(
        modifier = (modifier ?: Modifier)
            .fillMaxSize()
            .background(
                if (MaterialTheme.colorScheme.background == Color.Black) Color.Black
                else MaterialTheme.colorScheme.background
            ),
    ) {
        // Top Bar
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (MaterialTheme.colorScheme.background == androidx.compose.ui.graphics.Color.Black) androidx.compose.ui.graphics.Color.Black
                else MaterialTheme.colorScheme.surfaceContainer
                ),
        ) {
            // While the search field is shown, it replaces both the top bar and the tab row.
            if (isSearchVisible) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The query lives in the view model, and every keystroke goes to
                    // onSearchQueryChanged. The IME search action does nothing, so results come
                    // only from query changes.
                    OutlinedTextField(
                        value = uiState.searchQuery,
                        onValueChange = viewModel::onSearchQueryChanged,
                        modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(searchFocusRequester),
                        placeholder = {
                            Text(
                                stringResource(R.string.ui_search_libraries_placeholder),
                            )
                        },
                        // Close (hides the field, empties the query) and, while a query is typed, clear.
                        leadingIcon = { NavidromeContentKtExternalSyntheticLambda21(searchVisibleState, viewModel).invoke(currentComposer, 0) },
                        trailingIcon = { NavidromeContentKtExternalSyntheticLambda21(viewModel, uiStateHolder).invoke(currentComposer, 0) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Search,
                        ),
                        keyboardActions = KeyboardActions(
                            onSearch = {},
                        ),
                        shape = RoundedCornerShape(28.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                            focusedBorderColor = Color.Transparent,
                            unfocusedBorderColor = Color.Transparent,
                        ),
                    )
                }
            } else {
                // Selection mode is fixed off here, so the count and exit arguments are never
                // used.
                BrowserTopBar(
                    title = stringResource(R.string.ui_music),
                    isInSelectionMode = false, selectedCount = 0, totalCount = 0, onExitSelectionMode = {},
                    onTitleClick = {},
                    onSortClick = if (uiState.activeTab != NavidromeMusicTab.HOME) {
                        { showSortDialog = true }
                    } else {
                        // A null sort callback removes the sort action on HOME. The check uses
                        // uiState.activeTab, not the pager's own page.
                        null
                    },
                    onSearchClick = { isSearchVisible = true },
                    onBackClick = { backStack.removeLastOrNull() },
                    middleActions = {
                        MusicSourceSelector(
                            preferences = prefs,
                            backStack = backStack,
                            currentSource = musicSourceProvider,
                            jellyfinServers = servers,
                        )
                    },
                    extraActions = { NavidromeContentKtExternalSyntheticLambda3(backStack, 0).invoke(this, currentComposer, 0) },
                )
            }

            // The tab row is hidden during search, so tab taps cannot move the pager while the
            // search field is shown.
            if (!isSearchVisible) {
                // coerceIn keeps the selected index inside the tab list. max(0, lastIndex) guards
                // against an empty list, where lastIndex is -1 and coerceIn(0, -1) would throw;
                // the range becomes 0..0 instead.
                val currentTabIndex = pagerState.currentPage.coerceIn(0, max(0, tabs.lastIndex))
                PrimaryScrollableTabRow(
                    selectedTabIndex = currentTabIndex,
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                    edgePadding = 8.dp,
                    divider = {},
                ) {
                    // Tabs are labelled with the raw enum names, and a tap goes through
                    // navigateTo, which rememberTabNavigation built from the same pagerState.
                    tabs.forEachIndexed { index, tab ->
                        Tab(
                            selected = index == currentTabIndex,
                            onClick = { navigateTo(index) },
                            text = { Text(tab.name) },
                        )
                    }
                }
                HorizontalDivider()
            }
        }

        // The navigation bar height is added to each list's bottom padding, together with a fixed
        // 84dp, so the last rows can scroll clear of the bar.
        val bottomPad = LocalNavigationBarHeight.current

        // Main content area
        val activeServer = uiState.activeServer
        // The order of these cases matters. A missing server wins over search, and search results
        // are shown only once searchResult is non-null; until then an open search still shows the
        // pager below.
        when {
            activeServer == null -> {
                // No active server: offer to add one
                Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                    Card(
                        shape = RoundedCornerShape(24.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
                    ) {
                        Button(
                            onClick = { showAddServerDialog = true },
                            modifier = Modifier.padding(24.dp),
                        ) {
                            Text("Connect to Navidrome")
                        }
                    }
                }
            }
            isSearchVisible && uiState.searchResult != null -> {
                // uiState is a delegated property, so Kotlin cannot smart-cast it, and the
                // non-null check above has to be repeated with !!.
                val searchResult = uiState.searchResult!!
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = 8.dp, bottom = bottomPad + 84.dp),
                ) {
                    navidromeSearchResults(
                        result = searchResult,
                        repository = repository,
                        server = activeServer,
                        viewModel = viewModel,
                        context = context,
                    )
                }
            }
            else -> {
                // isRefreshing follows uiState.isLoading, so the indicator also shows for loads
                // that a pull did not start.
                PullToRefreshBox(
                    isRefreshing = uiState.isLoading,
                    onRefresh = { viewModel.refresh() },
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The pages as the compiled screen builds them (NavidromePageContent through NavidromeMusicView).
                    NavidromeMusicViewLambda(activeServer, pagerState, tabs, navigateTo, viewModel, context, bottomPad.value, uiStateHolder)
                        .invoke(this, currentComposer, 0)
                }
            }
        }

        // Detail bottom sheets
        if (activeServer != null) {
            // Composed only when a server is active. NavidromeDetailSheet itself returns early
            // when no detail is set.
            NavidromeDetailSheet(
                state = uiState,
                server = activeServer,
                viewModel = viewModel,
                onDismiss = { viewModel.onDetailDismiss() },
            )
        }

        // Sort dialog
        val relevantSortFields = remember(uiState.activeTab) {
            // Recomputed only when the active tab changes. For example, ARTISTS offers just ARTIST
            // and TRACK_COUNT, and HOME, through else, gives an empty list.
            when (uiState.activeTab) {
                NavidromeMusicTab.TRACKS -> listOf(MusicSortField.TITLE, MusicSortField.ARTIST, MusicSortField.ALBUM, MusicSortField.DURATION, MusicSortField.YEAR)
                NavidromeMusicTab.ALBUMS -> listOf(MusicSortField.TITLE, MusicSortField.ARTIST, MusicSortField.YEAR, MusicSortField.TRACK_COUNT, MusicSortField.DURATION)
                NavidromeMusicTab.ARTISTS -> listOf(MusicSortField.ARTIST, MusicSortField.TRACK_COUNT)
                NavidromeMusicTab.PLAYLISTS -> listOf(MusicSortField.TITLE, MusicSortField.TRACK_COUNT, MusicSortField.DURATION)
                else -> emptyList()
            }
        }
        // sortField, sortOrder and viewMode are single values in uiState, not one per tab. A field
        // chosen on one tab stays selected when another tab is shown.
        MusicSortDialog(
            show = showSortDialog,
            onDismiss = { showSortDialog = false },
            sortField = uiState.sortField,
            onSortField = { viewModel.onSortField(it) },
            sortOrder = uiState.sortOrder,
            onSortOrder = { viewModel.onSortOrder(it) },
            viewMode = uiState.viewMode,
            onViewMode = { viewModel.onViewMode(it) },
            fields = relevantSortFields,
        )

        // No editingServer is passed, so this dialog always adds a server. The dialog hides only
        // when onConnect runs the trailing callback; errors stay visible through
        // connectServerError.
        AddNavidromeServerDialog(
            show = showAddServerDialog,
            isConnecting = uiState.isConnectingServer,
            error = uiState.connectServerError,
            onDismiss = { showAddServerDialog = false },
            onConnect = { serverUrl, name, authMode, username, password, token ->
                viewModel.onConnect(serverUrl, name, authMode, username, password, token) {
                    showAddServerDialog = false
                }
            },
        )
    }
}
// ─── Detail Bottom Sheet (album / artist / playlist) ─────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavidromeDetailSheet(
    state: NavidromeUiState,
    server: NavidromeServer,
    viewModel: NavidromeViewModel,
    onDismiss: () -> Unit,
) {
    // All three detail slots are read. The sheet shows whichever of them are non-null, and
    // NavidromeDetailContent gets all three.
    val album = state.detailAlbum
    val artist = state.detailArtist
    val playlist = state.detailPlaylist

    // With nothing to show, the sheet is not composed at all. It leaves the screen only when the
    // state holds no detail, not when dismissal is merely requested.
    if (album == null && artist == null && playlist == null) return

    val context = LocalContext.current
    val repository: NavidromeRepository = koinInject()
    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The item now playing in PlaybackSession's queue is passed to the detail content. A change in
    // the queue recomposes this sheet.
    val currentItem = PlaybackSession.queue.collectAsStateWithLifecycle().value.currentItem

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        NavidromeDetailContent(
            context = context,
            album = album,
            artist = artist,
            playlist = playlist,
            server = server,
            repository = repository,
            viewModel = viewModel,
            currentItem = currentItem,
        )
    }
}

// ─── Home View ────────────────────────────────────────────────────────────────

@Composable
fun NavidromeHomeContent(
    state: NavidromeUiState,
    server: NavidromeServer,
    repository: NavidromeRepository,
    onAlbumClick: (NavidromeAlbum) -> Unit,
    onArtistClick: (NavidromeArtist) -> Unit,
    onPlaylistClick: (NavidromePlaylist) -> Unit,
    onTrackClick: (NavidromeTrack) -> Unit,
    onNavigateToTab: (NavidromeMusicTab) -> Unit,
    bottomPadding: Dp,
) {
    // The bottom padding of 84dp plus the navigation bar height matches the search list in
    // NavidromeContent.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 16.dp, bottom = 84.dp + bottomPadding),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        navidromeHomeSections(
            state = state,
            repository = repository,
            server = server,
            onArtistClick = onArtistClick,
            onAlbumClick = onAlbumClick,
            onNavigateToTab = onNavigateToTab,
            onPlaylistClick = onPlaylistClick,
            onTrackClick = onTrackClick,
        )
    }
}

/**
 * Builds one pager page per tab, with tabs[pageIndex] choosing the view. The key is the tab
 * itself, so a page keeps its state if the list order changes. beyondViewportPageCount = 1 also
 * composes the neighbour of the visible page. The list and grid cover sizes come from
 * BrowserPreferences and are shared by all four library views.
 */
@Composable
fun NavidromeMusicView(
    uiState: NavidromeUiState,
    activeServer: NavidromeServer,
    pagerState: PagerState,
    tabs: List<NavidromeMusicTab>,
    onAlbumClick: (NavidromeAlbum) -> Unit,
    onArtistClick: (NavidromeArtist) -> Unit,
    onPlaylistClick: (NavidromePlaylist) -> Unit,
    onTrackClick: (NavidromeTrack) -> Unit,
    onNavigateToTab: (NavidromeMusicTab) -> Unit,
    onAlbumPlay: (NavidromeAlbum) -> Unit,
    bottomPadding: Dp,
    modifier: Modifier = Modifier,
) {
    val repository: NavidromeRepository = koinInject()
    val browserPreferences: BrowserPreferences = koinInject()
    val listCoverSize by browserPreferences.musicCoverArtSize.collectAsState()
    val gridCoverSize by browserPreferences.musicGridCoverArtSize.collectAsState()
    val currentItem = PlaybackSession.queue.collectAsStateWithLifecycle().value.currentItem

    NavigationPager(
        pagerState = pagerState,
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        beyondViewportPageCount = 1,
        key = { tabs[it] },
    ) { pageIndex ->
        when (tabs[pageIndex]) {
            NavidromeMusicTab.HOME -> {
                NavidromeHomeContent(
                    state = uiState,
                    server = activeServer,
                    repository = repository,
                    onAlbumClick = onAlbumClick,
                    onArtistClick = onArtistClick,
                    onPlaylistClick = onPlaylistClick,
                    onTrackClick = onTrackClick,
                    onNavigateToTab = onNavigateToTab,
                    bottomPadding = bottomPadding,
                )
            }
            // Only the tracks view receives currentItem, the playing queue item read above.
            NavidromeMusicTab.TRACKS -> {
                NavidromeTracksView(
                    tracks = uiState.tracks,
                    server = activeServer,
                    repository = repository,
                    viewMode = uiState.viewMode,
                    sortField = uiState.sortField,
                    sortOrder = uiState.sortOrder,
                    listCoverSize = listCoverSize,
                    gridCoverSize = gridCoverSize,
                    currentItem = currentItem,
                    onTrackClick = onTrackClick,
                    bottomPadding = bottomPadding,
                )
            }
            // The albums view is the only one given a play callback besides its click callback.
            NavidromeMusicTab.ALBUMS -> {
                AlbumsView(
                    albums = uiState.albums,
                    server = activeServer,
                    repository = repository,
                    viewMode = uiState.viewMode,
                    sortField = uiState.sortField,
                    sortOrder = uiState.sortOrder,
                    listCoverSize = listCoverSize,
                    gridCoverSize = gridCoverSize,
                    onAlbumClick = onAlbumClick,
                    onAlbumPlay = onAlbumPlay,
                    bottomPadding = bottomPadding,
                )
            }
            NavidromeMusicTab.ARTISTS -> {
                ArtistsView(
                    artists = uiState.artists,
                    server = activeServer,
                    repository = repository,
                    viewMode = uiState.viewMode,
                    sortField = uiState.sortField,
                    sortOrder = uiState.sortOrder,
                    listCoverSize = listCoverSize,
                    gridCoverSize = gridCoverSize,
                    onArtistClick = onArtistClick,
                    bottomPadding = bottomPadding,
                )
            }
            NavidromeMusicTab.PLAYLISTS -> {
                PlaylistsView(
                    playlists = uiState.playlists,
                    server = activeServer,
                    repository = repository,
                    viewMode = uiState.viewMode,
                    sortField = uiState.sortField,
                    sortOrder = uiState.sortOrder,
                    listCoverSize = listCoverSize,
                    gridCoverSize = gridCoverSize,
                    onPlaylistClick = onPlaylistClick,
                    bottomPadding = bottomPadding,
                )
            }
        }
    }
}

/** Compiled form of [NavidromeDetailSheet], as its restart lambda ([NavidromeDetailSheetLambda0]) calls it. */
@JvmName("NavidromeDetailSheetCompiled")
fun NavidromeDetailSheet(state: NavidromeUiState, server: NavidromeServer, viewModel: NavidromeViewModel, onDismiss: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    com.torrivex.app.ui.browser.music.callComposable(composer, changed) { NavidromeDetailSheet(state, server, viewModel, onDismiss) }

/**
 * Compiled form of [NavidromeMusicView], as the pull-to-refresh content ([NavidromeMusicViewLambda]) and its restart
 * lambda ([NavidromeContentLambda]) call it: tab, track, album, artist and playlist callbacks, then a track's star;
 * its pages are [NavidromePageContent]'s ([NavidromeMusicPages]).
 */
@Suppress("UNCHECKED_CAST")
fun NavidromeMusicView(
    uiState: NavidromeUiState, activeServer: NavidromeServer, pagerState: PagerState, tabs: List<*>, onNavigateToTab: (Any?) -> Any?,
    onTrackClick: (Any?) -> Any?, onAlbumClick: (Any?) -> Any?, onArtistClick: (Any?) -> Any?, onPlaylistClick: (Any?) -> Any?,
    onTrackFavorite: (Any?) -> Any?, bottomPadding: Dp, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int,
) = com.torrivex.app.ui.browser.music.callComposable(composer, changed) {
    // The unchecked cast of tabs is not verified at run time; a wrong element type fails only when
    // an element is used. Each untyped callback is wrapped in a lambda, and its return value is
    // dropped.
    NavidromeMusicPages(
        uiState, activeServer, pagerState, tabs as List<NavidromeMusicTab>, { onNavigateToTab(it) }, { onTrackClick(it) }, { onAlbumClick(it) },
        { onArtistClick(it) }, { onPlaylistClick(it) }, { onTrackFavorite(it) }, bottomPadding, modifier ?: Modifier,
    )
}

/**
 * Takes bottomPadding as a Float and turns it into Dp with .dp before delegating to the Dp
 * overload above. Everything else is passed through unchanged.
 */
@JvmName("NavidromeMusicViewCompiled")
fun NavidromeMusicView(
    uiState: NavidromeUiState, activeServer: NavidromeServer, pagerState: PagerState, tabs: List<*>, onNavigateToTab: (Any?) -> Any?,
    onTrackClick: (Any?) -> Any?, onAlbumClick: (Any?) -> Any?, onArtistClick: (Any?) -> Any?, onPlaylistClick: (Any?) -> Any?,
    onTrackFavorite: (Any?) -> Any?, bottomPadding: Float, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int,
) = NavidromeMusicView(
    uiState, activeServer, pagerState, tabs, onNavigateToTab, onTrackClick, onAlbumClick, onArtistClick, onPlaylistClick, onTrackFavorite,
    bottomPadding.dp, modifier, composer, changed,
)
