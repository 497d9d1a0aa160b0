package com.torrivex.app.ui.player.controls.components.sheets

import android.net.Uri

/**
 * Equality spans every field, so items differing only in isPlaying or progressPercent compare
 * unequal.
 */
data class PlaylistItem(
    val uri: Uri,
    val title: String,
    val artist: String,
    val index: Int,
    val isPlaying: Boolean,
    val progressPercent: Float,
    val isWatched: Boolean,
    val path: String,
    val duration: String,
    val resolution: String,
    val isAudio: Boolean,
    val tvgLogo: String,
    val networkConnectionId: Long?,
    val networkPath: String
) {
    val durationText: String get() = duration
    /** The row's key in the sheet's lists: its place in the queue. */
    val id: Int get() = index
}
