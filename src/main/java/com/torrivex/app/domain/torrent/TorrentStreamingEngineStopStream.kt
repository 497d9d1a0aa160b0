/*
 * Tears down the current stream under the lifecycle lock and resets the published state to Idle.
 */
package com.torrivex.app.domain.torrent

import kotlinx.coroutines.sync.withLock

internal suspend fun TorrentStreamingEngine.stopStreamState(
    stopGeneration: Long,
) {
    lifecycleMutex.withLock {
        // A stop from an older generation returns early, so it cannot tear down a newer stream.
        if (generation.get() != stopGeneration) return
        cleanupActive()
        prepared?.let { staleTorrent ->
            prepared = null
            TorrentStreamingEngine.cleanup(staleTorrent.session, staleTorrent.handle, staleTorrent.cacheDir)
        }
        _state.value = TorrentStreamingState.Idle
    }
}
