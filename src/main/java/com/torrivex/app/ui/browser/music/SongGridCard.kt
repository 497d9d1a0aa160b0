/*
 * Draws one song as a tappable grid cell. A 104 dp square holds either a check mark (while
 * selected) or the song's album art. Below it are the title, on up to two lines, and the artist,
 * on one line.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A song as a grid cell (LuaScriptsItemContent's song grid): its art (a check mark while
 * [selected]), its title in the primary colour while [nowPlaying], and its artist.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SongGridCard(song: MusicSong, selected: Boolean, nowPlaying: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    // combinedClickable comes before padding, so the 8 dp padding is inside the tap area. A long
    // press runs onLongClick instead of onClick.
    Column(Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(8.dp)) {
        Box(Modifier.size(104.dp)) {
            // The check mark replaces the art rather than covering it, so a selected cell shows no
            // cover.
            if (selected) Icon(Icons.Default.Check, null, Modifier.size(104.dp))
            else LocalAlbumArtImage(song.albumArtUri, song.title, Modifier.size(104.dp))
        }
        // Only the title changes colour for the playing song; the artist keeps onSurfaceVariant
        // either way.
        Text(song.title, maxLines = 2, color = if (nowPlaying) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
        Text(song.artist, maxLines = 1, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
