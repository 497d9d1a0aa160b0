package com.torrivex.app.ui.player

import android.net.Uri

import kotlinx.coroutines.delay

/**
 * Shortly after a load request, re-checks the playback phase and either
 * cancels, retries or re-arms the load recovery.
 */
internal suspend fun checkPendingMediaLoadRecovery(activity: PlayerActivity, recovery: PendingMediaLoadRecovery) {
    delay(300L)
    val state = PlaybackSession.state.value
    // Acts only if this recovery is still pending and no newer playback generation has started.
    if (activity.pendingMediaLoadRecovery == recovery && state.generation == recovery.generation) {
        // Matches on declaration position, so reordering PlaybackPhase changes which branch runs.
        when (state.phase.ordinal) {
            4, 5 -> activity.cancelPlaybackLoadRecovery()
            7 -> activity.retryOrFinishPlaybackLoad(recovery, state.error)
            else -> activity.armPlaybackLoadRecovery(recovery)
        }
    }
}

/**
 * Gives up on a media load that has not become ready in time; network
 * sources get a longer timeout than local ones.
 */
internal suspend fun awaitMediaLoadTimeout(activity: PlayerActivity, recovery: PendingMediaLoadRecovery) {
    val item = recovery.item
    // Schemes are lowercased, and URIs without a scheme are dropped.
    val schemes = sequenceOf(item.originalUri, item.playableUri)
        .mapNotNull { uri -> uri?.let { Uri.parse(it).scheme?.lowercase() } }
        .toSet()
    val timeoutMs = if (item.networkSource != null ||
        schemes.any { it in setOf("http", "https", "rtsp", "rtmp", "magnet", "torrent") }
    ) {
        // Network sources wait 60 s; local sources wait 20 s.
        60000L
    } else {
        20000L
    }
    delay(timeoutMs)

    val state = PlaybackSession.state.value
    if (activity.pendingMediaLoadRecovery == recovery &&
        activity.isCurrentMediaRequest(recovery.requestGeneration) &&
        state.generation == recovery.generation &&
        state.phase !in setOf(PlaybackPhase.READY, PlaybackPhase.BACKGROUND)
    ) {
        // Still loading or failed after the timeout counts as a failed attempt; other phases only
        // clear the recovery.
        if (state.phase in setOf(PlaybackPhase.LOADING, PlaybackPhase.ERROR)) {
            activity.retryOrFinishPlaybackLoad(recovery, "Timed out while opening media")
        } else {
            activity.cancelPlaybackLoadRecovery()
        }
    }
}
