/*
 * Holds a torrent stream request's source, plus an optional file index and preparation id.
 */
package com.torrivex.app.domain.torrent

data class TorrentStreamRequest(
    val source: String,
    val fileIndex: Int?,
    val preparationId: String?,
)
