/*
 * Grid cells for the music library's albums and artists tabs. Both cards hand their art, shape and
 * two text lines to the private MusicGridCell. That cell draws a square art box, a tinted check
 * overlay when selected and the two one-line texts, and turns a tap or long press into the given
 * callbacks. Each card also has an overload that takes a Composer and change flags and runs the
 * card through callComposable.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/** A grid cell of the albums tab: square art, title, artist; tap opens, long press selects. */
@Composable
fun AlbumGridCard(album: MusicAlbum, selected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    // The album art is clipped to the theme's medium rounded shape and fills the whole square.
    MusicGridCell(selected, MaterialTheme.shapes.medium, onClick, onLongClick, album.title, album.artist) {
        LocalAlbumArtImage(album.albumArtUri, album.title, Modifier.fillMaxSize())
    }
}

/**
 * A separate JVM name keeps this overload apart from the composable card of the same Kotlin name.
 */
@JvmName("AlbumGridCardCompiled")
fun AlbumGridCard(album: MusicAlbum, selected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, composer: Composer, changed: Int) =
    callComposable(composer, changed) { AlbumGridCard(album, selected, onClick, onLongClick) }

/** A grid cell of the artists tab: round avatar, name, song and album counts. */
@Composable
fun ArtistGridCard(artist: MusicArtist, selected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    // Plain English text, for example "12 songs · 3 albums".
    val counts = "${artist.songCount} songs · ${artist.albumCount} albums"
    MusicGridCell(selected, CircleShape, onClick, onLongClick, artist.name, counts) {
        // The 40.dp letter size becomes a 40sp letter in ArtistAvatarImage.
        ArtistAvatarImage(artist.name, Modifier.fillMaxSize(), 40.dp)
    }
}

@JvmName("ArtistGridCardCompiled")
fun ArtistGridCard(artist: MusicArtist, selected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, composer: Composer, changed: Int) =
    callComposable(composer, changed) { ArtistGridCard(artist, selected, onClick, onLongClick) }

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MusicGridCell(
    selected: Boolean,
    shape: Shape,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    title: String,
    subtitle: String,
    art: @Composable () -> Unit,
) {
    // The clip comes before combinedClickable so the press ripple follows the rounded corners, and
    // the padding after it keeps the padded edge clickable.
    Column(Modifier.fillMaxWidth().clip(MaterialTheme.shapes.medium).combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(8.dp)) {
        // fillMaxWidth with aspect ratio 1 makes the art box a square as wide as the cell's inner
        // width; a 168dp cell minus 2 × 8dp padding gives a 152dp square.
        Box(Modifier.fillMaxWidth().aspectRatio(1f).clip(shape).background(MaterialTheme.colorScheme.surfaceVariant), contentAlignment = Alignment.Center) {
            art()
            // Drawn after the art so the 45% primary tint and the check sit on top of it.
            if (selected) {
                Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary.copy(alpha = 0.45f)), contentAlignment = Alignment.Center) {
                    Icon(Icons.Shared.CheckCircle, "Selected", Modifier.size(24.dp), tint = Color.White)
                }
            }
        }
        // Both text rows are one line with an ellipsis, so every cell has the same height and grid
        // rows stay aligned whatever the title length.
        Text(title, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
