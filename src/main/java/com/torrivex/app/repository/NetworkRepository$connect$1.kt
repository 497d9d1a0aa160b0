package com.torrivex.app.repository

import com.torrivex.app.data.network.client.NetworkClient
import kotlin.Result

suspend fun connect(client: NetworkClient): Result<Unit> {
    // Any throwable, including cancellation, becomes Result.failure instead of reaching the
    // caller.
    return runCatching { client.connect() }
}
