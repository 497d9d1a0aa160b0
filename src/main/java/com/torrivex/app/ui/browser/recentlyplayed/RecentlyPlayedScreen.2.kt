package com.torrivex.app.ui.browser.recentlyplayed

import android.content.res.Configuration
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.ui.browser.cards.FolderCard
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.theme.AppMotion
import com.torrivex.app.ui.browser.LocalNavigationBarHeight
import com.torrivex.app.ui.browser.components.ExpressiveScrollBar
import com.torrivex.app.ui.components.pullrefresh.PullRefreshBox
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.utils.calculateResponsiveGridSpans
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import java.util.Locale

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
    val gesturePreferences = koinInject<GesturePreferences>()
    val browserPreferences = koinInject<BrowserPreferences>()
    val appearancePreferences = koinInject<AppearancePreferences>()
    val thumbnailRepository = koinInject<ThumbnailRepository>()
    val density = LocalDensity.current

    // Collect preferences as state so the cards update when a setting changes.
    val tapToSelect by gesturePreferences.tapThumbnailToSelect.collectAsState()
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
    val manualGridColumnsPortrait by browserPreferences.videoGridColumnsPortrait.collectAsState()
    val manualGridColumnsLandscape by browserPreferences.videoGridColumnsLandscape.collectAsState()
    val musicCoverArtSize by browserPreferences.musicCoverArtSize.collectAsState()

    val configuration = LocalConfiguration.current
    // Orientation picks which manual column count applies.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val screenWidthDp = configuration.screenWidthDp
    // Removes the 8dp start and end content padding plus 2dp more. For a 400dp screen, 382dp / 130
    // = 2.9, so 2 automatic columns.
    val totalUsableWidthDp = screenWidthDp - 16f - 2f

    // Calculate column count for sizing
    val numColumns = if (isLandscape) manualGridColumnsLandscape else manualGridColumnsPortrait
    // This count only sizes the thumbnails; the grid itself takes its spans from
    // calculateResponsiveGridSpans, so the two can differ. The floor of 1 keeps the width division
    // below from dividing by zero.
    val computedColumns = if (manualGridColumnsEnabled) {
        numColumns.coerceAtLeast(1)
    } else {
        (totalUsableWidthDp / 130f).toInt().coerceAtLeast(1)
    }

    val isGridMode = mediaLayoutMode == MediaLayoutMode.GRID
    val coroutineScope = rememberCoroutineScope()
    val isRefreshing = remember { mutableStateOf(false) }

    // In grid mode the full screen width is split by the computed columns, e.g. 400dp / 3 =
    // 133.3dp per card. Otherwise the music cover size is used when isGridLayout is set, else
    // 160dp.
    val cardWidthPx = with(density) {
        (if (isGridMode) (screenWidthDp.toFloat() / computedColumns.toFloat()) else (if (isGridLayout) musicCoverArtSize.toFloat() else 160f)).dp.roundToPx()
    }
    // Height follows a 16:9 frame and is truncated, e.g. 320px wide gives 180px.
    val cardHeightPx = (cardWidthPx / (16f / 9f)).toInt()

    // Rebuilt only when one of these display settings changes, so cards receive the same config
    // instance between unrelated recompositions.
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
        VideoCardUiConfig(
            unlimitedNameLines = unlimitedNameLines,
            showVideoThumbnails = videoThumbnailsEnabled,
            showSizeChip = showSizeChip,
            showResolutionChip = showResolutionChip,
            showFramerateInResolution = showFramerateInResolution,
            showCodecSupportIndicator = showCodecSupportIndicator,
            showProgressBar = showProgressBar,
            showDateChip = showDateChip,
            showUnplayedOldVideoLabel = showUnplayedOldVideoLabel,
            unplayedOldVideoDays = unplayedOldVideoDays,
            showExtensionChip = showExtensionChip,
            showDurationChip = showDurationChip,
            centerGridTitles = centerGridTitles,
            thumbnailQuality = thumbnailQuality
        )
    }

    // Recomputed only when the list instance changes. Playlist entries are dropped because only
    // videos get thumbnails.
    val videosToGenerate = remember(list) {
        list.filterIsInstance<RecentlyPlayedItem.VideoItem>().map { it.video }
    }

    // Keyed on list.size rather than on the list itself, so a new list of the same length does not
    // restart thumbnail generation. The card pixel size is a key, so rotating or changing the
    // column setting regenerates at the new size.
    LaunchedEffect(videoThumbnailsEnabled, cardWidthPx, cardHeightPx, list.size) {
        if (videoThumbnailsEnabled && videosToGenerate.isNotEmpty()) {
            // The request is made under the "recently_played" name with the current card pixel
            // size.
            thumbnailRepository.startFolderThumbnailGeneration(
                cardWidthPx,
                cardHeightPx,
                "recently_played",
                list.filterIsInstance<RecentlyPlayedItem.VideoItem>().map { it.video }
            )
        }
    }

    val totalItemsCount = list.size
    // The scrollbar only appears once there are more than 20 entries.
    val isScrollbarVisible = totalItemsCount > 20
    // Fades the scrollbar with the app's alpha spring instead of toggling it instantly.
    val animatedScrollAlpha by animateFloatAsState(
        targetValue = if (isScrollbarVisible) 1f else 0f,
        animationSpec = spring(dampingRatio = AppMotion.Effect.Alpha.dampingRatio, stiffness = AppMotion.Effect.Alpha.stiffness),
        label = "scrollbarAlpha"
    )

    PullRefreshBox(
        refreshing = isRefreshing,
        onRefresh = {},
        modifier = modifier.fillMaxSize(),
        state = listState
    ) {
        if (isGridMode) {
            val navigationBarHeight = LocalNavigationBarHeight.current
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                // Spans come from the measured width of this box, not the screen configuration.
                val responsiveSpans = calculateResponsiveGridSpans(maxWidth)
                LazyVerticalGrid(
                    columns = GridCells.Fixed(responsiveSpans.spans),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(start = 8.dp, end = 8.dp, top = 0.dp, bottom = if (isListView) 88.dp else navigationBarHeight),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Grid items get no key or content type, so cells are tracked by position.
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
                // The scrollbar is composed only while it should be visible and its faded alpha is
                // still above 0.01.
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
                                // An index past the end of the list yields no label rather than
                                // throwing.
                                null -> null
                            }
                        }
                    )
                }
            }
        } else {
            val navigationBarHeight = LocalNavigationBarHeight.current
            Box(modifier = Modifier.fillMaxSize()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(start = 8.dp, end = 8.dp, top = 0.dp, bottom = if (isListView) 88.dp else navigationBarHeight)
                ) {
                    items(
                        count = list.size,
                        key = { index -> recentlyPlayedItemKey(list[index]) },
                        contentType = { index -> if (list[index] is RecentlyPlayedItem.VideoItem) "video" else "playlist" }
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
            val isSelected = manager.isSelected(item)
            // With tap-to-select the thumbnail always toggles selection
            val onThumbClick: () -> Unit = if (tapToSelect) {
                { manager.toggle(item) }
            } else {
                { if (manager.isInSelectionMode()) manager.toggle(item) else onVideoClick(item.video) }
            }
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
            // FolderCard expects a VideoFolder, so the playlist is mapped onto one with an empty
            // path and zero size and duration. Dividing updatedAt by 1000 turns milliseconds into
            // seconds, e.g. 5000 becomes 5.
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
                customIcon = Icons.Shared.PlayArrow
            )
        }
    }
}

/** Treats blank or generic stream names as having no name. */
fun isGenericStreamName(name: String?): Boolean =
    name.isNullOrBlank() || name.trim().lowercase(Locale.ROOT) in RecentlyPlayedViewModel.GENERIC_STREAM_NAMES

/**
 * The key joins id, play timestamp and path, so the same video or playlist played at different
 * times gets distinct keys. LazyColumn throws if two rows share a key.
 */
fun recentlyPlayedItemKey(item: RecentlyPlayedItem): String = when (item) {
    is RecentlyPlayedItem.VideoItem -> "video_${item.video.id}_${item.timestamp}_${item.video.path}"
    is RecentlyPlayedItem.PlaylistItem -> "playlist_${item.playlist.id}_${item.timestamp}_${item.mostRecentVideoPath}"
}
