package com.torrivex.app.ui.torrent

import com.torrivex.app.domain.torrent.TorrentFileItem

/** A torrent file chosen to play: the file, the torrent's source and the prepared session's id. */
data class TorrentSelectionLaunch(val file: TorrentFileItem, val source: String, val preparationId: String)
