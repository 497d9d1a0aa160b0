package com.torrivex.app.ui.player

/** The player state saved for one media item (positions and durations in seconds, delays in ms). */
data class PlaybackStateSnapshot(
    val mediaIdentifier: String,
    val currentPosition: Int,
    val duration: Int,
    val playbackSpeed: Double,
    val videoZoom: Float,
    val sid: Int,
    val secondarySid: Int,
    val subDelayMs: Int,
    val subSpeed: Double,
    val aid: Int,
    val audioDelayMs: Int,
    val externalSubtitles: String,
    val isPositionRestorePending: Boolean,
)
