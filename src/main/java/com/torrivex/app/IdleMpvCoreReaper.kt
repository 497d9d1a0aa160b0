/*
 * Tears down libmpv only after the session has stayed idle for a 180 s grace period, checking the
 * state before and after the wait and once more under the native lock. It also holds small helpers
 * around PlaybackSession, and the IdleMpvCoreReaper class, which uses its label as the subtitle id
 * for sub-remove.
 */
package com.torrivex.app

import android.util.Log
import androidx.compose.runtime.withFrameNanos
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlaybackSessionState
import com.torrivex.app.utils.history.RecentlyPlayedOps
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

private const val TAG = "App"

internal suspend fun reapIdleMpvCore(state: PlaybackSessionState) {
    // Returns at once unless nothing is loaded, no surface is attached and the native core exists.
    if (state.phase != PlaybackPhase.IDLE || state.currentItem != null || state.surfaceAttached) return
    if (!PlaybackSession.initialized) return
    delay(180_000)
    // Re-check after the grace period; playback may have resumed meanwhile
    val latest = PlaybackSession.state.value
    if (latest.phase != PlaybackPhase.IDLE || latest.currentItem != null || latest.surfaceAttached) return
    if (!PlaybackSession.initialized) return
    Log.d(TAG, "Destroying libmpv after idle grace period")
    PlaybackSession.nativeLock.withLock {
        // Checking initialized again inside nativeLock covers a change between the unlocked check
        // and taking the lock, so destroyLocked runs only while the lock is held.
        if (PlaybackSession.initialized) PlaybackSession.destroyLocked()
    }
}

// Keeps waiting for frames as long as the scope is active
internal suspend fun CoroutineScope.runFrameLoop() {
    while (isActive) {
        // Each pass suspends until the next frame, so the coroutine context must provide a frame
        // clock.
        withFrameNanos { }
    }
}

internal suspend fun FlowCollector<String>.emitIgnition() {
    emit("ignition")
}

/**
 * Any exception from grabThumbnail produces null.
 */
internal fun grabThumbnailOrNull(position: Int) =
    runCatching { PlaybackSession.grabThumbnail(position) }.getOrNull()

// Falls back to 0 when the count query fails
internal suspend fun recentlyPlayedCount(): Int =
    runCatching { RecentlyPlayedOps.repository.recentlyPlayedDao.getCount() }.getOrDefault(0)


class IdleMpvCoreReaper(private var label: Int) {

    suspend fun awaitStateChange() {
        // The block is empty and the StateFlow never completes, so this suspends until it is
        // cancelled.
        PlaybackSession.state.collectLatest { }
    }

    // StateFlow collection never completes, so this never returns normally.
    suspend fun trackStateChanges(): Nothing {
        var previousState: Any? = null
        var lastState: Any? = null
        var lastChangeAt = -1L
        PlaybackSession.state.collect { state ->
            if (state != lastState) {
                previousState = lastState
                lastState = state
                lastChangeAt = System.currentTimeMillis()
            }
        }
    }

    suspend fun collectFirstChange() = PlaybackSession.state.first { it != null }

    suspend fun removeSubtitle() {
        PlaybackSession.command("sub-remove", label.toString())
    }

    // Polls every 10 ms until the player reports it is paused.
    suspend fun waitUntilPaused() {
        // Any result other than true, null included, keeps the loop going.
        while (PlaybackSession.getPropertyBoolean("pause") != true) {
            delay(10)
        }
    }

    fun isPositive(value: Int): Boolean {
        // Zero and negative values return false.
        if (value > 0) return true
        return false
    }
}
