package com.torrivex.app.utils.media

/** An external subtitle of a server item: its stream URL, shown label and language (null when the server names none). */
data class PlaybackSubtitleTrack(
    val url: String,
    val label: String,
    val language: String?,
)
