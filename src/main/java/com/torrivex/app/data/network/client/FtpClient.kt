/*
 * Browses and reads an FTP share with commons-net. One shared control session, held in ftpClient
 * and guarded by a mutex, serves listings; connect swaps it for a fresh login. Every file read
 * opens its own login, whose session ends when the returned stream is closed. Sessions are made by
 * login and ended through closeClient.
 */
package com.torrivex.app.data.network.client

import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply

/** An FTP share through commons-net (passive mode, binary); file reads use a second login of their own. */
class FtpClient(private val connection: NetworkConnection) : NetworkClient {
    var ftpClient: FTPClient? = null
    private val lock = Mutex()

    override val isConnected: Boolean get() = ftpClient?.isConnected == true

    /**
     * Returns a fully set-up session or throws; on any failure the half-opened client is closed
     * before the exception goes on.
     */
    private fun login(): FTPClient {
        val client = FTPClient()
        client.controlEncoding = "UTF-8"
        client.connectTimeout = 15_000
        try {
            client.connect(connection.host, connection.port)
            if (!FTPReply.isPositiveCompletion(client.replyCode)) throw IOException("FTP server refused the connection")
            // Anonymous connections log in as "anonymous" with an empty password, ignoring the
            // stored username and password.
            val user = if (connection.isAnonymous) "anonymous" else connection.username
            val pass = if (connection.isAnonymous) "" else connection.password
            if (!client.login(user, pass)) throw IOException("FTP login failed: ${client.replyString.trim()}")
            client.enterLocalPassiveMode()
            client.setFileType(FTP.BINARY_FILE_TYPE)
            return client
        } catch (e: Exception) {
            closeClient(client)
            throw e
        }
    }

    override suspend fun connect(): Result<Unit> = withContext(Dispatchers.IO) {
        // The new session is made before the old one is closed, so if login throws, ftpClient
        // keeps its previous value.
        runCatching { lock.withLock { val old = ftpClient; ftpClient = login(); closeClient(old) } }
    }

    override suspend fun disconnect() {
        val client = ftpClient
        ftpClient = null
        closeClient(client)
    }

    private fun absolute(path: String) = "/" + connection.remotePath(path)

    override suspend fun listFiles(path: String): Result<List<NetworkFile>> = withContext(Dispatchers.IO) {
        runCatching {
            // The lock keeps commands from concurrent listings from interleaving on the shared
            // control connection.
            lock.withLock {
                val client = checkNotNull(ftpClient) { "Not connected" }
                val entries = client.listFiles(absolute(path))
                    ?: throw IOException("FTP listing failed: ${client.replyString.trim()}")
                // Null entries and "." and ".." are dropped; a negative size becomes 0 and a
                // missing timestamp becomes 0.
                entries.filter { it != null && it.name != "." && it.name != ".." }.map { f ->
                    NetworkFile(
                        name = f.name,
                        path = childPath(path, f.name),
                        isDirectory = f.isDirectory,
                        size = f.size.coerceAtLeast(0L),
                        lastModified = f.timestamp?.timeInMillis ?: 0L,
                    )
                }
            }
        }
    }

    override suspend fun getFileStream(path: String, offset: Long): Result<InputStream> = withContext(Dispatchers.IO) {
        runCatching {
            // A separate login keeps a long transfer off the shared connection, so it runs outside
            // the lock.
            val reader = login()
            // A positive offset makes the transfer start there: offset 1000 returns the file from
            // its 1001st byte.
            if (offset > 0) reader.restartOffset = offset
            val input = reader.retrieveFileStream(absolute(path))
            if (input == null) {
                // The reply is read before the session is closed.
                val reply = reader.replyString.trim()
                closeClient(reader)
                throw IOException("FTP read failed: $reply")
            }
            object : FilterInputStream(input) {
                override fun close() {
                    // The reader's session ends even if closing the data stream throws.
                    try { super.close() } finally { closeClient(reader) }
                }
            }
        }
    }

    companion object {
        /** Logs out and closes [client], ignoring errors (the link may already be gone). */
        fun closeClient(client: FTPClient?) {
            if (client == null) return
            // Separate runCatching blocks let disconnect run when logout fails.
            runCatching { if (client.isConnected) client.logout() }
            runCatching { client.disconnect() }
        }
    }
}
