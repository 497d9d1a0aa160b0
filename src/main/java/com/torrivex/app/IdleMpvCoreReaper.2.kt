package com.torrivex.app

import com.torrivex.app.ui.player.PlaybackSession
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

class IdleMpvCoreReaper(private var label: Int) {

    suspend fun awaitStateChange() {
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

    /**
     * Returns at once if the current state is already non-null.
     */
    suspend fun collectFirstChange() = PlaybackSession.state.first { it != null }

    suspend fun removeSubtitle() {
        PlaybackSession.command("sub-remove", label.toString())
    }

    // Polls every 10 ms until the player reports it is paused.
    suspend fun waitUntilPaused() {
        // A null result also counts as not paused, so polling continues.
        while (PlaybackSession.getPropertyBoolean("pause") != true) {
            delay(10)
        }
    }

    fun isPositive(value: Int): Boolean {
        if (value > 0) return true
        return false
    }
}
