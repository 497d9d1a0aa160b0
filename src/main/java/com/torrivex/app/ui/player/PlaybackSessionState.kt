/*
 * Immutable snapshot of one playback session: its phase, generation counters, surface and pause
 * flags, current item and error.
 */
package com.torrivex.app.ui.player

data class PlaybackSessionState(
    val phase: PlaybackPhase = PlaybackPhase.UNINITIALIZED,
    val generation: Long = 0,
    val activeGeneration: Long = 0,
    val surfaceAttached: Boolean = false,
    val paused: Boolean = true,
    val currentItem: PlaybackItem? = null,
    val error: String? = null
)
