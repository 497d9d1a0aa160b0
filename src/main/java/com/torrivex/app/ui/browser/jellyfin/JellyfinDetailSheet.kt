package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.clickable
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
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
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
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        LazyColumn(contentPadding = PaddingValues(16.dp, 0.dp, 16.dp, 24.dp)) {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(item.name, style = MaterialTheme.typography.titleLarge)
                    listOfNotNull(item.seriesName, item.productionYear?.toString()).takeIf { it.isNotEmpty() }
                        ?.let { Text(it.joinToString(" · "), style = MaterialTheme.typography.bodyMedium) }
                    item.overview?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
            item { DetailActions(item, downloadedItemIds, activeDownloadItemIds, onPlay, onToggleFavorite, onTogglePlayed, onDownload, onTrailer) }
            if (isLoading) item { GhostDetailSections() }
            if (seasons.isNotEmpty()) {
                item {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(seasons, key = { it.id }) { season ->
                            FilterChip(season.id == selectedSeasonId, { onSeasonSelect(season.id) }, label = { Text(season.name) })
                        }
                    }
                }
                if (episodes.isNotEmpty()) item { TextButton(onDownloadSeason) { Text(stringResource(R.string.downloads_download_season)) } }
                if (isLoadingEpisodes) item { GhostEpisodeRows() }
            }
            items(episodes, key = { "e" + it.id }) { episode ->
                val downloadState = when (episode.id) {
                    in downloadedItemIds -> EpisodeDownloadState.DOWNLOADED
                    in activeDownloadItemIds -> EpisodeDownloadState.ACTIVE
                    else -> EpisodeDownloadState.NOT_DOWNLOADED
                }
                JellyfinEpisodeCard(episode, server, { onEpisodeClick(episode) }, {}, false, downloadState, { onDownload(episode) })
            }
            items(children, key = { "c" + it.id }) { child ->
                ListItem(headlineContent = { Text(child.name) }, modifier = Modifier.clickable { onItemClick(child) })
            }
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
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        if (!item.isFolder || item.isSeries) TextButton({ onPlay(item, false) }) { Text("Play") }
        TextButton({ onToggleFavorite(item) }) { Text(if (item.isFavorite) "Favorites" else "Favorite") }
        TextButton({ onTogglePlayed(item) }) { Text(if (item.isPlayed) "Mark unwatched" else "Mark watched") }
        if (item.isVideo() && item.id !in downloadedItemIds && item.id !in activeDownloadItemIds) {
            TextButton({ onDownload(item) }) { Text(stringResource(R.string.downloads_download)) }
        }
        if (item.isVideo()) TextButton(onTrailer) { Text("Trailer") }
    }
}
