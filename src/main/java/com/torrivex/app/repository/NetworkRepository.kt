package com.torrivex.app.repository

import com.torrivex.app.data.network.client.NetworkClient
import com.torrivex.app.data.network.client.createNetworkClient
import com.torrivex.app.data.network.credentials.NetworkCredentialCipher
import com.torrivex.app.database.dao.NetworkConnectionDao_Impl
import com.torrivex.app.domain.network.ConnectionStatus
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Saved share connections (passwords stored encrypted), one cached [NetworkClient] per connection,
 * and the status of each link.
 */
class NetworkRepository(
    val dao: NetworkConnectionDao_Impl,
    private val cipher: NetworkCredentialCipher,
    val clientFactory: (NetworkConnection) -> NetworkClient = ::createNetworkClient,
) {
    val activeClients = ConcurrentHashMap<Long, NetworkClient>()
    val clientLifecycleMutex = Mutex()
    val credentialMutex = Mutex()
    val _connectionStatuses = MutableStateFlow<Map<Long, ConnectionStatus>>(emptyMap())
    val connectionStatuses: StateFlow<Map<Long, ConnectionStatus>> = _connectionStatuses.asStateFlow()

    fun getAllConnections(): Flow<List<NetworkConnection>> = dao.getAllConnections()

    suspend fun getConnectionById(id: Long): NetworkConnection? = dao.getConnectionById(id)

    /** Saves a new connection with its password encrypted; returns the new id. */
    suspend fun addConnection(connection: NetworkConnection): Long = credentialMutex.withLock {
        val password = if (connection.isAnonymous || connection.password.isEmpty()) "" else encryptForStorage(connection.password)
        dao.insert(connection.copy(id = 0L, password = password))
    }

    suspend fun deleteConnection(connection: NetworkConnection) = coroutineScope { disconnectDeletingRecord(connection, this) }

    suspend fun disconnect(connection: NetworkConnection): Result<Unit> = coroutineScope { disconnectClosingClient(connection, this) }

    suspend fun listFiles(connection: NetworkConnection, path: String): Result<List<NetworkFile>> =
        NetworkRepositoryListFiles2(this, connection, path).listFiles()

    /** The connection with its stored password decrypted, as the clients need it. */
    suspend fun resolveCredential(connection: NetworkConnection): NetworkConnection =
        if (connection.isAnonymous || connection.password.isEmpty()) connection
        else connection.copy(password = cipher.decrypt(connection.password))

    fun encryptForStorage(password: String): String = cipher.encrypt(password)

    /** Encrypts a password that an older version stored in plain text, in place. */
    suspend fun migratePlaintextPasswordLocked(existing: NetworkConnection): String {
        val encrypted = encryptForStorage(existing.password)
        dao.updateConnection(existing.copy(password = encrypted))
        return encrypted
    }

    fun hasSameConnectionSettings(a: NetworkConnection, b: NetworkConnection): Boolean =
        a.protocol == b.protocol && a.host == b.host && a.port == b.port && a.username == b.username &&
            a.path == b.path && a.isAnonymous == b.isAnonymous && a.useHttps == b.useHttps

    fun updateConnectionStatus(connectionId: Long, status: ConnectionStatus) {
        _connectionStatuses.update { it + (connectionId to status) }
    }

    fun safeMessage(error: Throwable): String = error.message?.takeIf { it.isNotBlank() } ?: error.javaClass.simpleName

    fun hasConnectedClient(connectionId: Long): Boolean = activeClients[connectionId]?.isConnected == true

    /** Disconnects [client]; the failure, if any, is returned rather than thrown. */
    suspend fun closeClient(client: NetworkClient): Exception? = client.closeClient()

    /** The cached connected client of [connectionId], made and connected first when there is none. */
    suspend fun connectedClient(connectionId: Long): NetworkClient = clientLifecycleMutex.withLock {
        activeClients[connectionId]?.takeIf { it.isConnected }?.let { return@withLock it }
        val connection = dao.getConnectionById(connectionId) ?: throw IllegalArgumentException("Network connection not found")
        val client = clientFactory(resolveCredential(connection))
        client.connect().onFailure { closeClient(client) }.getOrThrow()
        activeClients.put(connectionId, client)?.let { closeClient(it) }
        updateConnectionStatus(connectionId, ConnectionStatus(connectionId, isConnected = true))
        client
    }

    /** The bytes of share file [path] from [offset] on. */
    suspend fun openFileStream(connectionId: Long, path: String, offset: Long): java.io.InputStream =
        NetworkRepositoryCreateClient2(offset).fetchStream(connectedClient(connectionId), path).getOrThrow() as java.io.InputStream

    /** The size of share file [path], read from its folder's listing; null when it is not listed. */
    suspend fun fileSize(connectionId: Long, path: String): Long? {
        val parent = path.trimEnd('/').substringBeforeLast('/', "").ifEmpty { "/" }
        val name = path.trimEnd('/').substringAfterLast('/')
        return connectedClient(connectionId).listFiles(parent).getOrNull()?.firstOrNull { it.name == name && !it.isDirectory }?.size
    }
}
