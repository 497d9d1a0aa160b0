package com.torrivex.app.ui.torrent

import com.torrivex.app.domain.torrent.TorrentFileItem

/** A torrent file chosen to play: the file, the torrent's source and the prepared session's id. */
data class TorrentSelectionLaunch(val file: TorrentFileItem, val source: String, val preparationId: String) {
    /** What the Network tab plays: the torrent's source, under the file's name, at the file's index. */
    val uri: String get() = source
    val title: String get() = file.name
    val fileIndex: Int get() = file.index
}
