package com.torrivex.app.ui.cast

/** The receiver as the remote shows it: its name, the media it plays, position and length in ms, whether it plays, and its volume (0 to 1). */
data class CastSessionState(
    val deviceName: String,
    val title: String,
    val positionMs: Long,
    val durationMs: Long,
    val isPlaying: Boolean,
    val volume: Double,
)
