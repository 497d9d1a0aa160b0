/*
 * Shows the history of played media, split into a video page and an audio page that a two-page
 * pager and a tab row switch between. Content builds the view model, splits its items by each
 * entry's isAudio flag, and creates the selection, FAB, dialog and scroll state that it hands to
 * RecentlyPlayedScreen_Contents, which lays out the tabs, dialogs and pages. RecentItemsContent
 * and RecentlyPlayedCell render one such list as grid cells or column rows. Two effects keep the
 * pager's settled page and currentMediaType in step. Deletions go through the selection manager's
 * onDelete, which adds up the view model's counts, and playRecentVideo either plays an entry or
 * drops a vanished local file from the history.
 */
package com.torrivex.app.ui.browser.recentlyplayed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FloatingActionButtonMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import com.torrivex.app.ui.browser.folderlist.FolderListScreenLambda76
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.LocalNavigationBarHeight
import com.torrivex.app.ui.browser.NavigationBarSelectionEffect
import com.torrivex.app.ui.browser.components.CustomAppBar
import com.torrivex.app.ui.browser.fab.FabMenu_Direct
import com.torrivex.app.ui.browser.fab.FabScrollHelper
import com.torrivex.app.ui.browser.sheets.PlayLinkSheet
import com.torrivex.app.ui.browser.selection.SelectionTopBar
import com.torrivex.app.ui.browser.selection.rememberSelectionManager
import com.torrivex.app.ui.player.MPVActivity
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.NavigationBackHandler
import com.torrivex.app.ui.utils.rememberTabNavigation
import com.torrivex.app.utils.media.MediaUtils
import com.torrivex.app.utils.media.OpenDocumentTreeContract
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject
import android.content.res.Configuration
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.ui.browser.cards.FolderCard
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.theme.AppMotion
import com.torrivex.app.ui.browser.components.ExpressiveScrollBar
import com.torrivex.app.ui.components.pullrefresh.PullRefreshBox
import com.torrivex.app.ui.icons.Icons as AppIcons
import com.torrivex.app.ui.utils.calculateResponsiveGridSpans
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.ui.browser.dialogs.VideoCompressorOverlayLambda116
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.ui.utils.NavigationPager
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

@Serializable
object RecentlyPlayedScreen : Screen {

    /**
     * The opt-ins cover the experimental APIs used below, such as FloatingActionButtonMenu and the
     * titleLargeEmphasized style.
     */
    @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val backStack = LocalBackStack.current
        // The view model is given the application context rather than the activity, so it does not
        // keep the activity alive across configuration changes.
        val application = context.applicationContext as Application
        // The initializer runs only when the owner's ViewModelStore has no instance yet, so
        // recompositions and rotations reuse the same view model and its loaded history.
        val vm: RecentlyPlayedViewModel = viewModel(
            factory = viewModelFactory {
                initializer { RecentlyPlayedViewModel(application) }
            }
        )
        // Each emission of either flow triggers a recomposition, and the two filtered lists below
        // are recomputed from the new list.
        val recentItems by vm.recentItems.collectAsState()
        val isLoading by vm.isLoading.collectAsState()
        // rememberSaveable keeps the chosen tab across rotation and process recreation. The
        // ordinal doubles as the pager page index, so the two pages correspond to the first two
        // MediaLibraryType entries.
        var currentMediaType by rememberSaveable { mutableStateOf(MediaLibraryType.Video) }

        // The when has no else branch, so as an expression it compiles only if these two cases
        // cover every RecentlyPlayedItem. Together with the audio filter below, this puts each
        // entry in exactly one of the two lists.
        val videoItems = remember(recentItems) {
            recentItems.filter {
                val isAudio = when (it) {
                    is RecentlyPlayedItem.VideoItem -> it.video.isAudio
                    is RecentlyPlayedItem.PlaylistItem -> it.playlist.isAudio
                }
                !isAudio
            }
        }
        // The complement of videoItems. It is keyed on the same list instance, so both lists are
        // rebuilt together when the view model emits.
        val audioVisibleItems = remember(recentItems) {
            recentItems.filter {
                when (it) {
                    is RecentlyPlayedItem.VideoItem -> it.video.isAudio
                    is RecentlyPlayedItem.PlaylistItem -> it.playlist.isAudio
                }
            }
        }
        // The selection manager, the top bar actions and the FAB all work on this list. Select-all
        // and the empty checks therefore concern only the tab that is showing.
        val visible = if (currentMediaType == MediaLibraryType.Audio) audioVisibleItems else videoItems
        // These dialog flags are saveable, so an open dialog survives rotation. The FAB flags
        // below use plain remember and reset instead.
        val showClearHistoryDialog = rememberSaveable { mutableStateOf(false) }
        val showInfoDialog = rememberSaveable { mutableStateOf(false) }

        // Preferences
        val advancedPreferences = koinInject<AdvancedPreferences>()
        val appearancePreferences = koinInject<AppearancePreferences>()
        val enableRecentlyPlayed by advancedPreferences.enableRecentlyPlayed.collectAsState()
        val showQuickPlayFab by appearancePreferences.showQuickPlayFab.collectAsState()
        // The State object is kept alongside the delegated value because FolderListScreenLambda76
        // takes the State itself, while the menu and content below read the Boolean.
        val quickPlayFabDirectState = appearancePreferences.quickPlayFabDirect.collectAsState()
        val quickPlayFabDirect by quickPlayFabDirectState

        val fabFooterPadding = LocalNavigationBarHeight.current
        // FabScrollHelper writes this flag as the visible list scrolls, and the FAB reads it.
        val fabVisible = remember { mutableStateOf(true) }

        val fabMenuExpanded = remember { mutableStateOf(false) }
        val showPlayLinkSheet = remember { mutableStateOf(false) }
        // The sheet is composed inline whenever the flag is set, and dismissing it clears the
        // flag, which removes it.
        if (showPlayLinkSheet.value) PlayLinkSheet(onDismiss = { showPlayLinkSheet.value = false })
        // Set when the folder picker is launched from the FAB menu. The resume effect in
        // RecentlyPlayedScreen_Contents reads it and clears it.
        val fabUseFolderCenterLauncher = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()

        // recentlyPlayedItemKey gives the manager its identity for each entry. onDelete returns
        // the summed (deleted, failed) counts. For example, 3 videos removed with 1 failure plus 2
        // playlists removed gives (5, 1). Only the video call receives deleteFromDevice.
        val selectionManager = rememberSelectionManager(
            items = visible,
            key = ::recentlyPlayedItemKey,
            onDelete = { itemsToDelete, deleteFromDevice ->
                var deleted = 0
                var failed = 0

                val videos = itemsToDelete.filterIsInstance<RecentlyPlayedItem.VideoItem>().map { it.video }
                val playlists = itemsToDelete.filterIsInstance<RecentlyPlayedItem.PlaylistItem>().map { it.playlist.id }

                if (videos.isNotEmpty()) {
                    // Each view model call is made only when its group is non-empty, so a
                    // selection made up only of playlists never reaches the video deletion.
                    val (vDel, vFail) = vm.deleteVideosFromHistory(videos, deleteFromDevice)
                    deleted += vDel
                    failed += vFail
                }
                if (playlists.isNotEmpty()) {
                    val (pDel, pFail) = vm.deletePlaylistsFromHistory(playlists)
                    deleted += pDel
                    failed += pFail
                }
                Pair(deleted, failed)
            },
            onRename = null,
            onOperationComplete = { }
        )

        NavigationBarSelectionEffect(selectionManager.isInSelectionMode)

        // Handle back press when selection mode is active or menu is expanded
        val isBackEnabled = selectionManager.isInSelectionMode || fabMenuExpanded.value
        // The handler is enabled only while selecting or while the menu is open. Each press undoes
        // one of them, selection first. With neither active, back falls through to the default
        // handling.
        NavigationBackHandler(
            enabled = isBackEnabled,
            onBack = {
                when {
                    selectionManager.isInSelectionMode -> selectionManager.clear()
                    fabMenuExpanded.value -> fabMenuExpanded.value = false
                }
            }
        )
        // A null uri, as from a cancelled picker, does nothing. Otherwise the persistable read
        // grant keeps access to the chosen tree beyond this session, and the tree uri is handed to
        // MPVActivity as ACTION_VIEW data.
        val folderPicker =
            rememberLauncherForActivityResult(OpenDocumentTreeContract(playFromFolderMode = true)) { uri: Uri? ->
                uri?.let {
                    context.contentResolver.takePersistableUriPermission(
                        it,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    val intent = Intent(context, MPVActivity::class.java).apply {
                        action = Intent.ACTION_VIEW
                        setData(it)
                    }
                    context.startActivity(intent)
                }
            }

        // Each tab owns its own list and grid state, so switching tabs keeps each page's scroll
        // position. They use plain remember, so positions reset on recreation.
        val videoListState = remember { LazyListState() }
        val videoGridState = remember { LazyGridState() }
        val audioListState = remember { LazyListState() }
        val audioGridState = remember { LazyGridState() }

        val listState = if (currentMediaType == MediaLibraryType.Audio) audioListState else videoListState
        val gridState = if (currentMediaType == MediaLibraryType.Audio) audioGridState else videoGridState

        // Show/hide FAB based on scroll direction (FabScrollHelper) and menu expanded state
        val browserPreferences = koinInject<BrowserPreferences>()
        val layoutMode by browserPreferences.mediaLayoutMode.collectAsState()
        // In list mode no grid state is passed, so the FAB tracking follows only the list state of
        // the current tab.
        val currentGridState = if (layoutMode == MediaLayoutMode.GRID) gridState else null

        FabScrollHelper.trackScrollForFabVisibility(
            listState = listState,
            gridState = currentGridState,
            isFabVisible = fabVisible,
            expanded = fabMenuExpanded.value,
            onExpandedChange = { fabMenuExpanded.value = it }
        )

        // pageCount is fixed at 2, and the initial page comes from the saved tab, so a restored
        // screen opens on the same page.
        val pagerState =
            rememberPagerState(initialPage = currentMediaType.ordinal, pageCount = { 2 })
        val tabNavigation = rememberTabNavigation(pagerState)

        // The effect restarts whenever the settled page or the scrolling flag changes, but it acts
        // only once scrolling has stopped. For example, while swiping from page 0 to 1 nothing
        // happens; when the pager settles on 1, the type becomes entries[1]. The selection is
        // cleared before the switch, so a selection never spans both lists.
        LaunchedEffect(pagerState.settledPage, pagerState.isScrollInProgress) {
            if (!pagerState.isScrollInProgress) {
                val newType = MediaLibraryType.entries[pagerState.settledPage]
                if (newType != currentMediaType) {
                    selectionManager.clear()
                    currentMediaType = newType
                }
            }
        }

        // This is the reverse direction: a type change, including one restored from saved state,
        // asks tabNavigation for the matching page. After a swipe the pager is already on that
        // page.
        LaunchedEffect(currentMediaType) {
            tabNavigation(currentMediaType.ordinal)
        }

        // AnimatedContent is keyed on the selection flag, so entering or leaving selection mode
        // cross-fades between the selection bar and the normal app bar.
        val topBarContent: @Composable () -> Unit = {
            AnimatedContent(
                targetState = selectionManager.isInSelectionMode,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "selection_mode_top_bar"
            ) { inSelectionMode ->
                if (inSelectionMode) {
                    // The all-selected check and select-all both use the visible list's size and
                    // items, so they never count entries from the other tab.
                    SelectionTopBar(
                        selectedCount = selectionManager.selectedCount,
                        isAllSelected = selectionManager.isAllSelected(visible.size),
                        onSelectAll = { selectionManager.selectAll(visible) },
                        onDelete = { selectionManager.requestDelete() },
                        onClear = { selectionManager.clear() }
                    )
                } else {
                    // The title stays on one line with an ellipsis. The navigation icon pops the
                    // last back stack entry with removeLastOrNull.
                    CustomAppBar(
                        title = {
                            Text(
                                text = stringResource(R.string.recently_played),
                                style = MaterialTheme.typography.titleLargeEmphasized,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        },
                        actions = {
                            if (visible.isNotEmpty()) {
                                // These actions appear only when the current tab has entries. The
                                // sweep icon opens the confirmation dialog rather than clearing
                                // anything directly.
                                IconButton(onClick = { showClearHistoryDialog.value = true }) {
                                    Icon(
                                        Icons.Default.DeleteSweep,
                                        contentDescription = stringResource(R.string.clear_history)
                                    )
                                }
                                // This enters selection mode with nothing selected yet, leaving
                                // the user to pick rows.
                                IconButton(onClick = { selectionManager.enterSelectionMode() }) {
                                    Icon(
                                        Icons.Default.SelectAll,
                                        contentDescription = stringResource(R.string.select)
                                    )
                                }
                            }
                        },
                        navigationIcon = {
                            IconButton(onClick = { backStack.removeLastOrNull() }) {
                                Icon(
                                    Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = stringResource(R.string.cd_navigate_back)
                                )
                            }
                        }
                    )
                }
            }
        }

        // The FAB button shows only when the preference is on, no selection is active, the scroll
        // helper reports it visible, and the tab has entries. Its bottom padding is the navigation
        // bar height less 16dp, floored at zero: 80dp gives 64dp, 10dp gives 0dp. The menu never
        // expands in direct mode. Picking a file launches the folder picker with null input and
        // sets fabUseFolderCenterLauncher.
        Scaffold(
            topBar = topBarContent,
            floatingActionButton = {
                val showQuickPlayFabBtn =
                    showQuickPlayFab && !selectionManager.isInSelectionMode && fabVisible.value && visible.isNotEmpty()
                val quickPlayFabBottomPadding = (fabFooterPadding - 16.dp).coerceAtLeast(0.dp)
                FloatingActionButtonMenu(
                    modifier = Modifier.padding(bottom = quickPlayFabBottomPadding),
                    expanded = fabMenuExpanded.value && !quickPlayFabDirect,
                    button = {
                        // The first commit's button: the quick-play toggle in its tooltip (FolderListScreenLambda76, id 4).
                        FolderListScreenLambda76(fabMenuExpanded, quickPlayFabDirectState, showQuickPlayFabBtn, coroutineScope, context, 4)(currentComposer, 0)
                    },
                    content = {
                        FabMenu_Direct(
                            quickPlayFab = quickPlayFabDirect,
                            expanded = fabMenuExpanded,
                            coroutineScope = coroutineScope,
                            context = context,
                            onDirectSelectFile = {
                                folderPicker.launch(null)
                                fabUseFolderCenterLauncher.value = true
                            },
                            onOpenLink = { showPlayLinkSheet.value = true }
                        )
                    }
                )
            }
        ) { padding ->
            RecentlyPlayedScreen_Contents(
                showClearHistoryDialog = showClearHistoryDialog,
                selectionManager = selectionManager,
                showInfoDialog = showInfoDialog,
                fabUseFolderCenterLauncher = fabUseFolderCenterLauncher,
                context = context,
                onFabCollapse = { result ->
                    if (result.resultCode == Activity.RESULT_CANCELED) {
                        // Only a cancelled result collapses the menu, and the resume effect in
                        // RecentlyPlayedScreen_Contents sends exactly such a result.
                        fabMenuExpanded.value = false
                    }
                },
                enableRecentlyPlayed = enableRecentlyPlayed,
                currentMediaType = currentMediaType,
                pagerState = pagerState,
                isLoading = isLoading,
                recentItems = recentItems,
                audioVisibleItems = audioVisibleItems,
                videoItems = videoItems,
                audioListState = audioListState,
                videoListState = videoListState,
                audioGridState = audioGridState,
                videoGridState = videoGridState,
                coroutineScope = coroutineScope,
                vm = vm,
                backStack = backStack,
                modifier = Modifier.padding(padding),
                quickPlayFabDirect = quickPlayFabDirect
            )
        }
    }

    /** The value of the quick-play direct-mode preference state (Content's own delegate getter holds the JVM name). */
    @JvmName("quickPlayFabDirectValue")
    fun `Content$lambda$11`(state: State<Boolean>): Boolean = state.value
}

/**
 * Renders one history list. The grid-or-column choice comes from the layout preference, not from
 * isGridLayout. isGridLayout only sets card widths and square thumbnail sizes, and isListView only
 * picks the bottom content padding.
 */
@Composable
fun RecentItemsContent(
    list: List<RecentlyPlayedItem>,
    manager: SelectionManager,
    onVideoClick: (Video) -> Unit,
    onPlaylistClick: suspend (RecentlyPlayedItem.PlaylistItem) -> Unit,
    modifier: Modifier,
    isListView: Boolean,
    isGridLayout: Boolean,
    listState: LazyListState,
    gridState: LazyGridState
) {
    // Preferences and the thumbnail repository are resolved from Koin on each composition of this
    // function.
    val gesturePreferences = koinInject<GesturePreferences>()
    val browserPreferences = koinInject<BrowserPreferences>()
    val appearancePreferences = koinInject<AppearancePreferences>()
    val thumbnailRepository = koinInject<ThumbnailRepository>()
    val density = LocalDensity.current

    // Collect preferences as state so the cards update when a setting changes.
    val tapToSelect by gesturePreferences.tapThumbnailToSelect.collectAsState()
    // Each preference is collected as state, so toggling a display option recomposes the cards
    // with a new config.
    val showSubtitleColumn by browserPreferences.showSubtitleIndicator.collectAsState()
    val videoThumbnailsEnabled by browserPreferences.showVideoThumbnails.collectAsState()
    val unlimitedNameLines by appearancePreferences.unlimitedNameLines.collectAsState()
    val showSizeChip by browserPreferences.showSizeChip.collectAsState()
    val showResolutionChip by browserPreferences.showResolutionChip.collectAsState()
    val showFramerateInResolution by browserPreferences.showFramerateInResolution.collectAsState()
    val showProgressBar by browserPreferences.showProgressBar.collectAsState()
    val showDateChip by browserPreferences.showDateChip.collectAsState()
    val showCodecSupportIndicator by browserPreferences.showCodecSupportIndicator.collectAsState()
    val showUnplayedOldVideoLabel by appearancePreferences.showUnplayedOldVideoLabel.collectAsState()
    val unplayedOldVideoDays by appearancePreferences.unplayedOldVideoDays.collectAsState()
    val mediaLayoutMode by browserPreferences.mediaLayoutMode.collectAsState()
    val showExtensionChip by browserPreferences.showExtensionField.collectAsState()
    val showDurationChip by browserPreferences.showDurationField.collectAsState()

    val centerGridTitles by browserPreferences.centerGridTitles.collectAsState()
    val thumbnailQuality by browserPreferences.thumbnailQuality.collectAsState()
    val manualGridColumnsEnabled by browserPreferences.manualGridColumnsEnabled.collectAsState()
    // The manual column counts are chosen by orientation below and apply only when manual columns
    // are enabled.
    val manualGridColumnsPortrait by browserPreferences.videoGridColumnsPortrait.collectAsState()
    val manualGridColumnsLandscape by browserPreferences.videoGridColumnsLandscape.collectAsState()
    val musicCoverArtSize by browserPreferences.musicCoverArtSize.collectAsState()

    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val screenWidthDp = configuration.screenWidthDp
    // This subtracts 16 and 2 from the screen width before dividing. On a 411dp-wide screen it
    // gives 393.
    val totalUsableWidthDp = screenWidthDp - 16f - 2f

    // Calculate column count for sizing
    val numColumns = if (isLandscape) manualGridColumnsLandscape else manualGridColumnsPortrait
    // Manual mode uses the orientation's count, raised to at least 1. Automatic mode floors the
    // usable width divided by 130. For example, (411 - 18) / 130 = 3.02 gives 3, and a 120dp width
    // gives 0, which is raised to 1. This count only sizes thumbnail requests; the grid's own
    // columns come from calculateResponsiveGridSpans.
    val computedColumns = if (manualGridColumnsEnabled) {
        numColumns.coerceAtLeast(1)
    } else {
        (totalUsableWidthDp / 130f).toInt().coerceAtLeast(1)
    }

    val isGridMode = mediaLayoutMode == MediaLayoutMode.GRID
    val coroutineScope = rememberCoroutineScope()
    val isRefreshing = remember { mutableStateOf(false) }

    // In grid mode the width is the screen width split across the computed columns. Otherwise it
    // is the cover art size when isGridLayout is set, or 160dp. The result is converted to pixels.
    // For example, 411 / 3 = 137dp at density 2.625 is 359.6, which rounds to 360px.
    val cardWidthPx = with(density) {
        (if (isGridMode) (screenWidthDp.toFloat() / computedColumns.toFloat()) else (if (isGridLayout) musicCoverArtSize.toFloat() else 160f)).dp.roundToPx()
    }
    // The height is the width at a 16:9 ratio, truncated. For example, 360px gives 202.5, which
    // becomes 202.
    val cardHeightPx = (cardWidthPx / (16f / 9f)).toInt()

    // The config is rebuilt only when one of these fourteen values changes, so cards do not
    // receive a new object on every recomposition.
    val cardConfig = remember(
        unlimitedNameLines,
        videoThumbnailsEnabled,
        showSizeChip,
        showResolutionChip,
        showFramerateInResolution,
        showCodecSupportIndicator,
        showProgressBar,
        showDateChip,
        showUnplayedOldVideoLabel,
        unplayedOldVideoDays,
        showExtensionChip,
        showDurationChip,
        centerGridTitles,
        thumbnailQuality
    ) {
        // Arguments are positional, so their order must match VideoCardUiConfig's parameters.
        // Swapping two of the Boolean flags would still compile.
        VideoCardUiConfig(
            unlimitedNameLines,
            videoThumbnailsEnabled,
            showSizeChip,
            showResolutionChip,
            showFramerateInResolution,
            showCodecSupportIndicator,
            showProgressBar,
            showDateChip,
            showUnplayedOldVideoLabel,
            unplayedOldVideoDays,
            showExtensionChip,
            showDurationChip,
            centerGridTitles,
            thumbnailQuality
        )
    }

    // Playlist entries are left out, since only videos have thumbnails generated here.
    val videosToGenerate = remember(list) {
        list.filterIsInstance<RecentlyPlayedItem.VideoItem>().map { it.video }
    }

    // Generation restarts when thumbnails are toggled, the card size changes, or the number of
    // entries changes. It is skipped when thumbnails are off or the list holds no videos, and the
    // requests are grouped under the "recently_played" name.
    LaunchedEffect(videoThumbnailsEnabled, cardWidthPx, cardHeightPx, list.size) {
        if (videoThumbnailsEnabled && videosToGenerate.isNotEmpty()) {
            thumbnailRepository.startFolderThumbnailGeneration(
                cardWidthPx,
                cardHeightPx,
                "recently_played",
                list.filterIsInstance<RecentlyPlayedItem.VideoItem>().map { it.video }
            )
        }
    }

    val totalItemsCount = list.size
    // The scrollbar is wanted only above 20 entries: 21 entries target alpha 1, and 20 target 0.
    val isScrollbarVisible = totalItemsCount > 20
    val animatedScrollAlpha by animateFloatAsState(
        targetValue = if (isScrollbarVisible) 1f else 0f,
        animationSpec = spring(dampingRatio = AppMotion.Effect.Alpha.dampingRatio, stiffness = AppMotion.Effect.Alpha.stiffness),
        label = "scrollbarAlpha"
    )

    // The same list state is passed in both layout modes, including when the grid is what scrolls.
    PullRefreshBox(
        state = isRefreshing,
        onRefresh = {},
        modifier = modifier.fillMaxSize(),
        listState = listState
    ) {
        // BoxWithConstraints supplies maxWidth, from which the grid's span count is computed,
        // independent of computedColumns above.
        if (isGridMode) {
            val navigationBarHeight = LocalNavigationBarHeight.current
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                val responsiveSpans = calculateResponsiveGridSpans(maxWidth)
                // The bottom padding is 88dp for a list view, otherwise the navigation bar height,
                // so the last row can scroll clear of whatever overlaps the bottom.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(responsiveSpans.spans),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(start = 8.dp, end = 8.dp, top = 0.dp, bottom = if (isListView) 88.dp else navigationBarHeight),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Grid cells pass no thumbnail size, leaving sizing to the card.
                    items(list.size) { index ->
                        RecentlyPlayedCell(
                            item = list[index],
                            manager = manager,
                            onVideoClick = onVideoClick,
                            onPlaylistClick = onPlaylistClick,
                            cardConfig = cardConfig,
                            coroutineScope = coroutineScope,
                            tapToSelect = tapToSelect,
                            showSubtitleIndicator = showSubtitleColumn,
                            thumbnailSizePx = null
                        )
                    }
                }
                // The bar is composed only while more than 20 entries exist and the animated alpha
                // has passed 0.01, so it fades in from transparent. The label is the file name
                // after the last slash, or the playlist's name.
                if (isScrollbarVisible && animatedScrollAlpha > 0.01f) {
                    ExpressiveScrollBar(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(top = 6.dp, end = 2.dp, bottom = navigationBarHeight + 6.dp)
                            .graphicsLayer { alpha = animatedScrollAlpha },
                        gridState = gridState,
                        indexLabel = { index ->
                            when (val entry = list.getOrNull(index)) {
                                is RecentlyPlayedItem.VideoItem -> entry.video.path.substringAfterLast('/')
                                is RecentlyPlayedItem.PlaylistItem -> entry.playlist.name
                                // getOrNull returns null for an index past the end, so such a
                                // position gets no label instead of throwing.
                                null -> null
                            }
                        }
                    )
                }
            }
        } else {
            // The column branch mirrors the grid branch but scrolls with listState.
            val navigationBarHeight = LocalNavigationBarHeight.current
            Box(modifier = Modifier.fillMaxSize()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(start = 8.dp, end = 8.dp, top = 0.dp, bottom = if (isListView) 88.dp else navigationBarHeight)
                ) {
                    // Unlike the grid, this column passes key and contentType functions, both
                    // built by MainScreenLambda1 from the same list. When isGridLayout is set,
                    // each row gets a square thumbnail of the cover art size in pixels.
                    items(
                        count = list.size,
                        // The first commit's merged key and content type of the history rows.
                        key = com.torrivex.app.ui.browser.MainScreenLambda1(list, 23) as (Int) -> Any,
                        contentType = com.torrivex.app.ui.browser.MainScreenLambda1(list, 24)
                    ) { index ->
                        RecentlyPlayedCell(
                            item = list[index],
                            manager = manager,
                            onVideoClick = onVideoClick,
                            onPlaylistClick = onPlaylistClick,
                            cardConfig = cardConfig,
                            coroutineScope = coroutineScope,
                            tapToSelect = tapToSelect,
                            showSubtitleIndicator = showSubtitleColumn,
                            thumbnailSizePx = if (isGridLayout) with(density) { musicCoverArtSize.dp.roundToPx() } else null
                        )
                    }
                }
                // This is the same fading scrollbar as the grid branch, driven by the column's
                // list state.
                if (isScrollbarVisible && animatedScrollAlpha > 0.01f) {
                    ExpressiveScrollBar(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(top = 6.dp, end = 2.dp, bottom = navigationBarHeight + 6.dp)
                            .graphicsLayer { alpha = animatedScrollAlpha },
                        listState = listState,
                        indexLabel = { index ->
                            when (val entry = list.getOrNull(index)) {
                                is RecentlyPlayedItem.VideoItem -> entry.video.path.substringAfterLast('/')
                                is RecentlyPlayedItem.PlaylistItem -> entry.playlist.name
                                null -> null
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Dispatches one entry to VideoCard or FolderCard. In selection mode a tap toggles the entry;
 * otherwise a video plays through onVideoClick and a playlist opens through onPlaylistClick.
 */
@Composable
private fun RecentlyPlayedCell(
    item: RecentlyPlayedItem,
    manager: SelectionManager,
    onVideoClick: (Video) -> Unit,
    onPlaylistClick: suspend (RecentlyPlayedItem.PlaylistItem) -> Unit,
    cardConfig: VideoCardUiConfig,
    coroutineScope: CoroutineScope,
    tapToSelect: Boolean,
    showSubtitleIndicator: Boolean,
    thumbnailSizePx: Int?
) {
    when (item) {
        is RecentlyPlayedItem.VideoItem -> {
            val video = item.video
            // With tap-to-select on, a thumbnail tap toggles the entry even when no selection is
            // active, while a tap on the rest of the card still plays it.
            val isSelected = manager.isSelected(item)
            // With tap-to-select the thumbnail always toggles selection
            val onThumbClick: () -> Unit = if (tapToSelect) {
                { manager.toggle(item) }
            } else {
                { if (manager.isInSelectionMode()) manager.toggle(item) else onVideoClick(item.video) }
            }
            // Width and height both receive thumbnailSizePx, so a given size makes the thumbnail
            // square, and null leaves the size to the card.
            VideoCard(
                video = video,
                onClick = { if (manager.isInSelectionMode()) manager.toggle(item) else onVideoClick(item.video) },
                onLongClick = { manager.handleLongClick(item) },
                selected = isSelected,
                onThumbClick = onThumbClick,
                thumbnailWidthPx = thumbnailSizePx,
                thumbnailHeightPx = thumbnailSizePx,
                showSubtitleIndicator = showSubtitleIndicator,
                config = cardConfig
            )
        }
        is RecentlyPlayedItem.PlaylistItem -> {
            val playlist = item.playlist
            // The playlist is shown through a VideoFolder built on the spot: the id becomes the
            // bucket id, with an empty path and zero size and duration. updatedAt is divided by
            // 1000 for lastModified; for example, 5000 gives 5.
            val folder = VideoFolder(
                bucketId = playlist.id.toString(),
                name = playlist.name,
                path = "",
                videoCount = item.videoCount,
                totalSize = 0L,
                totalDuration = 0L,
                lastModified = playlist.updatedAt / 1000
            )
            val isSelected = manager.isSelected(item)
            // onPlaylistClick is a suspend function, so taps launch it in this composition's
            // coroutine scope. For thumbnail taps, tap-to-select is checked before selection mode.
            FolderCard(
                folder = folder,
                onClick = {
                    if (manager.isInSelectionMode()) manager.toggle(item)
                    else coroutineScope.launch { onPlaylistClick(item) }
                },
                onLongClick = { manager.handleLongClick(item) },
                selected = isSelected,
                onThumbClick = {
                    if (tapToSelect) manager.toggle(item)
                    else if (manager.isInSelectionMode()) manager.toggle(item)
                    else coroutineScope.launch { onPlaylistClick(item) }
                },
                useCustomIcon = true,
                customIcon = AppIcons.Shared.PlayArrow
            )
        }
    }
}

/** Treats blank or generic stream names as having no name. */
fun isGenericStreamName(name: String?): Boolean =
    name.isNullOrBlank() || name.trim().lowercase(Locale.ROOT) in RecentlyPlayedViewModel.GENERIC_STREAM_NAMES

/**
 * The timestamp and path in the key keep two plays of the same id apart, and the prefixes keep a
 * video and a playlist with equal ids apart. For example, video id 7 played at 100 from /a/b.mp4
 * gives "video_7_100_/a/b.mp4".
 */
fun recentlyPlayedItemKey(item: RecentlyPlayedItem): String = when (item) {
    is RecentlyPlayedItem.VideoItem -> "video_${item.video.id}_${item.timestamp}_${item.video.path}"
    is RecentlyPlayedItem.PlaylistItem -> "playlist_${item.playlist.id}_${item.timestamp}_${item.mostRecentVideoPath}"
}

/**
 * The body of the recently played screen under its top bar: a Video / Audio tab row over the pager
 * of the two lists, the loading and empty states, the clear-history confirmation and the
 * history-off notice. A playlist tap opens its detail screen.
 */
@Composable
fun RecentlyPlayedScreen_Contents(
    showClearHistoryDialog: MutableState<Boolean>,
    selectionManager: SelectionManager,
    showInfoDialog: MutableState<Boolean>,
    fabUseFolderCenterLauncher: MutableState<Boolean>,
    context: Context,
    onFabCollapse: (ActivityResult) -> Unit,
    enableRecentlyPlayed: Boolean,
    currentMediaType: MediaLibraryType,
    pagerState: PagerState,
    isLoading: Boolean,
    recentItems: List<RecentlyPlayedItem>,
    audioVisibleItems: List<RecentlyPlayedItem>,
    videoItems: List<RecentlyPlayedItem>,
    audioListState: LazyListState,
    videoListState: LazyListState,
    audioGridState: LazyGridState,
    videoGridState: LazyGridState,
    coroutineScope: CoroutineScope,
    vm: RecentlyPlayedViewModel,
    backStack: NavBackStack<NavKey>,
    modifier: Modifier,
    quickPlayFabDirect: Boolean,
) {
    // The folder picker started from the FAB menu has returned: the menu closes as on a cancel.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // The effect runs on every resume but acts only while the flag is set. Clearing the flag
        // first means later resumes do nothing until the picker is launched again.
        if (fabUseFolderCenterLauncher.value) {
            fabUseFolderCenterLauncher.value = false
            onFabCollapse(ActivityResult(Activity.RESULT_CANCELED, null))
        }
    }

    // Confirming clears the selection before the history is wiped, so no selected key refers to a
    // removed row. refresh runs after clearAll in the same coroutine, so the reload sees the
    // emptied table.
    if (showClearHistoryDialog.value) {
        AlertDialog(
            onDismissRequest = { showClearHistoryDialog.value = false },
            title = { Text(stringResource(R.string.clear_history)) },
            text = { Text(stringResource(R.string.clear_history_confirm)) },
            confirmButton = {
                TextButton(onClick = {
                    showClearHistoryDialog.value = false
                    selectionManager.clear()
                    coroutineScope.launch {
                        vm.recentlyPlayedRepository.recentlyPlayedDao.clearAll()
                        vm.refresh()
                    }
                }) { Text(stringResource(R.string.clear_history)) }
            },
            dismissButton = {
                TextButton(onClick = { showClearHistoryDialog.value = false }) { Text(stringResource(android.R.string.cancel)) }
            },
        )
    }
    // An informational dialog about the history setting, with only an OK button that closes it.
    if (showInfoDialog.value) {
        AlertDialog(
            onDismissRequest = { showInfoDialog.value = false },
            title = { Text(stringResource(R.string.pref_advanced_enable_recently_played_title)) },
            text = { Text(stringResource(R.string.pref_advanced_enable_recently_played_summary)) },
            confirmButton = { TextButton(onClick = { showInfoDialog.value = false }) { Text(stringResource(android.R.string.ok)) } },
        )
    }

    // The dialogs above are composed before this early return, so the info dialog opened from this
    // notice still appears while history is off. No tabs or pager are built in this state.
    if (!enableRecentlyPlayed) {
        Column(
            modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.recently_played_disabled), textAlign = TextAlign.Center)
            TextButton(onClick = { showInfoDialog.value = true }) { Text(stringResource(R.string.pref_advanced_enable_recently_played_title)) }
        }
        return
    }

    // Tab taps only animate the pager. The settled-page effect in Content then updates
    // currentMediaType and clears the selection.
    Column(modifier.fillMaxSize()) {
        PrimaryTabRow(selectedTabIndex = currentMediaType.ordinal) {
            MediaLibraryType.entries.forEach { type ->
                Tab(
                    selected = type == currentMediaType,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(type.ordinal) } },
                    text = { Text(stringResource(if (type == MediaLibraryType.Audio) R.string.ui_music else R.string.ui_videos)) },
                )
            }
        }
        // weight(1f) gives the pager all the height left below the tab row, and each page is built
        // by VideoCompressorOverlayLambda116 from the two lists and their scroll states.
        NavigationPager(pagerState, Modifier.weight(1f)) { page ->
            // The first commit's page: the list of the page's type or its empty notice; a video plays, a playlist opens its detail screen.
            VideoCompressorOverlayLambda116(audioVisibleItems, videoItems, audioListState, videoListState, audioGridState, videoGridState,
                selectionManager, coroutineScope, vm, context, backStack)(this, page, currentComposer, 0)
        }
    }
}

/** Plays a history entry; a local file that is gone is dropped from the history instead, with a notice. */
internal suspend fun playRecentVideo(video: Video, vm: RecentlyPlayedViewModel, context: Context) {
    // A blank path falls back to the uri's string form.
    val path = video.path.ifBlank { video.uri.toString() }
    val isLocal = !path.contains("://") || path.startsWith("file://", ignoreCase = true)
    // The file check runs on the IO dispatcher. An existing file that cannot be read counts as
    // missing too.
    val missing = isLocal && withContext(Dispatchers.IO) { File(path.removePrefix("file://")).let { !it.exists() || !it.canRead() } }
    if (missing) {
        // The row is deleted by the video's stored path, not by the uri fallback. The toast is
        // posted on the main dispatcher after the refresh.
        withContext(Dispatchers.IO) { vm.recentlyPlayedRepository.deleteByFilePath(video.path) }
        vm.refresh()
        withContext(Dispatchers.Main) { Toast.makeText(context, R.string.ui_recent_file_no_longer_exists, Toast.LENGTH_SHORT).show() }
    } else {
        // A present or non-local entry is handed to MediaUtils.playFile, tagged "recently_played".
        MediaUtils.playFile(video, context, "recently_played")
    }
}

/** [RecentItemsContent] in the compiled form its callers use: the caller's Composer and its flags follow the arguments. */
@JvmName("RecentItemsContentCompiled")
@Suppress("UNCHECKED_CAST")
fun RecentItemsContent(
    list: List<*>, manager: SelectionManager, onVideoClick: (Video) -> Unit, onPlaylistClick: Function2<*, *, *>, modifier: Modifier,
    isListView: Boolean, isGridLayout: Boolean, listState: LazyListState, gridState: LazyGridState, composer: androidx.compose.runtime.Composer, changed: Int,
) {
    // Both casts are unchecked. A list holding anything other than RecentlyPlayedItem fails only
    // when an element is read, not here.
    val content: @Composable () -> Unit = {
        RecentItemsContent(list as List<RecentlyPlayedItem>, manager, onVideoClick, onPlaylistClick as suspend (RecentlyPlayedItem.PlaylistItem) -> Unit,
            modifier, isListView, isGridLayout, listState, gridState)
    }
    // The content lambda is run in the caller's composer, with the caller's flags passed on after
    // setting their lowest bit.
    androidx.compose.runtime.invokeComposable(composer, changed or 1, content)
}
