/*
 * Models the streaming lifecycle as one of four states: Idle, Connecting with a phase label and
 * live transfer counts, Streaming with a local URL plus progress for the selected file, or Error
 * carrying a message.
 */
package com.torrivex.app.domain.torrent

sealed class TorrentStreamingState {
    data object Idle : TorrentStreamingState()

    data class Connecting(
        val phase: String,
        val downloadSpeed: Long = 0,
        val uploadSpeed: Long = 0,
        val peers: Int = 0,
        val seeds: Int = 0,
    ) : TorrentStreamingState()

    data class Streaming(
        val localUrl: String,
        val selectedFileIndex: Int,
        val fileName: String,
        val fileSize: Long,
        val downloadSpeed: Long,
        val uploadSpeed: Long,
        val peers: Int,
        val seeds: Int,
        val bufferProgress: Float,
        val totalProgress: Float,
        val downloadedBytes: Long,
    ) : TorrentStreamingState()

    data class Error(val message: String) : TorrentStreamingState()
}
