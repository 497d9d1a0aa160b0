package com.torrivex.app.repository

import com.torrivex.app.data.network.client.NetworkClient
import kotlin.Result
import kotlin.coroutines.cancellation.CancellationException

suspend fun connect(client: NetworkClient): Result<Unit> {
    // Any throwable other than cancellation becomes Result.failure instead of reaching the
    // caller.
    return runCatching<Unit> { client.connect() }.onFailure { if (it is CancellationException) throw it }
}
