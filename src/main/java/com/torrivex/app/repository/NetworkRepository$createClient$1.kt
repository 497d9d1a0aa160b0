package com.torrivex.app.repository

import com.torrivex.app.data.network.client.NetworkClient
import kotlin.Result

suspend fun NetworkRepository.createClient(handle: Long): Result<Unit> {
    return runCatching {
        // The connected client is kept in activeClients (see connectedClient); callers only learn whether connect succeeded.
        connectedClient(handle)
        Unit
    }
}
