package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.SongItemContent(
    items: List<MusicSong>,
    isPlaybackActive: Boolean,
    playingUri: String?,
    recentlyPlayedFilePath: String?,
    onSongClick: (MusicSong) -> Unit,
    onSongLongClick: (MusicSong) -> Unit,
    index: Int,
) {
    // index must be within items.
    val song = items[index]
    // Match the playing URI when known, otherwise the recently played file path
    val isPlaying = isPlaybackActive && (
        if (playingUri != null) {
            // The playing URI may hold either the content URI or the file path, so both are
            // compared.
            song.uri.toString() == playingUri || song.path == playingUri
        } else {
            // The recently played path is used only when no URI is known. Nothing is marked while
            // playback is inactive.
            recentlyPlayedFilePath?.let { song.path == it } == true
        }
    )
    SongListItem(
        song = song,
        isPlaying = isPlaying,
        onClick = { onSongClick(song) },
        onLongClick = { onSongLongClick(song) },
    )
}

/** One song of the Songs tab: its album art, title, artist and length, marked while [isPlaying]. */
@Composable
internal fun SongListItem(song: MusicSong, isPlaying: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) =
    SharedMusicTrackListItem(
        song.title, song.artist, null, song.albumArtUri, durationSeconds = song.durationMs / 1000,
        isHighlighted = isPlaying, onClick = onClick, onLongClick = onLongClick,
    )
