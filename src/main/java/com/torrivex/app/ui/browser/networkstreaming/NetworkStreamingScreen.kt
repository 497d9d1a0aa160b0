/*
 * Shows a tabbed network screen with three tabs: local connections and links, saved media groups,
 * and sync play. State from the view model, the torrent picker model and bookmark preferences is
 * collected as Compose state. One shared search query filters it, and the results go to the tab
 * contents. Callbacks send each link one of three ways: to the torrent picker sheet, to yt-dlp
 * playback, or to the download coordinator. The flags, job references and the parked link decide
 * which sheets and dialogs show, and in what order. A link that needs yt-dlp waits until the
 * install succeeds and only then plays.
 */
package com.torrivex.app.ui.browser.networkstreaming

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torrivex.app.R
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import com.torrivex.app.domain.download.LinkDownloadCoordinator
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.torrent.TorrentStreamingEngine
import com.torrivex.app.domain.torrent.isTorrentSource
import com.torrivex.app.domain.torrent.normalizeTorrentSource
import com.torrivex.app.preferences.NetworkBookmarkPreferences
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.preferences.preference.collectAsStateWithLifecycle
import com.torrivex.app.presentation.Screen
import com.torrivex.app.repository.wyzie.WyzieSearchRepository
import com.torrivex.app.ui.browser.LocalNavigationBarHeight
import com.torrivex.app.ui.browser.components.BrowserTopBar
import com.torrivex.app.ui.browser.dialogs.AddConnectionSheet
import com.torrivex.app.ui.browser.dialogs.EditConnectionSheet
import com.torrivex.app.ui.components.InlineSearchBar
import com.torrivex.app.ui.player.ytdlp.YtdlpInstallProgressDialog
import com.torrivex.app.ui.player.ytdlp.YtdlpInstallPromptDialog
import com.torrivex.app.ui.preferences.PreferencesScreen
import com.torrivex.app.ui.torrent.TorrentSelectionViewModel
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.NavigationBackHandler
import com.torrivex.app.ui.utils.NavigationPager
import com.torrivex.app.utils.media.MediaUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * A singleton Screen; the annotation lets kotlinx.serialization encode it.
 */
@Serializable
object NetworkStreamingScreen : Screen {

    /**
     * Builds the whole screen in one composable. The local functions and lambdas here close over
     * the remembered state declared at the top.
     */
    @Composable
    override fun Content() {
        val backStack = LocalBackStack.current
        val context = LocalContext.current
        // The view model factory gets the application context, not the activity context. The cast
        // relies on Android's applicationContext being an Application.
        val appContext = context.applicationContext as Application
        // The initializer runs only when the ViewModelStoreOwner has no instance yet, so
        // recompositions reuse the same view model.
        val viewModel = viewModel<NetworkStreamingViewModel>(
            factory = viewModelFactory {
                initializer { NetworkStreamingViewModel(appContext) }
            }
        )
        val torrentEngine: TorrentStreamingEngine = koinInject()
        val streamEntryRepository: NetworkStreamEntryRepository = koinInject()
        val ytdlPreferences: YtdlPreferences = koinInject()
        val bookmarkPreferences: NetworkBookmarkPreferences = koinInject()
        val wyzieSearchRepository: WyzieSearchRepository = koinInject()
        val linkDownloadCoordinator: LinkDownloadCoordinator = koinInject()
        // The explicit key keeps this picker separate from any other TorrentSelectionViewModel in
        // the same store owner. The factory is only used the first time.
        val torrentModel: TorrentSelectionViewModel = viewModel(
            key = "network_torrent_picker",
            factory = TorrentSelectionViewModel.factory(
                torrentEngine,
                streamEntryRepository,
                wyzieSearchRepository,
            ),
        )
        val torrentState by torrentModel.uiState.collectAsState()
        val connections by viewModel.connections.collectAsState()
        // Bookmarks use the lifecycle-aware collector from the preferences package; the other
        // flows use plain collectAsState.
        val bookmarks by bookmarkPreferences.bookmarks.collectAsStateWithLifecycle()
        val connectionStatuses by viewModel.connectionStatuses.collectAsState()
        val recentLinks by viewModel.recentLinks.collectAsState()
        val mediaGroups by viewModel.allMediaGroups.collectAsState()
        var showAddSheet by remember { mutableStateOf(false) }
        var showAddMediaDialog by remember { mutableStateOf(false) }
        var editingConnection by remember { mutableStateOf<NetworkConnection?>(null) }
        var showTorrentSheet by remember { mutableStateOf(false) }
        val navHeight = LocalNavigationBarHeight.current
        val coroutineScope = rememberCoroutineScope()
        // Link waiting for the yt-dlp install to finish before it is played
        var pendingPlayUrl by remember { mutableStateOf<String?>(null) }
        // The prompt and the progress sheet are separate flags. The accept callback hides the
        // prompt and shows the sheet in the same step.
        var showInstallPrompt by remember { mutableStateOf(false) }
        var showInstallSheet by remember { mutableStateOf(false) }
        // Filled by the installer's status callback; reset to empty before each new install.
        var installStatus by remember { mutableStateOf("") }
        var installError by remember { mutableStateOf<String?>(null) }
        // Jobs are kept in MutableState holders, not delegates. Lambdas read the current job
        // through .value, and composition reads playJobRef.value for the busy flag, so setting or
        // clearing it recomposes.
        val installJobRef = remember { mutableStateOf<Job?>(null) }
        val playJobRef = remember { mutableStateOf<Job?>(null) }

        // Starts playback of a link unless another one is still being resolved
        fun proceedToPlay(url: String) {
            // A second request while the previous job is still active is dropped, not queued.
            val job = playJobRef.value
            if (job != null && job.isActive) return
            playJobRef.value = coroutineScope.launch {
                // The finally block clears the reference even on failure or cancellation, so a
                // failed play does not block the next tap.
                try {
                    viewModel.playLink(context, ytdlPreferences, url)
                } finally {
                    playJobRef.value = null
                }
            }
        }

        // Keyed on the model instance, this collector runs for the life of the composition. Each
        // open-file event closes the picker sheet and plays the chosen file with its index.
        LaunchedEffect(torrentModel) {
            torrentModel.openFileEvents.collect { event ->
                showTorrentSheet = false
                MediaUtils.playFile(
                    event.uri,
                    context,
                    "network_torrent",
                    event.title,
                    fileIndex = event.fileIndex,
                )
            }
        }

        // Query and search mode survive configuration changes; the FocusRequester is recreated.
        var searchQuery by rememberSaveable { mutableStateOf("") }
        var isSearchActive by rememberSaveable { mutableStateOf(false) }
        val searchFocusRequester = remember { FocusRequester() }
        val connectionList = connections

        // The pager, the tab row, the FAB and the page switch all follow this entry list. Branches
        // are picked by ordinal: 0, 1 and 2.
        val tabs = NetworkTab.entries

        // Apply unified search filters
        val filteredConnections = remember(connectionList, searchQuery) {
            // A blank query returns the source list itself. Otherwise matching is case-insensitive
            // on name, host or protocol display name. For example, "nas" matches a connection
            // named "Home NAS".
            if (searchQuery.isBlank()) connectionList
            else connectionList.filter {
                it.name.contains(searchQuery, ignoreCase = true) ||
                it.host.contains(searchQuery, ignoreCase = true) ||
                it.protocol.displayName.contains(searchQuery, ignoreCase = true)
            }
        }

        val filteredRecentLinks = remember(recentLinks, searchQuery) {
            // Unlike the other filters, this one always runs and lets every entry through when the
            // query is blank. A link matches on file name or full source URI.
            recentLinks.filter {
                searchQuery.isBlank() ||
                it.fileName.contains(searchQuery, ignoreCase = true) ||
                it.canonicalSourceUri.contains(searchQuery, ignoreCase = true)
            }
        }

        // Bookmarks are resolved against the current connections. The list is recomputed whenever
        // either input changes.
        val libraryFolders = remember(bookmarks, connectionList) {
            resolveNetworkFolderBookmarks(bookmarks, connectionList)
        }
        val filteredLibraryFolders = remember(libraryFolders, searchQuery) {
            // A folder matches on its own name, its connection's name or its path.
            if (searchQuery.isBlank()) libraryFolders
            else libraryFolders.filter {
                it.bookmark.folderName.contains(searchQuery, ignoreCase = true) ||
                it.connection.name.contains(searchQuery, ignoreCase = true) ||
                it.bookmark.path.contains(searchQuery, ignoreCase = true)
            }
        }

        val filteredGroups = remember(mediaGroups, searchQuery) {
            // Only this filter trims the query, so " movie " still matches "Movie". Null fields
            // are compared as empty text, so they cannot match a non-empty query.
            val query = searchQuery.trim()
            if (query.isEmpty()) {
                mediaGroups
            } else {
                // A group matches on its own fields or on any of its files. The file index must
                // equal the query exactly: "3" matches index 3 but not 13.
                mediaGroups.filter { group ->
                    group.title.contains(query, ignoreCase = true) ||
                            (group.infoHash ?: "").contains(query, ignoreCase = true) ||
                            group.canonicalSourceUri.contains(query, ignoreCase = true) ||
                            (group.overview ?: "").contains(query, ignoreCase = true) ||
                            (group.releaseYear ?: "").contains(query, ignoreCase = true) ||
                            group.files.any { file ->
                                file.fileName.contains(query, ignoreCase = true) ||
                                        (file.filePath ?: "").contains(query, ignoreCase = true) ||
                                        file.fileIndex?.toString() == query
                            }
                    }
                }
            }

        // Active only while searching. Back leaves search mode and clears the query, so every
        // filter returns full lists again; otherwise back goes to the normal handler.
        NavigationBackHandler(isEnabled = isSearchActive) {
            isSearchActive = false
            searchQuery = ""
        }

        val navigationPagerState = rememberPagerState(pageCount = { tabs.size })

        // When the theme background is exactly black, the top bar stays black. Otherwise it uses
        // surfaceContainer.
        val pageBg = if (MaterialTheme.colorScheme.background == Color.Black) Color.Black
    else MaterialTheme.colorScheme.surfaceContainer
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(pageBg),
            ) {
                if (isSearchActive) {
                    InlineSearchBar(
                        searchQuery,
                        { searchQuery = it },
                        { },
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        Modifier.focusRequester(searchFocusRequester),
                        { Text("Search network streams...") },
                        { Icon(Icons.Default.Search, contentDescription = null) },
                        {
                            // Same effect as the back handler: leaves search and empties the
                            // query.
                            IconButton(onClick = {
                                isSearchActive = false
                                searchQuery = ""
                            }) {
                                Icon(Icons.Default.Close, contentDescription = null)
                            }
                        },
                        RoundedCornerShape(28.dp),
                        6.dp,
                    )
                } else {
                    Box {
                        // Uses the unfiltered sizes, so typing a query does not change the count.
                        // For example, 2 connections, 3 recent links, 1 group and 0 folders give
                        // 6.
                        val totalCount = connectionList.size + recentLinks.size + mediaGroups.size + libraryFolders.size
                        // Back pops the top back-stack entry; the settings action pushes
                        // PreferencesScreen.
                        BrowserTopBar(
                            stringResource(R.string.ui_network),
                            false,
                            0,
                            totalCount,
                            { },
                            onBackClick = { backStack.removeLast() },
                            extraActions = {
                                IconButton(onClick = { backStack.add(PreferencesScreen) }) {
                                    Icon(Icons.Default.Settings, contentDescription = null)
                                }
                            }
                        )
                    }
                }
                // The index is clamped to 0..size-1. coerceAtLeast keeps the upper bound at least
                // 0, so the range is valid even with no tabs.
                PrimaryScrollableTabRow(
                    selectedTabIndex = navigationPagerState.currentPage.coerceIn(
                        0,
                        (tabs.size - 1).coerceAtLeast(0),
                    ),
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.primary,
                    edgePadding = 8.dp,
                    divider = { },
                ) {
                    val tabScope = rememberCoroutineScope()
                    // Selection comes from the pager's current page, so the row follows swipes.
                    // Taps animate the pager in the row's own scope.
                    tabs.forEachIndexed { index, tab ->
                        val isSelected = navigationPagerState.currentPage == index
                        Tab(
                            selected = isSelected,
                            onClick = { tabScope.launch { navigationPagerState.animateScrollToPage(index) } },
                            text = { Text(tab.name) },
                        )
                    }
                }
                HorizontalDivider()
            }
        },
        floatingActionButton = {
            when (tabs[navigationPagerState.currentPage].ordinal) {
                // Only the first two tabs get a FAB: tab 0 opens the add-connection sheet, tab 1
                // the add-media dialog. Bottom padding lifts the button above the navigation bar.
                0 -> FloatingActionButton(
                    onClick = { showAddSheet = true },
                    modifier = Modifier.padding(bottom = navHeight),
                ) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
                1 -> FloatingActionButton(
                    onClick = { showAddMediaDialog = true },
                    modifier = Modifier.padding(bottom = navHeight),
                ) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            NavigationPager(
                navigationPagerState,
                Modifier.fillMaxSize(),
                1,
                true,
            ) { page ->
                when (tabs[page].ordinal) {
                    0 -> {
                        // Busy while either yt-dlp dialog is showing or a play job is running.
                        val isBusy = showInstallPrompt || showInstallSheet ||
                            playJobRef.value?.isActive == true
                        LocalNetworkContent(
                            filteredConnections,
                            filteredLibraryFolders,
                            connectionStatuses,
                            filteredRecentLinks,
                            isBusy,
                            { url ->
                                val source = normalizeTorrentSource(url) ?: url.trim()
                                if (isTorrentSource(source, null)) {
                                    torrentModel.load(source)
                                    showTorrentSheet = true
                                } else if (!ytdlPreferences.isInstalled(context)) {
                                    pendingPlayUrl = url
                                    showInstallPrompt = true
                                } else {
                                    proceedToPlay(url)
                                }
                            },
                            { entry ->
                                viewModel.markStreamEntryPlayed(entry.stableKey)
                                MediaUtils.playFile(entry.canonicalSourceUri, context, "network_recent", entry.fileName)
                            },
                            { url ->
                                when (linkDownloadCoordinator.route(url)) {
                                    LinkDownloadCoordinator.Route.TORRENT -> {
                                        torrentModel.load(url)
                                        showTorrentSheet = true
                                    }
                                    else -> linkDownloadCoordinator.download(context, url)
                                }
                            },
                            viewModel::deleteStreamEntry,
                            { conn -> viewModel.connect(conn) },
                            { conn -> viewModel.disconnect(conn) },
                            { conn -> editingConnection = conn },
                            { conn -> viewModel.deleteConnection(conn) },
                            { conn, _ -> backStack.add(NetworkBrowserScreen(conn.id, conn.name, conn.path)) },
                            { conn, enabled -> viewModel.setAutoConnect(conn, enabled) },
                            { folder -> backStack.add(NetworkBrowserScreen(folder.connection.id, folder.connection.name, folder.bookmark.path)) },
                            { backStack.add(NetworkBookmarksScreen) },
                        )
                    }
                    1 -> {
                        MediaContent(
                            filteredGroups,
                            searchQuery,
                            { file ->
                                val source = normalizeTorrentSource(file.canonicalSourceUri)
                                    ?: file.canonicalSourceUri.trim()
                                // Torrent files play directly with their file index, skipping the
                                // picker, and are not marked played. Other files are marked, then
                                // played with the "network_media" tag.
                                if (isTorrentSource(source, null)) {
                                    MediaUtils.playFile(
                                        file.canonicalSourceUri,
                                        context,
                                        "network_torrent",
                                        file.fileName,
                                        fileIndex = file.fileIndex,
                                    )
                                } else {
                                    viewModel.markStreamEntryPlayed(file.stableKey)
                                    MediaUtils.playFile(file.canonicalSourceUri, context, "network_media", file.fileName)
                                }
                            },
                            viewModel::deleteStreamEntry,
                            { group -> viewModel.deleteMediaGroup(group) },
                        )
                    }
                    2 -> {
                        // Takes no state from this screen.
                        SyncPlayContent()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // A successful add closes the sheet at once; the view model does the saving.
        AddConnectionSheet(
            visible = showAddSheet,
            onDismiss = { showAddSheet = false },
            onAddConnection = { conn ->
                viewModel.addConnection(conn)
                showAddSheet = false
            },
        )
        YtdlpInstallPromptDialog(
            showInstallPrompt,
            {
                // Accepting the prompt clears the last error and status, shows the progress sheet
                // and starts the install in the screen's scope. Status text streams into
                // installStatus while it runs.
                showInstallPrompt = false
                installError = null
                installStatus = ""
                showInstallSheet = true
                installJobRef.value = coroutineScope.launch {
                    viewModel.installYtdlp(context) { status -> installStatus = status }
                        .onSuccess {
                            // On success the sheet closes. The parked URL is cleared before it is
                            // played, so a later success cannot replay it. On failure the sheet
                            // stays open and shows the exception message.
                            showInstallSheet = false
                            pendingPlayUrl?.let { url ->
                                pendingPlayUrl = null
                                proceedToPlay(url)
                            }
                        }
                        .onFailure { e -> installError = e.message }
                }
            },
            {
                // Going to settings drops the parked link instead of keeping it for later.
                showInstallPrompt = false
                pendingPlayUrl = null
                backStack.add(PreferencesScreen)
            },
            {
                // Declining drops the parked link, so nothing plays.
                showInstallPrompt = false
                pendingPlayUrl = null
            },
        )
        YtdlpInstallProgressDialog(
            showInstallSheet,
            installStatus,
            installError,
            {
                // Cancelling stops the install job and drops the parked URL, so even a late
                // completion has nothing to play.
                installJobRef.value?.cancel()
                showInstallSheet = false
                pendingPlayUrl = null
            },
        )
        AddMediaDialog(
            showAddMediaDialog,
            { showAddMediaDialog = false },
            { url ->
                val source = normalizeTorrentSource(url) ?: url.trim()
                // Torrent sources open the picker, as in the local tab. Any other URL is saved
                // through the view model, not played.
                if (isTorrentSource(source, null)) {
                    torrentModel.load(source)
                    showTorrentSheet = true
                } else {
                    viewModel.addStreamLink(context, url)
                }
            },
        )
        // The edit sheet exists only while a connection is set. It gets both the original and the
        // edited copy, then clears the selection.
        editingConnection?.let { conn ->
            EditConnectionSheet(
                connection = conn,
                onDismiss = { editingConnection = null },
                onEditConnection = { original, updated ->
                    viewModel.updateConnection(original, updated)
                    editingConnection = null
                }
            )
        }
        // Back clears the picker model and hides the sheet. Selecting a file raises the open-file
        // event handled above, which closes the sheet and starts playback.
        if (showTorrentSheet) {
            com.torrivex.app.ui.torrent.TorrentSelectionScreen(
                state = torrentState,
                onBack = {
                    torrentModel.clear()
                    showTorrentSheet = false
                },
                onRetry = { torrentModel.retry() },
                onOpenFile = torrentModel::select,
            )
        }
    }
    }
}
