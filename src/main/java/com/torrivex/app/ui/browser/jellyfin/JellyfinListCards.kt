/*
 * Provides the list rows of the Jellyfin browser: a poster row for films, series and folders, and
 * an episode row with its own download control. Both rows share the `selectedBackground` highlight
 * and a `combinedClickable` for tap and long press. The poster row works out its image URL once
 * per server, item and tag, then hands drawing to JellyfinCardsLambda8. The episode row draws
 * itself and picks its trailing control from an EpisodeDownloadState.
 */
@file:JvmName("JellyfinListCardsSource")

package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/** The row's highlight while the item is selected. */
@Composable
private fun Modifier.selectedBackground(isSelected: Boolean) =
    if (isSelected) background(MaterialTheme.colorScheme.secondaryContainer) else this

/**
 * A list row for a film, series or folder: poster, title, year/rating subtitle and overview, with
 * the downloaded and favourite badges ([JellyfinCardsLambda8] draws the row).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JellyfinListItemCard(item: JellyfinItem, server: JellyfinServer, onClick: () -> Unit, onLongClick: () -> Unit, isSelected: Boolean, isDownloaded: Boolean, modifier: Modifier = Modifier) {
    val imageUrl = remember(server.serverUrl, item.id, item.primaryImageTag) {
        // Requests the "Primary" image at width 300, passing the server's access token along with
        // the URL.
        JellyfinClient.getImageUrl(300, server.serverUrl, item.id, item.primaryImageTag, "Primary", server.accessToken)
    }
    // The row drawer is rebuilt only when the item, URL or downloaded flag changes; the favourite
    // badge is read from the item itself.
    val row = remember(item, imageUrl, isDownloaded) { JellyfinCardsLambda8(item, imageUrl, isDownloaded, item.isFavorite) }
    // The modifiers apply background, then click handling, then padding, so the highlight and the
    // touch area both span the full width, including the 12dp side padding.
    Box(modifier.fillMaxWidth().selectedBackground(isSelected).combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(horizontal = 12.dp)) {
        invokeComposable(androidx.compose.runtime.currentComposer, 0, row)
    }
}

/** An episode row: "number. name", overview, and a button that downloads it (a spinner while it downloads, a badge once done). */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JellyfinEpisodeCard(item: JellyfinItem, server: JellyfinServer, onClick: () -> Unit, onLongClick: () -> Unit, isSelected: Boolean,
                        downloadState: EpisodeDownloadState, onDownloadClick: () -> Unit, modifier: Modifier = Modifier) {
    // Here too the 12dp horizontal and 8dp vertical padding come after the clickable, so they lie
    // inside the area that responds to touch.
    Row(modifier.fillMaxWidth().selectedBackground(isSelected).combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(12.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f lets the text take the remaining width, which keeps the trailing download
        // control at the end of the row.
        Column(Modifier.weight(1f)) {
            // Index 3 with the name "Pilot" gives "3. Pilot"; with a null index the row shows just
            // "Pilot".
            Text(listOfNotNull(item.indexNumber?.let { "$it." }, item.name).joinToString(" "), style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            item.overview?.let { Text(it, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis) }
            // The progress bar appears only above 2% and for unplayed episodes: 0.015 hides it,
            // and a played episode hides it whatever its progress.
            if (item.progressPercent > 0.02f && !item.isPlayed) WatchProgressOverlayBar(item.progressPercent, Modifier.padding(top = 4.dp))
        }
        // Exactly one trailing control is shown for each of the three states.
        when (downloadState) {
            EpisodeDownloadState.DOWNLOADED -> DownloadedBadge()
            EpisodeDownloadState.ACTIVE -> CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            EpisodeDownloadState.NOT_DOWNLOADED -> IconButton(onDownloadClick) { invokeComposable(currentComposer, 0, JellyfinCardComposables(0)) }
        }
    }
}
