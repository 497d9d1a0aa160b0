package com.torrivex.app.ui.browser.networkstreaming

import com.torrivex.app.domain.network.ConnectionStatus
import com.torrivex.app.domain.network.NetworkConnection
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The connect job (`MpvHelpScreenLambda14` 7): marks the connection as connecting and lists its root, as [NetworkStreamingViewModel.connect] does. */
@Suppress("UNUSED_PARAMETER")
class NetworkStreamingViewModelConnect1(
    private val viewModel: NetworkStreamingViewModel,
    private val connection: NetworkConnection,
    continuation: Continuation<*>?,
    classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.updateConnectionStatus(connection.id, ConnectionStatus(connection.id, isConnecting = true))
        viewModel.repository.listFiles(connection, "/")
    }
}
