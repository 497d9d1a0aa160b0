/*
 * Shows the Jellyfin tab and its Seerr discovery page. JellyfinTabContent switches between the
 * Jellyfin page and SeerrContent with a saved flag. SeerrContent copies SeerrViewModel's state
 * flow into a local MutableState, then passes that state and the model to numbered lambda classes
 * that build the discovery list, the search grid and the sheet callbacks. The connection dialog is
 * always composed and hides itself; the detail sheet appears only while the state has it open with
 * a selected item. The overloads that take a Composer pack their arguments and call a stored
 * composable value, so the parameter order of each pair must stay in step.
 */
@file:JvmName("SeerrContentKt")

package com.torrivex.app.ui.browser.jellyfin.seerr

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torrivex.app.R
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.seerr.JellyseerrRequest
import com.torrivex.app.domain.seerr.MediaDetails
import com.torrivex.app.domain.seerr.MediaInfo
import com.torrivex.app.domain.seerr.MediaStatus
import com.torrivex.app.domain.seerr.MediaType
import com.torrivex.app.domain.seerr.SearchResultItem
import com.torrivex.app.ui.browser.jellyfin.JellyfinContent
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.RowContentLambda
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.utils.NavigationBackHandler
import org.koin.compose.koinInject
import kotlinx.serialization.json.Json

/**
 * The Jellyfin tab: the Jellyfin page, with a Discover button that opens the Seerr page for the
 * active server; back on the Seerr page returns to Jellyfin.
 */
@Composable
fun JellyfinTabContent(jellyfinViewModel: JellyfinViewModel) {
    val state by jellyfinViewModel.uiState.collectAsStateWithLifecycle()
    // Saved with rememberSaveable, so the Seerr page stays open across recreation of the screen.
    var discover by rememberSaveable { mutableStateOf(false) }
    val server = state.activeServer
    // If the active server goes away, the Jellyfin page shows again even while the flag is still
    // true.
    if (discover && server != null) {
        val app = LocalContext.current.applicationContext as Application
        // The factory runs only when the current ViewModel store has no SeerrViewModel yet; later
        // compositions get the same instance.
        val seerr: SeerrViewModel = viewModel { SeerrViewModel(app) }
        // Both back and play return to the Jellyfin page; the played item itself is not used here.
        SeerrContent(seerr, server, { discover = false }, { _: SearchResultItem -> discover = false })
        return
    }
    Column(Modifier.fillMaxSize()) {
        if (server != null) {
            IconButton({ discover = true }, Modifier.align(Alignment.End)) { Icon(Icons.Shared.Explore, stringResource(R.string.seerr_discover)) }
        }
        JellyfinContent(jellyfinViewModel)
    }
}

/**
 * The Seerr page of [server]'s Seerr: signed out, a prompt to connect; signed in, the discovery
 * rows and the requests (approve or decline a pending one), a search over films and series, and
 * the detail sheet of a tapped title, where it is requested. [onPlay] gets an available title.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeerrContent(viewModel: SeerrViewModel, server: JellyfinServer, onBack: () -> Unit, onPlay: (SearchResultItem) -> Unit, modifier: Modifier = Modifier) {
    // Seeded with the current value, so the first frame has state before the collector has run.
    val uiState = remember { mutableStateOf(viewModel.uiState.value) }
    // Keyed on the model, so collection restarts for a new model, and every emission replaces the
    // whole local state.
    LaunchedEffect(viewModel) { viewModel.uiState.collect { uiState.value = it } }
    val searchActive = remember { mutableStateOf(false) }
    val state = uiState.value
    val closeTop = remember(viewModel) { SeerrContentLambda4(viewModel, uiState, searchActive, 0) }
    // Back closes the topmost overlay first (detail sheet, connection dialog or search); only when
    // none of them is open does it leave the page through onBack.
    NavigationBackHandler { if (state.isDetailSheetOpen || state.isConnectionDialogOpen || searchActive.value) closeTop() else onBack() }
    Column(modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(Icons.Shared.ArrowBack, stringResource(R.string.back)) }
            Text(stringResource(R.string.pref_seerr_title), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            if (state.isConnected) {
                IconButton({ searchActive.value = true }) { Icon(Icons.Shared.Search, stringResource(R.string.settings_search_title)) }
                // Remembered per model with code 2 and run from the Disconnect button.
                val disconnect = remember(viewModel) { SeerrContentLambda14(viewModel, 2) }
                TextButton({ disconnect() }) { Text(stringResource(R.string.seerr_disconnect)) }
            }
        }
        when {
            // Search shows only while connected; after a disconnect the page falls through to the
            // connect prompt even if searchActive is still true.
            state.isConnected && searchActive.value -> {
                OutlinedTextField(
                    state.searchQuery, viewModel::search, Modifier.fillMaxWidth().padding(16.dp, 8.dp), singleLine = true,
                    placeholder = { Text(stringResource(R.string.seerr_search_placeholder)) },
                    trailingIcon = { IconButton({ SeerrContentLambda4(viewModel, uiState, searchActive, 1).invoke() }) { Icon(Icons.Shared.Close, stringResource(R.string.generic_cancel)) } },
                )
                if (state.isSearching) CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                // Adaptive cells fit as many columns of at least 140 dp as the width allows.
                LazyVerticalGrid(GridCells.Adaptive(140.dp), Modifier.fillMaxSize()) { SeerrContentLambda1(uiState, viewModel, 1).invoke(this) }
            }
            state.isConnected -> LazyColumn(Modifier.fillMaxSize()) { SeerrContentLambda1(uiState, viewModel, 3).invoke(this) }
            else -> Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                Icon(Icons.Shared.Explore, null)
                if (state.isConnecting) CircularProgressIndicator()
                state.connectionError?.let { Text(it) }
                // The Connect button runs code 0 of the same lambda class the Disconnect button
                // uses with code 2.
                Button({ SeerrContentLambda14(viewModel, 0).invoke() }) { Text(stringResource(R.string.seerr_connect_server)) }
            }
        }
    }
    // Switching account goes through connectWithCredentials against the stored server address,
    // whatever address the dialog shows.
    SeerrConnectionDialog(
        state.isConnectionDialogOpen, state.isConnected, state.currentUser, state.serverUrl, state.apiKey, server, state.isConnecting, state.connectionError,
        viewModel::closeConnectionDialog, viewModel::connect, { user, password -> viewModel.connectWithCredentials(state.serverUrl, user, password, true) }, viewModel::disconnect,
    )
    val item = state.selectedSearchItem
    if (state.isDetailSheetOpen && item != null) {
        val mediaType = MediaType.fromApiString(item.mediaType)
        // The Json instance comes from Koin and is only used to read the cast members out of the
        // loaded details.
        val json = koinInject<Json>()
        // Requests come from the loaded details first, then from the search item, and are empty
        // when neither has any.
        val myRequests = state.selectedMediaDetails?.mediaInfo?.requests ?: item.mediaInfo?.requests.orEmpty()
        // The cast list goes in the seasonRequests slot; delete and edit are lambda codes 0 and 2,
        // and the trailer and issue callbacks do nothing.
        SeerrDetailSheet(
            item, state.selectedMediaDetails, state.isLoadingDetails, state.isRequesting, myRequests.isNotEmpty(), myRequests,
            state.selectedMediaDetails?.castMembers(json).orEmpty(), true, viewModel::closeDetail,
            { seasons: List<Int>?, is4k: Boolean, serverId: Int?, profileId: Int?, rootFolder: String? -> viewModel.requestMedia(item.id, mediaType, seasons, is4k, serverId, profileId, rootFolder) },
            SeerrContentLambda1(uiState, viewModel, 0), SeerrContentLambda1(uiState, viewModel, 2), { _: Any? -> }, { _: Any? -> },
            { _: Any? -> onPlay(item) }, rememberModalBottomSheetState(skipPartiallyExpanded = true),
        )
    }
}

/**
 * The composable that the Composer-taking SeerrContent overload below casts and calls with the
 * composer and flags appended.
 */
private val seerrContentBody: @Composable (SeerrViewModel, JellyfinServer, () -> Unit, (SearchResultItem) -> Unit, Modifier) -> Unit =
    { model, server, back, play, modifier -> SeerrContent(model, server, back, play, modifier) }

/** [SeerrContent] in the compiled form the merged code calls (composer and flags passed on). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun SeerrContent(model: SeerrViewModel, server: JellyfinServer, onBack: Function0<*>, onPlay: Function1<*, *>, modifier: Modifier, composer: Composer, changed: Int) {
    (seerrContentBody as Function7<SeerrViewModel, JellyfinServer, Any, Any, Modifier, Composer, Int, Unit>)(model, server, onBack, onPlay, modifier, composer, changed)
}

/** A title of the search grid or of a discovery row; tapping it opens its detail sheet. */
@Composable
fun SearchResultsItem(item: SearchResultItem, model: SeerrViewModel) = SeerrResultCard(item) { model.openDetail(item) }

/** [SeerrResultCard] in compiled form, as a result grid's item content calls it (its width is the card's own 140 dp). */
object SeerrCardsKt {
    @JvmStatic
    fun SeerrMediaCard__jt2gSs(item: SearchResultItem, onClick: () -> Unit, modifier: Modifier?, width: Float, composer: Composer, changed: Int, default: Int) =
        invokeComposable(composer, changed, @Composable { SeerrResultCard(item, onClick) })
}

@Composable
private fun SeerrResultCard(item: SearchResultItem, onClick: () -> Unit) {
    // The click handler is set before the padding, so the whole 140 dp card, padding included,
    // responds to a tap.
    Column(Modifier.width(140.dp).clickable(onClick = onClick).padding(8.dp)) {
        Text(item.displayTitle, style = MaterialTheme.typography.titleSmall)
        (item.releaseDate ?: item.firstAirDate)?.take(4)?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        mediaStatusLabel(item.mediaInfo?.status)?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
    }
}

@Composable
private fun mediaStatusLabel(status: Int?): String? = when (status) {
    2 -> stringResource(R.string.seerr_status_pending)
    3 -> stringResource(R.string.seerr_status_processing)
    4, 5 -> stringResource(R.string.seerr_status_available)
    else -> null
}

/**
 * A discovery row, chosen by [row]: 2 recently added, 3 trending, 4 popular films, 5 popular
 * series, 6 upcoming films, else upcoming series.
 */
@Composable
fun SeerrContent8(model: SeerrViewModel, state: MutableState<SeerrUiState>, row: Int) {
    // Reading the state here makes the row recompose whenever any field of the state changes.
    val s = state.value
    val (title, items) = when (row) {
        // Each recently added media entry becomes a SearchResultItem keyed by its tmdbId, or by
        // its own id when there is none; the entry is kept as mediaInfo so its status label still
        // shows.
        2 -> "Recently added" to s.recentlyAdded.map { SearchResultItem(it.tmdbId ?: it.id, it.mediaType, it.title, it.name, mediaInfo = it) }
        3 -> "Trending" to s.trendingItems
        4 -> "Popular movies" to s.popularMovies
        5 -> "Popular series" to s.popularTv
        // filterIsInstance keeps only SearchResultItem entries and drops anything else.
        6 -> "Upcoming movies" to s.upcomingMovies.filterIsInstance<SearchResultItem>()
        else -> "Upcoming series" to s.upcomingTv.filterIsInstance<SearchResultItem>()
    }
    // Hands the title, the items and a tap handler that opens the detail sheet to RowContentLambda
    // with code 0, run with the current composer.
    RowContentLambda(title, items, { it: Any? -> model.openDetail(it as SearchResultItem) }, 0).invoke(currentComposer, 0)
}

/** A titled row of [items] (Seerr titles); tapping one hands it to [onSelect]. */
@Composable
fun SeerrSliderRow(title: String, items: List<SearchResultItem>, onSelect: (SearchResultItem) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.padding(vertical = 8.dp)) {
        Text(title, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleMedium)
        // The key joins the media type and the id, so a film and a series with the same id, such
        // as "movie-550" and "tv-550", never clash.
        LazyRow { items(items, key = { "${it.mediaType}-${it.id}" }) { SeerrResultCard(it) { onSelect(it) } } }
    }
}

/** [SeerrSliderRow] in the compiled form merged lambdas call (flags and composer first). */
@Suppress("UNCHECKED_CAST")
fun SeerrSliderRow(changed: Int, composer: Composer, modifier: Modifier, title: String, items: List<*>, onSelect: Function1<*, *>) =
    invokeComposable(composer, changed, @Composable { SeerrSliderRow(title, items as List<SearchResultItem>, onSelect as (SearchResultItem) -> Unit, modifier) })

/**
 * The requests row: each request with its title, status and requester; a pending one offers
 * approve and decline unless [statusOnly].
 */
@Composable
fun SeerrRequestsRow(requests: List<JellyseerrRequest>, state: MutableState<SeerrUiState>, model: SeerrViewModel, statusOnly: Boolean) {
    // Titles already loaded for the trending and popular rows serve as a fallback source of names
    // for requests.
    val known = state.value.run { trendingItems + popularMovies + popularTv }
    Column(Modifier.padding(vertical = 8.dp)) {
        Text("Requests", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleMedium)
        LazyRow {
            items(requests, key = { it.id }) { request ->
                val title = request.media.title ?: request.media.name ?: known.firstOrNull { it.id == request.media.tmdbId }?.displayTitle ?: "#${request.media.tmdbId}"
                Column(Modifier.width(180.dp).padding(8.dp)) {
                    Text(title, style = MaterialTheme.typography.titleSmall)
                    // The request status codes are 1 pending, 2 approved and 3 declined; any other
                    // code shows the media's own status label, or nothing.
                    Text(when (request.status) { 1 -> stringResource(R.string.seerr_status_pending); 2 -> "Approved"; 3 -> "Declined"; else -> mediaStatusLabel(request.media.status).orEmpty() })
                    Text(request.requestedBy.displayName ?: request.requestedBy.username.orEmpty(), style = MaterialTheme.typography.bodySmall)
                    // Approve and Decline appear only for a pending request, and only when the row
                    // is not limited to status.
                    if (!statusOnly && request.status == 1) Row {
                        TextButton({ model.approveRequest(request.id) }) { Text(stringResource(R.string.seerr_approve)) }
                        TextButton({ model.declineRequest(request.id) }) { Text(stringResource(R.string.seerr_decline)) }
                    }
                }
            }
        }
    }
}

/**
 * Removes request [requestId] of the title [mediaId] ([mediaType] "movie" or "tv") on the server,
 * then reloads the open sheet and the dashboard. [origin] is 0 from delete and 1 from edit: both
 * take the request away so that a new one can be made.
 */
suspend fun deleteMediaRequest(model: SeerrViewModel, requestId: Int, mediaId: Int?, mediaType: String, @Suppress("UNUSED_PARAMETER") origin: Int) {
    // A failed delete only sets a message; the reloads below still run either way.
    model.seerrRepository.deleteRequest(requestId).onFailure { e -> model._uiState.value = model.uiState.value.copy(message = "Failed: ${e.message}") }
    // With no media id there is no cache to clear and no open sheet to refresh.
    mediaId?.let { model.seerrRepository.clearCacheForMedia(it, mediaType); model.refreshDetailSilently(it, MediaType.fromApiString(mediaType)) }
    // The dashboard reloads after every delete, so the requests row drops the removed request.
    model.loadDashboard()
}

/**
 * The detail sheet of [result]: overview, cast ([seasonRequests] holds the cast members), for a
 * series the seasons to pick, the request button, and [myRequests] with a delete each.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeerrDetailSheet(
    result: SearchResultItem, mediaDetails: MediaDetails?, isLoading: Boolean, isRequesting: Boolean, requestSent: Boolean,
    myRequests: List<JellyseerrRequest>, seasonRequests: List<Any?>, sheetVisible: Boolean, onBack: () -> Unit,
    onRequest: (List<Int>?, Boolean, Int?, Int?, String?) -> Unit, onDeleteRequest: (Int) -> Any?, onEditRequest: (Int) -> Any?,
    onWatchTrailer: (Any?) -> Unit, onReportIssue: (Any?) -> Unit, onPlay: (Any?) -> Unit, sheetState: SheetState,
) {
    if (!sheetVisible) return
    // The season selection is keyed on the title id, so opening another title starts with nothing
    // selected.
    val selectedSeasons = remember(result.id) { mutableStateListOf<Int>() }
    val seasonPickerExpanded = remember { mutableStateOf(false) }
    val seasonExpanded = remember { mutableStateOf(false) }
    val mediaType = MediaType.fromApiString(result.mediaType)
    val media = mediaDetails?.mediaInfo ?: result.mediaInfo
    val status = media?.status
    // A missing status counts as 1; statuses 4 and 5 count as available, and the action button
    // then plays the title instead of requesting it.
    val available = (status ?: 1) >= 4
    // A series is requested with a copy of the selected seasons and a film with null; the null
    // server, profile and folder let the server use its defaults.
    val requestAction = { is4k: Boolean ->
        if (available) onPlay(result) else onRequest(if (mediaType == MediaType.TV) selectedSeasons.toList() else null, is4k, null, null, null)
    }
    // Maps each season number to its status; if a season appears twice, the last entry wins.
    val seasonAvailability = mediaDetails?.mediaInfo?.seasons.orEmpty().associate { it.seasonNumber to it.status }
    // The status code is turned into a MediaStatus by position, so code 3 gives the third entry,
    // and a code outside the range gives null.
    val body = SeerrDetailSheetLambda1(
        mediaDetails, result.displayTitle, false, (result.releaseDate ?: result.firstAirDate)?.take(4), null, {}, mediaStatusLabel(status), null, null,
        result.id, status?.let { MediaStatus.entries.getOrNull(it - 1) }, result, false, null, onWatchTrailer, mediaType, seasonRequests, seasonPickerExpanded,
        emptyList<Any?>(), false, false, selectedSeasons, onRequest, myRequests, media, isRequesting, requestAction, seasonAvailability,
        onDeleteRequest, onEditRequest, seasonExpanded,
    )
    ModalBottomSheet(onBack, sheetState = sheetState) {
        // The spinner sits above the content, which is still drawn with whatever has loaded so
        // far.
        if (isLoading) CircularProgressIndicator(Modifier.padding(horizontal = 16.dp))
        body.invoke(this, currentComposer, 0)
    }
}

/**
 * The detail sheet's content, in the compiled form [SeerrDetailSheetLambda1] calls inside the
 * sheet: title, year and status, overview, cast ([imagesHorizontal] holds the cast members), for a
 * series the seasons to pick ([seasonAvailability]: season number to its status on the server),
 * the play or request button ([handleRequestAction] with the 4K flag), and [myRequests] with a
 * delete each.
 */
@JvmName("SeerrDetailSheet\$lambda\$16")
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun seerrDetailSheetContent(
    mediaDetails: MediaDetails?, hdTitle: String, canReportIssue: Boolean, hdYear: String?, ageRating: String?, retryAutoRequest: Function0<*>?,
    fpStatus: String?, fpSeason: String?, fpSeasonEpisode: String?, tmdbId: Int?, mediaStatus: MediaStatus?, result: SearchResultItem, needs4k: Boolean,
    fpTvdbId: String?, watchTrailer: Function1<*, *>?, mediaType: MediaType, imagesHorizontal: List<*>, seasonPickerExpanded: MutableState<*>,
    imagesVertical: List<*>, isAutoRequesting: Boolean, isMigrating: Boolean, selectedSeasons: SnapshotStateList<Int>, utilityActions: Function5<*, *, *, *, *, *>?,
    myRequests: List<*>, availableMedia: MediaInfo?, isRequesting: Boolean, handleRequestAction: Function1<*, *>, seasonAvailability: Map<*, *>,
    onDeleteRequest: Function1<*, *>, onEditRequest: Function1<*, *>, seasonExpanded: MutableState<*>, scope: ColumnScope, composer: Composer, changed: Int,
) = invokeComposable(composer, changed, @Composable {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(hdTitle, style = MaterialTheme.typography.headlineSmall)
        // Joins the non-blank parts with " • ", for example "2019 • Available"; nothing is shown
        // when all parts are missing or blank.
        listOfNotNull(hdYear, ageRating, fpStatus).filter { it.isNotBlank() }.takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(" • ")) }
        (mediaDetails?.overview ?: result.overview)?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        // Only CastMember entries of the list count as cast.
        val cast = imagesHorizontal.filterIsInstance<com.torrivex.app.domain.seerr.CastMember>()
        if (cast.isNotEmpty()) Text("Cast: " + cast.joinToString { it.name })
        // Season numbers that are null or 0 are skipped, so only seasons 1 and up get chips.
        val seasons = mediaDetails?.seasons.orEmpty().mapNotNull { it.seasonNumber }.filter { it > 0 }
        if (seasons.isNotEmpty()) Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            seasons.forEach { season ->
                val taken = ((seasonAvailability[season] as Int?) ?: 1) > 1
                val toggle = SeerrDetailSheetLambda3(taken, season in selectedSeasons, selectedSeasons, season)
                // A chip shows as selected when the season is picked or already taken.
                FilterChip(season in selectedSeasons || taken, { toggle.invoke() }, label = { Text("Season $season") })
            }
        }
        val act = handleRequestAction as (Boolean) -> Unit
        // With nothing playable, the request button still shows for a series that has requests, so
        // more seasons can be asked for; a film with a request of its own gets no button.
        if ((availableMedia?.status ?: 1) >= 4) TextButton({ act(false) }) { Text(stringResource(R.string.seerr_play_in_jellyfin)) }
        else if (myRequests.isEmpty() || seasons.isNotEmpty()) Box {
            val tv = mediaType == MediaType.TV
            // A series needs at least one selected season before the button is enabled, and no
            // button works while a request is being sent.
            Button({ act(false) }, enabled = !isRequesting && (!tv || selectedSeasons.isNotEmpty())) {
                Text(stringResource(if (tv) R.string.seerr_request_tv else R.string.seerr_request_movie))
            }
        }
        myRequests.filterIsInstance<JellyseerrRequest>().forEach { request ->
            val delete = SeerrDetailSheetLambda4(onDeleteRequest, request, 0)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Request #${request.id}", Modifier.weight(1f))
                // Only a pending request (status 1) can be deleted from here.
                if (request.status == 1) TextButton({ delete.invoke() }) { Text("Delete Request") }
            }
        }
    }
})

/**
 * Takes its arguments as one array, in the order the overload below packs them; index 15 is the
 * sheet state.
 */
@Suppress("UNCHECKED_CAST")
private val seerrDetailSheetBody: @Composable (Array<Any?>) -> Unit = { a ->
    SeerrDetailSheet(
        a[0] as SearchResultItem, a[1] as MediaDetails?, a[2] as Boolean, a[3] as Boolean, a[4] as Boolean, a[5] as List<JellyseerrRequest>, a[6] as List<Any?>,
        a[7] as Boolean, a[8] as () -> Unit, a[9] as (List<Int>?, Boolean, Int?, Int?, String?) -> Unit, a[10] as (Int) -> Any?, a[11] as (Int) -> Any?,
        a[12] as (Any?) -> Unit, a[13] as (Any?) -> Unit, a[14] as (Any?) -> Unit, a[15] as SheetState,
    )
}

/** [SeerrDetailSheet] in the compiled form the merged code calls (composer and flags passed on). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun SeerrDetailSheet(
    result: SearchResultItem, mediaDetails: MediaDetails?, isLoading: Boolean, isRequesting: Boolean, requestSent: Boolean, myRequests: List<*>, seasonRequests: List<*>,
    sheetVisible: Boolean, onBack: Function0<*>, onRequest: Function5<*, *, *, *, *, *>, onDeleteRequest: Function1<*, *>, onEditRequest: Function1<*, *>,
    onWatchTrailer: Function1<*, *>, onReportIssue: Function1<*, *>, onPlay: Function1<*, *>, sheetState: SheetState, composer: Composer, changed: Int,
) {
    // The array order must match the index casts in seerrDetailSheetBody, otherwise a cast fails
    // at run time.
    val args = arrayOf<Any?>(result, mediaDetails, isLoading, isRequesting, requestSent, myRequests, seasonRequests, sheetVisible, onBack, onRequest,
        onDeleteRequest, onEditRequest, onWatchTrailer, onReportIssue, onPlay, sheetState)
    (seerrDetailSheetBody as Function3<Array<Any?>, Composer, Int, Unit>)(args, composer, changed)
}
