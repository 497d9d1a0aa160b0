/*
 * Carries an optional position in seconds, which may be fractional, together with a paused flag.
 */
package com.torrivex.app.ui.player

data class PlaybackPositionRestoreOverride(
    val positionSeconds: Double?,
    val paused: Boolean
)
