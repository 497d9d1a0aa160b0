package com.torrivex.app.domain.syncplay

/** What the Syncplay panel and the player badge show about the room connection. */
data class SyncplayState(
    val isConnecting: Boolean = false,
    val isConnected: Boolean = false,
    val room: String? = null,
    val username: String? = null,
    val users: List<String> = emptyList(),
    val error: String? = null,
    val connectionFailed: Boolean = false,
)

/** The local player's position (seconds) and pause flag as last sent to or taken from the room. */
data class SyncplayPlaybackState(val position: Double, val paused: Boolean)
