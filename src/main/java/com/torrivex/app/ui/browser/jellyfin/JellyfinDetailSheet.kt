/*
 * Draws the bottom sheet that shows one Jellyfin item in detail. JellyfinDetailSheet receives
 * everything already loaded, along with a callback for each action. It builds the column body once
 * per composition and places it in a ModalBottomSheet, adding placeholders while `isLoading` is
 * true. JellyfinDetailSheetColumn lays out a lazy list of header, actions (DetailActions), season
 * chips and episode rows, then the children row. Every tap goes back out through the callbacks, so
 * the sheet changes no data itself beyond one remembered slot and, in DetailActions, navigation to
 * downloads.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import android.content.Context
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.downloads.DownloadsScreen
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.navigateTo
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer

/**
 * The Jellyfin detail sheet of [item]: its title and overview, its actions (play, favourite,
 * played, download, trailer), a series' seasons and the chosen season's episodes, an album's or
 * artist's [children]. Parameters in the order [JellyfinDetailSheetCall] holds them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JellyfinDetailSheet(
    item: JellyfinItem,
    server: JellyfinServer,
    seasons: List<JellyfinItem>,
    selectedSeasonId: String?,
    episodes: List<JellyfinItem>,
    children: List<JellyfinItem>,
    isLoading: Boolean,
    isLoadingEpisodes: Boolean,
    onDismiss: () -> Unit,
    onPlay: (JellyfinItem, Boolean?) -> Unit,
    onSeasonSelect: (String) -> Unit,
    onEpisodeClick: (JellyfinItem) -> Unit,
    onToggleFavorite: (JellyfinItem) -> Unit,
    onTogglePlayed: (JellyfinItem) -> Unit,
    onDownload: (JellyfinItem) -> Unit,
    onItemClick: (JellyfinItem) -> Unit,
    onDownloadSeason: () -> Unit,
    onTrailer: () -> Unit,
    downloadedItemIds: Set<String>,
    activeDownloadItemIds: Set<String>,
    sheetState: SheetState,
) {
    val context = LocalContext.current
    // Keyed on `item.id`, so opening a different item starts from a fresh null slot, while
    // recompositions of the same item keep whatever was stored.
    val state = remember(item.id) { mutableStateOf<Any?>(null) }
    // The sheet's column body, as the first commit's JellyfinDetailSheetColumnContent holds it.
    val column = JellyfinDetailSheetColumnContent(server, item, onDismiss, onPlay, seasons, episodes, context, onSeasonSelect, downloadedItemIds,
        activeDownloadItemIds, onEpisodeClick, onToggleFavorite, onTogglePlayed, onDownloadSeason, onTrailer, state, selectedSeasonId,
        isLoadingEpisodes, onDownload, children, onItemClick)
    // The caller owns `sheetState` and hides the sheet through `onDismiss`; a swipe down or a tap
    // outside the sheet also calls `onDismiss`.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        // Runs the prepared body with the sheet's column scope as receiver and 0 as the changed
        // flags.
        column(this, currentComposer, 0)
        // While the details load, the lists above are empty and placeholders follow the actions.
        if (isLoading) invokeComposable(currentComposer, 0, JellyfinDetailSheetComposables(0))
    }
}

/**
 * The detail sheet's column: title and overview, the actions, a series' season chips and the chosen
 * season's episodes, and the [children] as a row of cards ([JellyfinDetailSheetItems]: music cards for
 * music, posters otherwise), each opening through [onItemClick].
 */
@Composable
fun JellyfinDetailSheetColumn(
    server: JellyfinServer, item: JellyfinItem, onDismiss: () -> Unit, onPlay: (JellyfinItem, Boolean?) -> Unit,
    seasons: List<JellyfinItem>, episodes: List<JellyfinItem>, context: Context, onSeasonSelect: (String) -> Unit,
    downloadedItemIds: Set<String>, activeDownloadItemIds: Set<String>, onEpisodeClick: (JellyfinItem) -> Unit,
    onToggleFavorite: (JellyfinItem) -> Unit, onTogglePlayed: (JellyfinItem) -> Unit, onDownloadSeason: () -> Unit, onTrailer: () -> Unit,
    state: MutableState<Any?>, selectedSeasonId: String?, isLoadingEpisodes: Boolean, onDownload: (JellyfinItem) -> Unit,
    children: List<JellyfinItem>, onItemClick: (JellyfinItem) -> Unit,
) {
        // The padding is 16dp on both sides, none on top and 24dp at the bottom, so the last row
        // clears the sheet's edge.
        LazyColumn(contentPadding = PaddingValues(16.dp, 0.dp, 16.dp, 24.dp)) {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(item.name, style = MaterialTheme.typography.titleLarge)
                    // Builds the subtitle from the series name and year, for example "Show ·
                    // 2019", or just "2019" when there is no series name; when both are null the
                    // list is empty and no subtitle is drawn.
                    listOfNotNull(item.seriesName, item.productionYear?.toString()).takeIf { it.isNotEmpty() }
                        ?.let { Text(it.joinToString(" · "), style = MaterialTheme.typography.bodyMedium) }
                    item.overview?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
            item { DetailActions(item, downloadedItemIds, activeDownloadItemIds, onPlay, onToggleFavorite, onTogglePlayed, onDownload, onTrailer, onDismiss) }
            // Only items with seasons get chips and the season download button; the episode rows
            // below sit outside this branch, so episodes still render when `seasons` is empty.
            if (seasons.isNotEmpty()) {
                item {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Chips are keyed by season id, which must be unique inside the row; a
                        // chip is selected only when its id equals `selectedSeasonId`, so a null
                        // id selects none.
                        items(seasons, key = { it.id }) { season ->
                            FilterChip(season.id == selectedSeasonId, { onSeasonSelect(season.id) }, label = { Text(season.name) })
                        }
                    }
                }
                // The season download button appears only once the chosen season's episodes are
                // present.
                if (episodes.isNotEmpty()) item { TextButton(onDownloadSeason) { invokeComposable(currentComposer, 0, JellyfinDetailSheetComposables(14, 0)) } }
                // Ghost rows are added alongside any episodes already shown, not in place of them.
                if (isLoadingEpisodes) item { GhostEpisodeRows() }
            }
            // Each episode is keyed by "e" plus its id, so a row keeps its slot when the list
            // changes. The `when` checks the downloaded set first, so an id found in both sets
            // counts as DOWNLOADED.
            items(episodes, key = { "e" + it.id }) { episode ->
                val downloadState = when (episode.id) {
                    in downloadedItemIds -> EpisodeDownloadState.DOWNLOADED
                    in activeDownloadItemIds -> EpisodeDownloadState.ACTIVE
                    else -> EpisodeDownloadState.NOT_DOWNLOADED
                }
                // Episode rows here have no long-press action and are never shown as selected; the
                // row's download button queues just that episode.
                JellyfinEpisodeCard(episode, server, { onEpisodeClick(episode) }, {}, false, downloadState, { onDownload(episode) })
            }
            if (children.isNotEmpty()) item {
                // Chooses music cards only when every child is audio or a MusicAlbum. For example,
                // three tracks and an album give mode 0, but one movie among them gives posters
                // (mode 1).
                val music = children.all { it.isAudio() || it.type == "MusicAlbum" }
                val cards = JellyfinDetailSheetItems(children, server, onItemClick, if (music) 0 else 1)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { cards(this) }
            }
        }
}

/** The sheet's action row: play (or resume), favourite, watched, download and trailer. */
@Composable
private fun DetailActions(
    item: JellyfinItem,
    downloadedItemIds: Set<String>,
    activeDownloadItemIds: Set<String>,
    onPlay: (JellyfinItem, Boolean?) -> Unit,
    onToggleFavorite: (JellyfinItem) -> Unit,
    onTogglePlayed: (JellyfinItem) -> Unit,
    onDownload: (JellyfinItem) -> Unit,
    onTrailer: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The back stack is read here, in composition, because it is needed later inside the icon's
    // click handler.
    val stack = LocalBackStack.current
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Play is shown for non-folders, and for series even though they are folders; it always
        // passes false as the second argument.
        if (!item.isFolder || item.isSeries) TextButton({ onPlay(item, false) }) { Text("Play") }
        // The label reflects the current flag, and the callback receives the whole item, so the
        // caller decides the new value.
        TextButton({ onToggleFavorite(item) }) { Text(if (item.isFavorite) "Favorites" else "Favorite") }
        TextButton({ onTogglePlayed(item) }) { Text(if (item.isPlayed) "Mark unwatched" else "Mark watched") }
        // Download is offered only for videos that are neither downloaded nor in the active set.
        if (item.isVideo() && item.id !in downloadedItemIds && item.id !in activeDownloadItemIds) {
            TextButton({ onDownload(item) }) { Text(stringResource(R.string.downloads_download)) }
        }
        // A downloaded item's sheet opens the downloads screen (the "Open downloads" icon, JellyfinDetailSheetComposables id 3).
        if (item.id in downloadedItemIds) {
            // Dismisses the sheet first, then pushes the downloads screen onto the back stack.
            IconButton({ onDismiss(); navigateTo(stack, DownloadsScreen) }) { invokeComposable(currentComposer, 0, JellyfinDetailSheetComposables(3, 0)) }
        }
        // Trailer is shown for every video, whatever its download state.
        if (item.isVideo()) TextButton(onTrailer) { Text("Trailer") }
    }
}
