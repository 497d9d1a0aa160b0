package com.torrivex.app.ui.player.ytdlp

/** How much of a playlist link yt-dlp expands; the ordinal is the stored YtdlPreferences.playlistMode (0 to 3). */
enum class YtdlPlaylistMode(val label: String) {
    NONE("No playlists"),
    MAX_100("Max 100 items"),
    MAX_300("Max 300 items"),
    UNLIMITED("Unlimited items"),
}
