/*
 * Browses and reads an SMB share with smbj. connect opens a client, a connection and an
 * authenticated session and takes the share name from the connection path. Every listing or read
 * then connects the share again through share(), and listings reconnect once when the session has
 * dropped. disconnect and failed connects release all three handles through closeResources.
 */
package com.torrivex.app.data.network.client

import com.hierynomus.msdtyp.AccessMask
import com.hierynomus.msfscc.FileAttributes
import com.hierynomus.mssmb2.SMB2CreateDisposition
import com.hierynomus.mssmb2.SMB2ShareAccess
import com.hierynomus.smbj.SMBClient
import com.hierynomus.smbj.auth.AuthenticationContext
import com.hierynomus.smbj.connection.Connection
import com.hierynomus.smbj.session.Session
import com.hierynomus.smbj.share.DiskShare
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** SMB2/3 share through smbj; the first segment of the connection path is the share name. */
class SmbClient(private val connection: NetworkConnection) : NetworkClient {
    var smbClient: SMBClient? = null
    var smbConnection: Connection? = null
    var session: Session? = null
    var shareName: String = ""

    /**
     * Connected only while a session exists and its connection still reports being up.
     */
    override val isConnected: Boolean get() = session != null && smbConnection?.isConnected == true

    override suspend fun connect(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            disconnect()
            val client = SMBClient()
            smbClient = client
            val conn = client.connect(connection.host, connection.port)
            smbConnection = conn
            val auth = if (connection.isAnonymous) AuthenticationContext.anonymous()
            else AuthenticationContext(connection.username, connection.password.toCharArray(), null)
            session = conn.authenticate(auth)
            // The share is the first segment of the connection path: "/Media/Films" gives "Media".
            // An empty path fails here, after login, and onFailure then closes everything.
            shareName = connection.path.trim('/').substringBefore('/')
            require(shareName.isNotEmpty()) { "The path must name an SMB share" }
        }.onFailure { disconnect() }
    }

    override suspend fun disconnect() {
        val s = session; val c = smbConnection; val cl = smbClient
        // Fields are cleared before closing, so isConnected is already false while the close calls
        // run.
        session = null; smbConnection = null; smbClient = null; shareName = ""
        closeResources(s, c, cl)
    }

    /**
     * Each call opens a new share handle, which the caller must close.
     */
    private fun share(): DiskShare = checkNotNull(session) { "Not connected" }.connectShare(shareName) as DiskShare

    /**
     * Drops the share segment and uses backslashes: "/Media/Films/a.mkv" becomes "Films\a.mkv",
     * and "/Media" gives "", the share root.
     */
    private fun sharePath(path: String): String =
        connection.remotePath(path).substringAfter('/', "").replace('/', '\\')

    override suspend fun listFiles(path: String): Result<List<NetworkFile>> = withContext(Dispatchers.IO) {
        runCatching {
            executeWithRetry {
                share().use { share ->
                    share.list(sharePath(path)).filter { it.fileName != "." && it.fileName != ".." }.map { info ->
                        NetworkFile(
                            name = info.fileName,
                            path = childPath(path, info.fileName),
                            isDirectory = info.fileAttributes and FileAttributes.FILE_ATTRIBUTE_DIRECTORY.value != 0L,
                            size = info.endOfFile,
                            lastModified = info.lastWriteTime.toEpochMillis(),
                        )
                    }
                }
            }
        }
    }

    override suspend fun getFileStream(path: String, offset: Long): Result<InputStream> = withContext(Dispatchers.IO) {
        com.torrivex.app.repository.NetworkRepositoryCreateClient2(offset).openStream(this@SmbClient, path)
    }

    /** Opens [path] for reading from [offset]; the stream closes the file and the share. */
    fun openFileStream(path: String, offset: Long): java.io.BufferedInputStream {
        val share = share()
        val file = try {
            // Read-only with FILE_OPEN, so a missing file fails rather than being created; full
            // share access leaves the file open to others.
            share.openFile(sharePath(path), setOf(AccessMask.GENERIC_READ), null, SMB2ShareAccess.ALL,
                SMB2CreateDisposition.FILE_OPEN, null)
        } catch (e: Exception) { share.close(); throw e }
        // Each failing step closes what is open so far, in the order stream, file, share.
        val input = try { file.inputStream } catch (e: Exception) { file.close(); share.close(); throw e }
        var left = offset
        try {
            // skip may move less than asked, so it loops; a result of 0 or less stops it, as at
            // end of file.
            while (left > 0) { val n = input.skip(left); if (n <= 0) break; left -= n }
        } catch (e: Exception) { input.close(); file.close(); share.close(); throw e }
        // Closing the returned stream also closes the file and share, even if the buffer's close
        // throws.
        return object : java.io.BufferedInputStream(input, 256 * 1024) {
            override fun close() {
                try { super.close() } finally { file.close(); share.close() }
            }
        }
    }

    /** Runs [block], reconnecting once if the session was lost. */
    fun <T> executeWithRetry(block: () -> T): T = try {
        block()
    } catch (e: Exception) {
        // A failure while still connected is rethrown as it is; only a lost session leads to one
        // reconnect and a second try, whose failure propagates.
        if (isConnected) throw e
        kotlinx.coroutines.runBlocking { connect().getOrThrow() }
        block()
    }

    companion object {
        fun closeResources(session: Session?, connection: Connection?, client: SMBClient?) {
            // Session, connection, then client, each close failure ignored.
            runCatching { session?.close() }
            runCatching { connection?.close() }
            runCatching { client?.close() }
        }
    }
}
