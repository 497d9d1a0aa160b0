package com.torrivex.app.utils.media

/**
 * One video stream as MediaInfo reports it; like the other stream blocks, only streamIndex is
 * numeric and every other field stays as text.
 */
data class VideoStreamInfo(
    val streamIndex: Int, val id: String, val format: String, val formatProfile: String,
    val codecId: String, val duration: String, val bitRate: String, val width: String,
    val height: String, val displayAspectRatio: String, val frameRate: String,
    val bitDepth: String, val colorSpace: String, val hdrFormat: String,
    val streamSize: String, val title: String, val language: String
)
