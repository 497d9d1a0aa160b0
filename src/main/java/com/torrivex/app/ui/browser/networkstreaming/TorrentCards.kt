/*
 * Builds the Compose pieces of a network streaming screen: a dialog and a card for entering links,
 * bookmark cards and rows, a list of local network history, torrent media rows with a file detail
 * sheet, a remote folder browser and a sync panel. Each function gets its data and callbacks from
 * the caller, keeps only UI state through remember or rememberSaveable, and reports user actions
 * back through lambdas. Viewed torrent files are stored in a private SharedPreferences file named
 * torrent_viewed_files, keyed by info hash. MediaContent opens that file, reads it through
 * loadViewedFileIndices, and passes the prefs object to its list and its detail sheet. Most
 * full-screen panes pad their bottom by the navigation bar height, using 88dp when that height is
 * zero.
 */
package com.torrivex.app.ui.browser.networkstreaming

import android.content.res.Configuration
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.domain.syncplay.SyncplayManager
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.preferences.NetworkFolderBookmark
import com.torrivex.app.preferences.NetworkSortType
import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.ui.browser.states.EmptyState
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.theme.AppMotion
import com.torrivex.app.utils.media.SharedUrlExtractor
import com.torrivex.app.ui.components.pullrefresh.PullRefreshBox

/**
 * Shows a dialog for adding media by link, and emits nothing while showDialog is false. linkInput
 * is created after the early return, so it leaves composition when the dialog closes and the field
 * is empty again when the dialog reopens. The content field and PlayLinkConfirm share that one
 * state, so the confirm button reads whatever the field last wrote. A tap outside the dialog and
 * the cancel button both end in onDismiss.
 */
@Composable
fun AddMediaDialog(showDialog: Boolean, onDismiss: () -> Unit, onPlay: (String) -> Unit) {
    if (!showDialog) return
    // Holds the link text that NetworkStreamingScreenContent edits and PlayLinkConfirm reads when
    // the user confirms.
    val linkInput = remember { mutableStateOf("") }
    val context = LocalContext.current
    val clipboard = LocalClipboard.current
    // This scope lives only while the dialog is in composition, so work the content launches with
    // it, such as clipboard reads, is cancelled when the dialog goes away.
    val coroutineScope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                text = stringResource(R.string.ui_add_media),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            )
        },
            text = {
                NetworkStreamingScreenContent(
                    linkInput = linkInput,
                    coroutineScope = coroutineScope,
                    clipboard = clipboard,
                    context = context
                )
            },
            confirmButton = {
                PlayLinkConfirm(
                    onPlay = onPlay,
                    onDismiss = onDismiss,
                    linkInput = linkInput
                )
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(R.string.app_cancel))
                }
            },
        )
}

/**
 * Shows a full-width bookmark row in which a tap anywhere on the card calls onOpen. The delete
 * action goes to SearchBarContent together with the item, so removing a bookmark is handled inside
 * that content and not by the card.
 */
@Composable
fun BookmarkManageCard(
    item: ResolvedNetworkFolderBookmark,
    onOpen: () -> Unit,
    onDelete: () -> Unit
) {
    // The card is the click target, so the whole rounded surface opens the bookmark. Only the
    // delete control inside the content runs onDelete.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onOpen),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        )
    ) {
        SearchBarContent(
            onDelete = onDelete,
            item = item
        )
    }
}

/**
 * Shows a compact bookmark tile for the horizontal row in NetworkBookmarkSection. The fixed 208dp
 * width keeps every tile the same size whatever the folder name is.
 */
@Composable
fun BookmarkQuickCard(
    item: ResolvedNetworkFolderBookmark,
    onClick: () -> Unit
) {
    // clip comes before clickable, so the press ripple stays inside the 8dp rounded corners and
    // does not spread over the square bounds.
    Card(
        modifier = Modifier
            .width(208.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        )
    ) {
        BookmarkQuickContent(item = item)
    }
}

/**
 * Wraps EmptyStateContent in a full-width card with 20dp corners. The icon, title and description
 * go through unchanged.
 */
@Composable
fun EmptyStateCard(
    icon: AppIcon,
    title: String,
    description: String
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        )
    ) {
        EmptyStateContent(
            icon = icon,
            title = title,
            description = description
        )
    }
}

/**
 * Lays out the local network tab as one scrolling column and forwards every list and callback to
 * LocalNetworkItems, which emits the rows inside the LazyColumn scope. The column itself adds only
 * padding and 16dp spacing between items.
 */
@Composable
fun LocalNetworkContent(
    localHistory: List<NetworkConnection>,
    localPlaylists: List<ResolvedNetworkFolderBookmark>,
    localGroupedRecent: Map<Long, com.torrivex.app.domain.network.ConnectionStatus>,
    collapsedLocalGroups: List<NetworkStreamEntryEntity>,
    showLocalPlaylistDialog: Boolean,
    onShowLocalPlaylistDialogChange: (String) -> Unit,
    onShowAddLocalPermissionDialogChange: (NetworkStreamEntryEntity) -> Unit,
    onAddLocalPermission: (String) -> Unit,
    onAddLocalPlaylistDialogChange: (NetworkStreamEntryEntity) -> Unit,
    onPlayLocalHistoryItem: (NetworkConnection) -> Unit,
    onDeleteLocalHistoryItem: (NetworkConnection) -> Unit,
    onLocalHistoryToggleLongPress: (NetworkConnection) -> Unit,
    onOpenLocalPlaylist: (NetworkConnection) -> Unit,
    onPlayLocalPlaylist: (NetworkConnection, com.torrivex.app.domain.network.ConnectionStatus?) -> Unit,
    onDeleteLocalPlaylist: (NetworkConnection, Boolean) -> Unit,
    onLocalPlaylistToggleLongPress: (ResolvedNetworkFolderBookmark) -> Unit,
    onDeleteLocalGroup: () -> Unit
) {
    // When the reported navigation bar height is zero or less, 88dp is used. For example, a height
    // of 0 gives a bottom padding of 88 + 16 = 104dp, so the last row is never hidden behind the
    // bar.
    val bottomNavHeight = com.torrivex.app.ui.browser.LocalNavigationBarHeight.current
        .takeIf { it.value > 0 } ?: 88.dp
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            top = 12.dp,
            bottom = bottomNavHeight + 16.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        LocalNetworkItems(
            localHistory = localHistory,
            localPlaylists = localPlaylists,
            localGroupedRecent = localGroupedRecent,
            collapsedLocalGroups = collapsedLocalGroups,
            showLocalPlaylistDialog = showLocalPlaylistDialog,
            onShowLocalPlaylistDialogChange = onShowLocalPlaylistDialogChange,
            onShowAddLocalPermissionDialogChange = onShowAddLocalPermissionDialogChange,
            onAddLocalPermission = onAddLocalPermission,
            onAddLocalPlaylistDialogChange = onAddLocalPlaylistDialogChange,
            onPlayLocalHistoryItem = onPlayLocalHistoryItem,
            onDeleteLocalHistoryItem = onDeleteLocalHistoryItem,
            onLocalHistoryToggleLongPress = onLocalHistoryToggleLongPress,
            onOpenLocalPlaylist = onOpenLocalPlaylist,
            onPlayLocalPlaylist = onPlayLocalPlaylist,
            onDeleteLocalPlaylist = onDeleteLocalPlaylist,
            onLocalPlaylistToggleLongPress = onLocalPlaylistToggleLongPress,
            onDeleteLocalGroup = onDeleteLocalGroup
        )
    }
}

/**
 * Shows media stream groups as a scrolling list, with a torrent file sheet on top when a group is
 * selected. It reads viewed-file indices from prefs to decide which torrent files appear as single
 * items, and it wraps deletion so that the stored view marks are cleared before onDeleteGroup
 * runs. With no groups, only the empty-state content is shown.
 */
@Composable
fun MediaContent(
    mediaGroups: List<MediaStreamGroup>,
    placeholder: String,
    onPlayEntry: (NetworkStreamEntryEntity) -> Unit,
    onDeleteEntry: (NetworkStreamEntryEntity) -> Unit,
    onDeleteGroup: (MediaStreamGroup) -> Unit,
) {
    val context = LocalContext.current
    // The prefs handle is remembered per Context, so it is fetched again only when the Context
    // changes. The same handle is shared by the list, the removal lambda and the detail sheet.
    val torrentPrefs = remember(context) {
        context.getSharedPreferences("torrent_viewed_files", android.content.Context.MODE_PRIVATE)
    }
    // A non-null value opens TorrentDetailSheet for that group. Setting it back to null closes the
    // sheet.
    val selectedMediaGroup = remember { mutableStateOf<MediaStreamGroup?>(null) }
    val bottomNavHeight = com.torrivex.app.ui.browser.LocalNavigationBarHeight.current
        .takeIf { it.value > 0 } ?: 88.dp
    // Keeps the groups that have a backdrop or a poster URL. For example, with groups A (poster)
    // and B (no art), only A is shown. If no group has art, ifEmpty falls back to all groups so
    // the list is never blank just for missing images.
    val displayableMediaGroups = remember(mediaGroups) {
        mediaGroups
            .filter { !it.backdropUrl.isNullOrBlank() || !it.posterUrl.isNullOrBlank() }
            .ifEmpty { mediaGroups }
    }
    // Torrent files only show up here once they have been viewed
    val singleFileItems = remember(mediaGroups) {
        // Flattens the files of all groups. Torrent groups keep only files whose index is in their
        // viewed set, and other group types keep every file. A torrent group without an info hash,
        // or a file without an index, contributes nothing. Sorting by stableKey and then
        // distinctBy keeps the first of any duplicate keys. This is remembered on mediaGroups
        // only, so a change to prefs appears after mediaGroups changes.
        mediaGroups.flatMap { group ->
            val viewedIndices = group.infoHash?.let { hash ->
                loadViewedFileIndices(torrentPrefs, hash)
            } ?: emptySet()
            group.files.filter { viewedIndices.contains(it.fileIndex) || group.groupType != MediaGroupType.TORRENT }
        }.sortedBy { it.stableKey }.distinctBy { it.stableKey }
    }
    // Clears the stored view mark that matches the file, then hands the whole group to
    // onDeleteGroup. The lambda is rebuilt only when prefs or the callback change.
    val removeViewedFile: (MediaStreamGroup, NetworkStreamEntryEntity) -> Unit = remember(torrentPrefs, onDeleteGroup) {
        { mediaGroup, fileItem ->
            removeTorrentViewBySignature(torrentPrefs, fileItem)
            onDeleteGroup(mediaGroup)
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // An empty input gets its own padded column with only the empty-state content, instead of
        // the hero and row layout.
        if (mediaGroups.isEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = bottomNavHeight + 16.dp
                )
            ) {
                MediaContentEmpty()
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = bottomNavHeight + 24.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                // MediaContentList gets both the art-filtered groups and the full list, along with
                // the single-file items, prefs, the removal lambda and the selection state it sets
                // when a group is opened.
                MediaContentList(
                    displayableMediaGroups,
                    placeholder,
                    singleFileItems,
                    mediaGroups,
                    torrentPrefs,
                    removeViewedFile,
                    selectedMediaGroup
                )
            }
        }
        // The viewed set for the sheet is read again when the selected group's infoHash changes. A
        // group without a hash gets an empty set, so every file in the sheet counts as not viewed.
        selectedMediaGroup.value?.let { group ->
            val viewedIndices = remember(group.infoHash) {
                group.infoHash?.let { hash ->
                    loadViewedFileIndices(torrentPrefs, hash)
                } ?: emptySet()
            }
            // Playing a file also clears the selection, which closes the sheet. Deleting a file
            // goes through removeViewedFile, and onMarkViewed is connected to onDeleteEntry.
            TorrentDetailSheet(
                group = group,
                viewedFileIndices = viewedIndices,
                onDismiss = { selectedMediaGroup.value = null },
                onDeleteFile = { removeViewedFile(group, it) },
                onPlayFile = {
                    onPlayEntry(it)
                    selectedMediaGroup.value = null
                },
                onMarkViewed = onDeleteEntry
            )
        }
    }
}

/**
 * Shows a titled horizontal row of bookmark tiles, or nothing when the list is empty. The header
 * button calls onManageBookmarks, and each tile opens its own underlying NetworkFolderBookmark,
 * not the resolved wrapper.
 */
@Composable
fun NetworkBookmarkSection(
    bookmarks: List<ResolvedNetworkFolderBookmark>,
    onOpenBookmark: (NetworkFolderBookmark) -> Unit,
    onManageBookmarks: () -> Unit
) {
    if (bookmarks.isEmpty()) return
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.network_bookmarks_title),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            // The icon drawn here is ClearIcon, but the button opens bookmark management and does
            // not clear anything itself.
            IconButton(onClick = onManageBookmarks) {
                ClearIcon()
            }
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(bookmarks) { item ->
                BookmarkQuickCard(
                    item = item,
                    onClick = { onOpenBookmark(item.bookmark) }
                )
            }
        }
    }
}

// Bookmarks whose connection no longer exists are dropped
fun resolveNetworkFolderBookmarks(
    bookmarks: List<NetworkFolderBookmark>,
    connections: List<NetworkConnection>
): ArrayList<ResolvedNetworkFolderBookmark> {
    // If two connections share an id, associateBy keeps the last one. The bookmarks keep their
    // input order. For example, bookmarks on connections 1 and 3, with only connection 1 present,
    // give a one-item list.
    val activeConnections = connections.associateBy { it.id }
    return bookmarks.mapNotNullTo(ArrayList()) { bookmark ->
        activeConnections[bookmark.connectionId]?.let { connection ->
            ResolvedNetworkFolderBookmark(bookmark, connection)
        }
    }
}

/**
 * Shows one remote folder: its items are sorted, filtered by leadingText, split into directories
 * and media files, and drawn as a list or a grid inside a pull-to-refresh box. Loading, error,
 * empty-folder and no-match states each replace the list with a centred message. The grid column
 * count comes from the user's setting or from the screen's orientation and size.
 */
@Composable
fun NetworkBrowserContent(
    networkBrowserFiles: List<NetworkFile>,
    networkBrowserConnection: NetworkConnection?,
    isLoading: Boolean,
    isRefreshing: MutableState<Boolean>,
    loadError: String?,
    networkSortType: NetworkSortType,
    networkSortOrder: SortOrder,
    networkDisplayMode: MediaLayoutMode,
    useCustomGridColumns: Boolean,
    portraitGridColumns: Int,
    landscapeGridColumns: Int,
    showNetworkVideoOnly: Boolean,
    leadingText: String,
    onRefresh: suspend () -> Unit,
    onOpenDirectory: (NetworkFile) -> Unit,
    onPlayFile: (NetworkFile) -> Unit,
    modifier: Modifier = Modifier
) {
    // The sort runs again only when the files, the sort type or the sort order change, not on
    // every recomposition.
    val sortedItems = remember(networkBrowserFiles, networkSortType, networkSortOrder) {
        sortedForNetworkBrowser(networkBrowserFiles, networkSortType, networkSortOrder)
    }
    // A blank filter shows everything. Otherwise the match is a case-insensitive substring test on
    // the name, so "Show" matches "my.show.mkv".
    val visibleItems = remember(sortedItems, leadingText) {
        if (leadingText.isBlank()) {
            sortedItems
        } else {
            sortedItems.filter { it.name.contains(leadingText, ignoreCase = true) }
        }
    }
    when {
        // The order of the branches matters. Loading wins over an error, an error wins over an
        // empty folder, and the no-match message appears only when the folder has items but none
        // pass the filter.
        isLoading -> {
            Box(
                modifier = modifier.fillMaxSize().padding(bottom = 80.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
        loadError != null -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                EmptyState(
                    Icons.Shared.Folder,
                    stringResource(R.string.ui_error_loading_files),
                    loadError
                )
            }
        }
        // This checks the unfiltered list, so an empty folder is reported as empty and not as a
        // failed search.
        networkBrowserFiles.isEmpty() -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                EmptyState(
                    Icons.Shared.Folder,
                    stringResource(R.string.ui_empty_folder),
                    "This folder contains no files or directories"
                )
            }
        }
        visibleItems.isEmpty() -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                EmptyState(
                    Icons.Shared.Search,
                    stringResource(R.string.settings_search_title),
                    "No items match '$leadingText'"
                )
            }
        }
        else -> {
            // Directories are always kept. Other entries stay only if they are playable media
            // under the video-only setting or are playlist files. Any other file is dropped and
            // never shown.
            val directories = remember(visibleItems) { visibleItems.filter { it.isDirectory } }
            val files = remember(visibleItems, showNetworkVideoOnly) {
                visibleItems.filter {
                    it.isPlayableNetworkMedia(showNetworkVideoOnly) || it.isNetworkPlaylistFile()
                }
            }
            val isGridMode = networkDisplayMode == MediaLayoutMode.GRID
            val configuration = LocalConfiguration.current
            val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // Screens whose smallest width is 600dp or more count as tablets. For example, a 411dp
            // phone in portrait gets 2 columns and in landscape gets 4, and a tablet gets 4 in
            // either orientation unless custom columns are on.
            val isTablet = configuration.smallestScreenWidthDp >= 600
            // Custom column counts win; otherwise phones in portrait get 2 columns, everything else 4
            val gridColumns = if (useCustomGridColumns) {
                if (isLandscape) landscapeGridColumns else portraitGridColumns
            } else if (!isTablet && !isLandscape) {
                2
            } else {
                4
            }
            val listState = rememberLazyListState()
            val gridState = rememberLazyGridState()
            // The scrollbar appears only above 20 shown entries. For example, 15 directories and 6
            // files make 21, which turns it on. Its alpha springs between 0 and 1 instead of
            // jumping.
            val showScrollbar = directories.size + files.size > 20
            val scrollbarAlpha = animateFloatAsState(
                targetValue = if (showScrollbar) 1f else 0f,
                animationSpec = spring(
                    dampingRatio = AppMotion.Effect.Alpha.dampingRatio,
                    stiffness = AppMotion.Effect.Alpha.stiffness
                ),
                label = "scrollbarAlpha"
            )

            // The refresh box writes isRefreshing and gets the same listState that the list
            // content uses, so both act on one scroll position.
            PullRefreshBox(
                state = isRefreshing,
                onRefresh = onRefresh,
                modifier = modifier.fillMaxSize(),
                listState = listState
            ) {
                NetworkBrowserScreenContent(
                    directories = directories,
                    files = files,
                    isGridMode = isGridMode,
                    gridColumns = gridColumns,
                    gridState = gridState,
                    onOpenDirectory = onOpenDirectory,
                    networkBrowserConnection = networkBrowserConnection,
                    onPlayFile = onPlayFile,
                    listState = listState,
                    showScrollbar = showScrollbar,
                    scrollbarAlpha = scrollbarAlpha
                )
            }
        }
    }
}

/**
 * Shows a link entry card and up to three recent stream entries below it. Playing a link
 * normalizes the text, ignores blank input, hides the keyboard, calls onPlayLink and clears the
 * field. Tapping a recent entry only copies its URL into the field.
 */
@Composable
fun StreamLinkSection(
    streamHistory: List<NetworkStreamEntryEntity>,
    isIndexing: Boolean,
    onPlayLink: (String) -> Unit,
    onDeleteMediaGroup: (MediaStreamGroup) -> Unit,
    onDeleteHistoryEntry: (NetworkStreamEntryEntity) -> Unit,
    onHistoryToggleLongPress: (NetworkStreamEntryEntity) -> Unit
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val streamLabel = stringResource(R.string.ui_play_stream)
    // rememberSaveable keeps the half-typed link when the configuration changes, for example on
    // rotation.
    val linkInput = rememberSaveable { mutableStateOf("") }
    fun playCurrentLink() {
        // The text is normalized before the blank check, so input that normalizes to blank is
        // ignored, the keyboard stays up and nothing is played.
        val trimmed = SharedUrlExtractor.normalizeInput(linkInput.value)
        if (trimmed.isBlank()) return
        keyboardController?.hide()
        onPlayLink(trimmed)
        linkInput.value = ""
    }
    val recentHistory = remember(
        streamHistory,
    ) {
        // Takes the first three entries in the order given by streamHistory. No sorting happens
        // here.
        streamHistory.take(3)
    }
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainer
            )
        ) {
            StreamLinkField(
                isIndexing = isIndexing,
                streamLabel = streamLabel,
                linkInput = linkInput,
                keyboardController = keyboardController,
                onPlayLink = { playCurrentLink() },
                context = context
            )
        }

        if (recentHistory.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Shared.Link,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Text(
                        text = stringResource(R.string.ui_recent_streams),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold
                    )
                }
                // A tap fills the field with the entry's source URL and does not start playback.
                // The user still confirms through the field's play action.
                recentHistory.forEach { entry ->
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                linkInput.value = entry.sourceUrl
                            },
                        shape = RoundedCornerShape(12.dp),
                        color = MaterialTheme.colorScheme.surfaceContainerLow
                    ) {
                        StreamEntryContent(
                            entry = entry,
                            onDeleteHistoryEntry = onDeleteHistoryEntry,
                            onHistoryToggleLongPress = onHistoryToggleLongPress,
                            onDeleteMediaGroup = onDeleteMediaGroup
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the sync panel with its default injected manager.
 */
@Composable
fun SyncPlayContent() {
    SyncplayPanel()
}

/**
 * Shows the sync connection form and state in a scrolling column. When no manager is passed, Koin
 * supplies one. Saved credentials are loaded once per manager instance and copied into five
 * editable states, with the port held as text. SyncplayItems reads the collected state and edits
 * those fields.
 */
@Composable
fun SyncplayPanel(viewModel: SyncplayManager = org.koin.compose.koinInject()) {
    val state by viewModel.state.collectAsState()
    // Keyed on the manager, so the credentials are read from the store again only when a different
    // manager instance is given.
    val saved = remember(viewModel) { viewModel.credentialsStore.load() }
    val host = remember(viewModel) { androidx.compose.runtime.mutableStateOf(saved.host) }
    // The port is kept as a string so the field can hold partial or empty input while the user
    // types.
    val portText = remember(viewModel) { androidx.compose.runtime.mutableStateOf(saved.port.toString()) }
    val username = remember(viewModel) { androidx.compose.runtime.mutableStateOf(saved.username) }
    val room = remember(viewModel) { androidx.compose.runtime.mutableStateOf(saved.room) }
    val password = remember(viewModel) { androidx.compose.runtime.mutableStateOf(saved.password) }

    val bottomNavHeight = com.torrivex.app.ui.browser.LocalNavigationBarHeight.current
        .takeIf { it.value > 0 } ?: 88.dp
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp, end = 16.dp, top = 12.dp,
            bottom = bottomNavHeight + 16.dp
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SyncplayItems(
            state = state,
            viewModel = viewModel,
            host = host,
            portText = portText,
            username = username,
            room = room,
            password = password
        )
    }
}

/**
 * Shows a full-height bottom sheet listing one group's files, with search, sort direction, a start
 * file and per-file actions. The file list is sorted by name, filtered by the query and then
 * reversed if descending order is chosen. The start file is the first file by name that has not
 * been viewed. The UI state is handed to TorrentDetailContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TorrentDetailSheet(
    group: MediaStreamGroup,
    viewedFileIndices: Set<Int>,
    onDismiss: () -> Unit,
    onPlayFile: (NetworkStreamEntryEntity) -> Unit,
    onDeleteFile: (NetworkStreamEntryEntity) -> Unit,
    onMarkViewed: (NetworkStreamEntryEntity) -> Unit,
    modifier: Modifier = Modifier
) {
    val files = group.files
    // Skipping the partial state makes the sheet open fully expanded instead of stopping at half
    // height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val context = LocalContext.current
    val showMarkUnviewedDialog = remember { mutableStateOf(false) }
    val searchQuery = remember { mutableStateOf("") }
    val isSearchExpanded = remember { mutableStateOf(false) }
    val isDescending = remember { mutableStateOf(false) }
    // The two picks use opposite preferences: the fallback image prefers the backdrop, and the
    // thumbnail prefers the poster.
    val fallbackBitmap = group.backdropUrl ?: group.posterUrl
    val thumbnailUrl = group.posterUrl ?: group.backdropUrl
    // The query is trimmed and compared case-insensitively with the name and path, and also with
    // the 1-based file number. For example, the query "3" matches the file with fileIndex 2, along
    // with any name or path that contains "3".
    val filteredFiles = remember(files, searchQuery.value, isDescending.value) {
        var sorted = files.sortedBy { it.fileName }
        if (searchQuery.value.isNotBlank()) {
            val query = searchQuery.value.trim()
            // Matches name, path or the 1-based file number
            sorted = sorted.filter { file ->
                file.fileName.contains(query, ignoreCase = true) ||
                file.filePath?.contains(query, ignoreCase = true) == true ||
                file.fileIndex?.let { (it + 1).toString() == query } == true
            }
        }
        if (isDescending.value) sorted.reversed() else sorted
    }
    // First file not yet viewed, else the first file
    val startFile = remember(files, viewedFileIndices) {
        // A file with no index is never in the viewed set, so it counts as not viewed. An empty
        // file list gives null.
        val sorted = files.sortedBy { it.fileName }
        sorted.firstOrNull { it.fileIndex !in viewedFileIndices }
            ?: sorted.firstOrNull()
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = null
    ) {
        TorrentDetailContent(
            context = context,
            showMarkUnviewedDialog = showMarkUnviewedDialog,
            isSearchExpanded = isSearchExpanded,
            isDescending = isDescending,
            searchQuery = searchQuery,
            startFile = startFile,
            group = group,
            thumbnailUrl = thumbnailUrl,
            fallbackBitmap = fallbackBitmap,
            filteredFiles = filteredFiles,
            viewedFileIndices = viewedFileIndices,
            onDismiss = onDismiss,
            onPlayFile = onPlayFile,
            onDeleteFile = onDeleteFile,
            onMarkViewed = onMarkViewed
        )
    }
}

/**
 * Shows groups as a full-width pager that moves to the next page every six seconds, with animated
 * dot indicators below it. Nothing is drawn for an empty list, and one group gets neither
 * auto-advance nor dots.
 */
@Composable
fun TorrentHeroBanner(
    mediaGroups: List<MediaStreamGroup>,
    onOpenGroup: (MediaStreamGroup) -> Unit,
    onDeleteGroup: (MediaStreamGroup) -> Unit,
    modifier: Modifier = Modifier
) {
    if (mediaGroups.isEmpty()) return
    // The page count is read through a lambda, so the pager sees the current list size on each
    // read.
    val pagerState = rememberPagerState(pageCount = { mediaGroups.size })
    // The loop restarts whenever the page count changes, so it always uses the current size. With
    // 3 groups on page 2, the next index is (2+1)%3 = 0 and the distance is (0-2+3)%3 = 1, so the
    // pager wraps back to the first page.
    LaunchedEffect(pagerState.pageCount) {
        if (mediaGroups.size > 1) {
            while (true) {
                kotlinx.coroutines.delay(6000)
                val nextIndex = (pagerState.currentPage + 1) % mediaGroups.size
                val distance = (nextIndex - pagerState.currentPage + mediaGroups.size) % mediaGroups.size
                if (distance != 0) pagerState.animateScrollToPage(nextIndex)
            }
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each page renders MpvConfOwnershipScreenContent with the whole list and its own page
        // index, plus the open and delete callbacks.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            pageSpacing = 16.dp
        ) { page ->
            MpvConfOwnershipScreenContent(
                mediaGroups = mediaGroups,
                onDeleteGroup = onDeleteGroup,
                onOpenGroup = onOpenGroup,
                page = page
            )
        }

        if (mediaGroups.size > 1) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                repeat(mediaGroups.size) { index ->
                    val isSelected = pagerState.currentPage == index
                    // The selected dot widens to 22dp and the others stay at 6dp. The spring has
                    // no bounce, so the width change does not overshoot.
                    val dotWidth by animateDpAsState(
                        targetValue = if (isSelected) 22.dp else 6.dp,
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioNoBouncy,
                            stiffness = Spring.StiffnessMediumLow
                        ),
                        label = "dotWidth"
                    )
                    val dotColor by androidx.compose.animation.animateColorAsState(
                        targetValue = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
                        label = "dotColor"
                    )
                    Box(
                        modifier = Modifier
                            .height(6.dp)
                            .width(dotWidth)
                            .clip(CircleShape)
                            .background(dotColor)
                    )
                }
            }
        }
    }
}

/**
 * Shows a 135dp poster tile that prefers the poster image and falls back to the backdrop. A tap
 * opens the group. A long press runs onDelete, and passing null turns the long press off.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TorrentPosterCard(
    group: MediaStreamGroup,
    onOpen: () -> Unit,
    onDelete: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val imageUrl = group.posterUrl ?: group.backdropUrl

    Card(
        modifier = modifier
            .width(135.dp)
            .clip(RoundedCornerShape(16.dp))
            .combinedClickable(onClick = onOpen, onLongClick = onDelete),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        PosterContent(group, imageUrl)
    }
}

/**
 * Shows a 240dp resume card whose height comes from the aspect ratio: 240 / 1.6842105 is about
 * 142.5dp. It prefers the backdrop image over the poster, which is the opposite of the poster
 * card.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TorrentResumeCard(
    file: NetworkStreamEntryEntity,
    onOpen: () -> Unit,
    onDelete: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val imageUrl = file.backdropUrl ?: file.posterUrl

    // shadow comes before clip, so the shadow draws outside the rounded shape instead of being cut
    // off by it.
    Card(
        modifier = modifier
            .width(240.dp)
            .aspectRatio(1.6842105f)
            .shadow(elevation = 6.dp, shape = RoundedCornerShape(18.dp))
            .clip(RoundedCornerShape(18.dp))
            .combinedClickable(onClick = onOpen, onLongClick = onDelete),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh)
    ) {
        ResumeContent(imageUrl, file)
    }
}

/**
 * Shows a title with an optional smaller subtitle under it. With fill set to false, the column
 * takes only the width its text needs, up to the room left in the row.
 */
@Composable
fun TorrentSectionHeader(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f, fill = false)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )
            // A null subtitle leaves out the second line entirely. An empty string still adds an
            // empty Text.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

// Viewed file indices are stored as a string set keyed by the torrent's info hash
fun loadViewedFileIndices(prefs: android.content.SharedPreferences, hash: String): Set<Int> {
    // A missing key returns an empty set, and a null result from the store is also turned into an
    // empty set.
    val raw = prefs.getStringSet(hash, emptySet()) ?: emptySet()
    // Entries that do not parse as integers are skipped. For example, the stored set {"0", "2",
    // "x"} gives {0, 2}.
    return raw.mapNotNull { it.toIntOrNull() }.toSet()
}

/** One list key per saved folder: its connection id and path. */
val ResolvedNetworkFolderBookmark.stableKey: String get() = "${connection.id}:${bookmark.path}"

/** [NetworkBrowserContent] in the compiled form its restart lambda calls (composer and flags passed on). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun NetworkBrowserContent(
    files: List<NetworkFile>, connection: NetworkConnection?, isLoading: Boolean, isRefreshing: MutableState<*>, loadError: String?,
    sortType: NetworkSortType, sortOrder: SortOrder, displayMode: MediaLayoutMode, useCustomGridColumns: Boolean, portraitColumns: Int,
    landscapeColumns: Int, videoOnly: Boolean, leadingText: String, onRefresh: Any, onOpenDirectory: (NetworkFile) -> Unit,
    onPlayFile: (NetworkFile) -> Unit, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int,
) = androidx.compose.runtime.invokeComposable(composer, changed, @Composable {
    // Passes the arguments to the main NetworkBrowserContent after casting isRefreshing and
    // onRefresh back to their real types. These casts are not checked here, so the caller must
    // pass a MutableState<Boolean> and a suspend () -> Unit.
    NetworkBrowserContent(files, connection, isLoading, isRefreshing as MutableState<Boolean>, loadError, sortType, sortOrder, displayMode,
        useCustomGridColumns, portraitColumns, landscapeColumns, videoOnly, leadingText, onRefresh as suspend () -> Unit, onOpenDirectory, onPlayFile, modifier)
})

/** [EmptyStateCard] in the compiled form its callers use: the caller's Composer and its flags follow the arguments. */
@JvmName("EmptyStateCardCompiled") // the composable's own JVM signature
fun EmptyStateCard(icon: AppIcon, title: String, description: String, composer: androidx.compose.runtime.Composer, changed: Int) {
    // The card call is wrapped in a composable lambda so it can run through the caller's Composer.
    val content: @Composable () -> Unit = { EmptyStateCard(icon, title, description) }
    // changed or 1 sets the lowest bit of the flags before they and the Composer are passed to
    // invokeComposable with the wrapped card.
    androidx.compose.runtime.invokeComposable(composer, changed or 1, content)
}
