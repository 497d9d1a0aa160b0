/*
 * Tears down a NetworkRepository connection while holding clientLifecycleMutex, so removing and
 * closing its client cannot interleave with other lifecycle work. One path keeps the record and
 * publishes a disconnected status with any close error; the other deletes the record and its
 * status entry.
 */
package com.torrivex.app.repository

import com.torrivex.app.domain.network.ConnectionStatus
import com.torrivex.app.domain.network.NetworkConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

// Closes the active client and reports the close failure, if any, as the result.
internal suspend fun NetworkRepository.disconnectClosingClient(connection: NetworkConnection, scope: CoroutineScope): Result<Unit> {
    return clientLifecycleMutex.withLock {
        // Stays null when no client was active, which gives success.
        var closeException: Exception? = null;
        val client = activeClients.remove(connection.id);
        if (client != null) {
            closeException = closeClient(client)
        };
        updateConnectionStatus(connection.id, ConnectionStatus(connection.id, isConnected = false, errorMessage = closeException?.message));
        // Checked only after teardown, so cancellation throws without undoing the close or status.
        scope.ensureActive();
        if (closeException != null) {
            Result.failure(closeException)
        } else {
            Result.success(Unit)
        }
    }
}

// Deletes the stored connection, drops its status and closes its client.
internal suspend fun NetworkRepository.disconnectDeletingRecord(connection: NetworkConnection, scope: CoroutineScope) {
    clientLifecycleMutex.withLock {
        dao.deleteById(connection.id);
        val client = activeClients.remove(connection.id);
        // Removes the key rather than marking it disconnected.
        _connectionStatuses.update { it.minus(connection.id) };
        if (client != null) {
            closeClient(client)
        };
        scope.ensureActive()
    }
}
