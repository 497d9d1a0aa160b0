package com.torrivex.app.repository

import com.torrivex.app.data.network.client.NetworkClient
import kotlin.Result

suspend fun NetworkRepository.createClient(handle: Long): Result<Unit> {
    return runCatching {
        // The new client is not returned; callers only learn whether connect succeeded.
        clientFactory(resolveCredential(dao.getConnectionById(handle) ?: throw IllegalArgumentException("Network connection not found"))).connect()
    }
}
