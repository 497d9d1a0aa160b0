/*
 * Holds one media load attempt's item and generations; delayed checks compare it by value to see
 * if it was replaced.
 */
package com.torrivex.app.ui.player

data class PendingMediaLoadRecovery(
    val item: PlaybackItem,
    val generation: Long,
    val attempt: Int,
    val requestGeneration: Long,
    val legacyMediaIdentifier: String?,
    val ytdlFormat: String?,
    val positionRestoreOverride: PlaybackPositionRestoreOverride?
)
