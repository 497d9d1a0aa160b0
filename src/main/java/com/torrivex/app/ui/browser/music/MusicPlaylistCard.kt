@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.music

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import java.io.File

/**
 * A playlist's artwork: with [showArt], up to three of its items' art ([artPaths]: URIs or file paths) in the pyramid of
 * [PlaylistArtCollageMeasurePolicy]; without art a queue icon.
 */
@Composable
fun PlaylistArtCollage(artPaths: List<*>, showArt: Boolean, modifier: Modifier = Modifier) {
    Box(modifier.aspectRatio(1f).clip(MaterialTheme.shapes.medium).background(MaterialTheme.colorScheme.surfaceVariant), contentAlignment = Alignment.Center) {
        val uris = if (showArt) artPaths.take(3).mapNotNull { it as? Uri ?: (it as? String)?.let { path -> Uri.fromFile(File(path)) } } else emptyList()
        if (uris.isEmpty()) {
            Icon(Icons.Shared.QueueMusic, null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        } else {
            Layout(content = { uris.forEach { LocalAlbumArtImage(it, null, Modifier.clip(MaterialTheme.shapes.small)) } }, modifier = Modifier.fillMaxSize(), measurePolicy = PlaylistArtCollageMeasurePolicy)
        }
    }
}

/** Compiled form, as the card body ([PlaylistCardContent]) calls it with its composer and flags. */
fun PlaylistArtCollage(artPaths: List<*>, showArt: Boolean, modifier: Modifier, composer: Composer, changed: Int) =
    callComposable(composer, changed) { PlaylistArtCollage(artPaths, showArt, modifier) }

/**
 * A playlist of the library's Playlists tab as a card of [width]: the collage, a selection overlay while [isSelected],
 * the name and the song count ([PlaylistCardContent]); a tap opens, a long press selects.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MusicPlaylistCard(
    playlist: PlaylistEntity,
    trackCount: Int,
    artThumbnailPaths: List<*>,
    isNamed: Boolean = true,
    isSelected: Boolean = false,
    width: Dp = Dp.Unspecified,
    onClick: () -> Unit,
    onLongClick: () -> Unit = {},
) {
    val size = if (width == Dp.Unspecified) Modifier else Modifier.width(width)
    Column(size.clip(MaterialTheme.shapes.medium).combinedClickable(onLongClick = onLongClick, onClick = onClick)) {
        PlaylistCardContent(artThumbnailPaths, isNamed, isSelected, playlist, trackCount).invoke(ColumnScopeInstance, currentComposer, 0)
    }
}
