package com.torrivex.app.ui.player

data class PlaybackItem(
    val stableId: String,
    val originalUri: String,
    val playableUri: String,
    val title: String?,
    val artist: String? = null,
    val mimeType: String?,
    val headers: Map<String, String>,
    val networkSource: NetworkPlaybackSource? = null,
    val playlistItemId: Int? = null,
    val artworkUri: String? = null,
    val durationSeconds: Int? = null,
    val torrentFileIndex: Int? = null
) {
    /**
     * True only for torrent items whose playable URI still equals the original URI.
     */
    fun requiresTorrentResolution(): Boolean =
        torrentFileIndex != null && playableUri == originalUri
}
