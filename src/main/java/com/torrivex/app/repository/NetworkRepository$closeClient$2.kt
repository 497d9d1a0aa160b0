package com.torrivex.app.repository

import com.torrivex.app.data.network.client.NetworkClient
import kotlinx.coroutines.coroutineScope

// Disconnects the client and returns the failure, if any, instead of throwing it.
internal suspend fun NetworkClient.closeClient(): Exception? = coroutineScope {
    // Only Exception is caught, so Errors still throw; a CancellationException is returned, not
    // rethrown.
    try {
        disconnect()
        null
    } catch (e: Exception) {
        e
    }
}

// Disconnects the client and lets any failure propagate.
internal suspend fun NetworkClient.disconnectInScope() {
    coroutineScope { disconnect() }
}
