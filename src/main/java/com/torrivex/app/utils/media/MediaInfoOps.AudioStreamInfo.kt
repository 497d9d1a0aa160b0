package com.torrivex.app.utils.media

/**
 * One audio stream as MediaInfo reports it; only streamIndex is numeric, the default flag stays as
 * text.
 */
data class AudioStreamInfo(
    val streamIndex: Int, val id: String, val format: String, val codecId: String,
    val duration: String, val bitRate: String, val channels: String, val channelLayout: String,
    val samplingRate: String, val bitDepth: String, val streamSize: String, val title: String,
    val language: String, val defaultStream: String
)
