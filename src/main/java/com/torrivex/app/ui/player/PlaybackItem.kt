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

    companion object {
        /**
         * An item that plays [uri] as it is. [localPath] is the identity of the local file behind
         * it (see forLocalPath), so the same file queued twice is recognised; without one the URI
         * string itself identifies the item.
         */
        fun fromUri(uri: String, localPath: String? = null, title: String? = null, mimeType: String? = null): PlaybackItem =
            PlaybackItem(
                stableId = localPath ?: uri,
                originalUri = uri,
                playableUri = uri,
                title = title,
                mimeType = mimeType,
                headers = emptyMap(),
            )
    }
}
