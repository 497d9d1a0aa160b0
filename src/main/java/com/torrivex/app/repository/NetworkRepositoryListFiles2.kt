/*
 * Lists the files at one path on a network connection, reusing the repository's cached client for
 * that connection or creating and connecting a new one. The whole operation holds the repository's
 * client lifecycle mutex, so creating, replacing, closing and using clients here never interleaves
 * with other code that takes that lock. Connection status is recorded after a new connect, after a
 * listing failure and after any thrown exception. Cancellation is always rethrown once status is
 * recorded.
 */
package com.torrivex.app.repository

import com.torrivex.app.domain.network.ConnectionStatus
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException

class NetworkRepositoryListFiles2(
    private val repository: NetworkRepository,
    private val connection: NetworkConnection,
    private val path: String
) {
    // ========================================================================
    // Directory listing
    // ========================================================================
    suspend fun listFiles(): Result<List<NetworkFile>> {
        return repository.clientLifecycleMutex.withLock {
            try {
                // The stored connection is preferred so the credential comes from the latest saved
                // settings; the constructor's copy is used only when no row is found.
                val currentConnection = repository.dao.getConnectionById(connection.id) ?: connection
                val credential = repository.resolveCredential(currentConnection)

                var client = repository.activeClients[connection.id]
                // A cached client that has lost its connection is removed and closed before a new
                // one is built from the credential, so the map never keeps a dead client.
                if (client == null || !client.isConnected) {
                    repository.activeClients.remove(connection.id)?.let { repository.closeClient(it) }
                    val newClient = repository.clientFactory.invoke(credential)
                    // A client that failed to connect is closed before the failure propagates
                    try {
                        newClient.connect().getOrThrow()
                    } catch (e: CancellationException) {
                        repository.closeClient(newClient)
                        throw e
                    } catch (e: Exception) {
                        repository.closeClient(newClient)
                        throw e
                    }
                    // The client is registered only after connect succeeds, so a failed connect
                    // leaves no entry for this id.
                    repository.activeClients[connection.id] = newClient
                    repository.updateConnectionStatus(connection.id, ConnectionStatus(
                        connectionId = connection.id,
                        isConnected = true
                    ))
                    client = newClient
                }

                val listingClient = checkNotNull(client)
                val result = listingClient.listFiles(path)
                val error = result.exceptionOrNull()
                if (error != null) {
                    // Cancellation returned inside the Result is rethrown so the outer handler
                    // records status and the cancellation still propagates.
                    if (error is CancellationException) {
                        throw error
                    }
                    // Drop the client only when the failure left it disconnected
                    val stillConnected = listingClient.isConnected
                    if (!stillConnected) {
                        // The two-argument remove drops the entry only while it still maps to this
                        // exact client.
                        repository.activeClients.remove(connection.id, listingClient)
                        repository.closeClient(listingClient)
                    }
                    repository.updateConnectionStatus(connection.id, ConnectionStatus(
                        connectionId = connection.id,
                        errorMessage = repository.safeMessage(error),
                        isConnected = stillConnected
                    ))
                }
                // A listing failure that comes back as a Result is returned as is; thrown
                // exceptions become a failure Result below.
                result
            } catch (e: CancellationException) {
                repository.updateConnectionStatus(connection.id, ConnectionStatus(
                    connectionId = connection.id,
                    isConnected = repository.hasConnectedClient(connection.id)
                ))
                throw e
            } catch (e: Exception) {
                // The status shows whether a connected client is still cached. For example, when
                // connect threw, the new client was closed and never stored, so this is false
                // unless a connected client is cached for the id.
                val connected = repository.hasConnectedClient(connection.id)
                repository.updateConnectionStatus(connection.id, ConnectionStatus(
                    connectionId = connection.id,
                    errorMessage = repository.safeMessage(e),
                    isConnected = connected
                ))
                Result.failure(e)
            }
        }
    }
}
