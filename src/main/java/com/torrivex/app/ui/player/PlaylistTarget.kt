package com.torrivex.app.ui.player

/** A media file to add to a playlist: its path, shown title, and whether it is a subtitle file. */
data class PlaylistTarget(val path: String, val title: String, val isSubtitle: Boolean = false)
