/*
 * Result type for a prepared launch: accepted with its launch, missing, or stale.
 */
package com.torrivex.app.ui.player

internal sealed interface PreparedPlaybackLaunchResult {
    data class Accepted(val launch: PreparedPlaybackLaunch) : PreparedPlaybackLaunchResult

    data object Missing : PreparedPlaybackLaunchResult

    data object Stale : PreparedPlaybackLaunchResult
}
