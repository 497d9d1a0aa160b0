@file:JvmName("JellyfinCardsSource")

package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer

/** A thin bar along the bottom of a card showing how much of an item was watched ([fraction] 0..1). */
@Composable
fun WatchProgressOverlayBar(fraction: Float, modifier: Modifier = Modifier) {
    LinearProgressIndicator(progress = { fraction.coerceIn(0f, 1f) }, modifier = modifier.fillMaxWidth().height(3.dp))
}

/** The art placeholder of a card: a rounded surface holding the item's initial. */
@Composable
private fun CardArt(item: JellyfinItem, aspectRatio: Float, highlighted: Boolean) {
    Box(
        Modifier.fillMaxWidth().aspectRatio(aspectRatio).clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .then(if (highlighted) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp)) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        Text(item.name.take(1), style = MaterialTheme.typography.headlineMedium)
        if (item.progressPercent > 0) WatchProgressOverlayBar(item.progressPercent, Modifier.align(Alignment.BottomCenter))
    }
}

/** A poster card [width] wide: the item's art (badged when [isDownloaded]) and title; a tap runs [onClick], a long press [onMore]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JellyfinPosterCard(
    item: JellyfinItem,
    server: JellyfinServer,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 120.dp,
    onMore: (() -> Unit)? = null,
    highlighted: Boolean = false,
    isDownloaded: Boolean = false,
) {
    Column(modifier.width(width).combinedClickable(onLongClick = onMore, onClick = onClick)) {
        Box {
            CardArt(item, 2f / 3f, highlighted)
            if (isDownloaded) DownloadedBadge(Modifier.align(Alignment.BottomEnd).padding(6.dp))
        }
        Text(item.name, Modifier.padding(top = 4.dp), maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A square music card ([size] dp): an album's, artist's or track's art, title and artists. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JellyfinMusicCard(item: JellyfinItem, server: JellyfinServer, onClick: () -> Unit, modifier: Modifier = Modifier, onLongClick: (() -> Unit)? = null, size: Float = 130f) {
    Column(modifier.width(size.dp).combinedClickable(onLongClick = onLongClick, onClick = onClick)) {
        CardArt(item, 1f, false)
        Text(item.name, Modifier.padding(top = 4.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
        item.artists.takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(), maxLines = 1, style = MaterialTheme.typography.bodySmall) }
    }
}

/** [count] grey rows standing for episodes still loading. */
@Composable
fun GhostEpisodeRows(count: Int = 3) {
    repeat(count) {
        Box(Modifier.fillMaxWidth().padding(vertical = 6.dp).height(56.dp).clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant))
    }
}

/** Grey blocks standing for the detail sheet's sections while the item loads. */
@Composable
fun GhostDetailSections() {
    Column {
        Box(Modifier.fillMaxWidth(0.6f).padding(vertical = 6.dp).height(20.dp).background(MaterialTheme.colorScheme.surfaceVariant))
        GhostEpisodeRows(2)
    }
}

/** [WatchProgressOverlayBar] in the compiled form merged lambdas call. */
fun WatchProgressOverlayBar(progress: Float, modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { WatchProgressOverlayBar(progress, modifier) })

/** [JellyfinPosterCard] in the compiled form merged lambdas call; null arguments take their defaults. */
fun JellyfinPosterCard(item: JellyfinItem, server: JellyfinServer, onClick: () -> Unit, modifier: Modifier?, width: Dp?, onMore: (() -> Unit)?,
                       highlighted: Boolean, isDownloaded: Boolean, composer: Composer, changed: Int, default: Int) =
    invokeComposable(composer, changed, @Composable { JellyfinPosterCard(item, server, onClick, modifier ?: Modifier, width ?: 120.dp, onMore, highlighted, isDownloaded) })
