package com.torrivex.app.ui.torrent

import android.net.Uri
import com.torrivex.app.domain.torrent.TorrentFileItem

/** A torrent file chosen to play: the file, the torrent's source and the prepared session's id. */
data class TorrentSelectionLaunch(val file: TorrentFileItem, val source: String, val preparationId: String) {
    /** What the player opens: the torrent source, with the file picked by [fileIndex]. */
    val uri: Uri get() = Uri.parse(source)
    val title: String get() = file.name
    val fileIndex: Int get() = file.index
}
