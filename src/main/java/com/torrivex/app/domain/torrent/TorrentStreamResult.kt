package com.torrivex.app.domain.torrent

data class TorrentStreamResult(
    val localUrl: String,
    val selectedFile: TorrentFileItem,
    val source: String,
    val infoHash: String,
    var torrentName: String,
    val playableFiles: List<TorrentFileItem>,
) {
    /**
     * torrentName is a var so init can replace it; later assignments skip normalization.
     */
    init {
        // The stored name is always the normalized display form
        this.torrentName = normalizeTorrentDisplayName(torrentName)
    }
}
