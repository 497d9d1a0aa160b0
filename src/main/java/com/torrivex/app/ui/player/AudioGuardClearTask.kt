package com.torrivex.app.ui.player

/**
 * Clears an audio guard of [PlaybackSession] if [token] still matches the active guard.
 * Kind 0 handles the seek audio guard, any other kind the playback transition audio guard.
 */
class AudioGuardClearTask(
    val kind: Int,
    val token: Long,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val nativeLock = PlaybackSession.nativeLock
                nativeLock.lock()
                try {
                    // The token check turns a stale task into a no-op. If a newer seek guard has
                    // replaced the one this task was scheduled for, the tokens differ and the
                    // newer guard is kept.
                    if (PlaybackSession.initialized && token == PlaybackSession.seekAudioGuardToken) {
                        PlaybackSession.clearSeekAudioGuardLocked(true)
                    }
                } finally {
                    // Unlocking in finally keeps the lock from staying held if clearing throws.
                    nativeLock.unlock()
                }
            }
            else -> {
                val nativeLock = PlaybackSession.nativeLock
                nativeLock.lock()
                try {
                    // Same stale-token rule as the seek branch, applied to the playback transition
                    // guard.
                    if (PlaybackSession.initialized && token == PlaybackSession.playbackTransitionAudioGuardToken) {
                        PlaybackSession.clearPlaybackTransitionAudioGuardLocked(true)
                    }
                } finally {
                    nativeLock.unlock()
                }
            }
        }
    }
}
