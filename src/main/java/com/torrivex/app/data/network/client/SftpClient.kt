/*
 * Browses and reads an SFTP share with jsch over one session and one sftp channel, kept in session
 * and channel. Listings and file reads both go through that channel, so they fail with "Not
 * connected" until connect succeeds.
 */
package com.torrivex.app.data.network.client

import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.JSch
import com.jcraft.jsch.Session
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An SFTP share through jsch (password login). */
class SftpClient(private val connection: NetworkConnection) : NetworkClient {
    private var session: Session? = null
    private var channel: ChannelSftp? = null

    override val isConnected: Boolean get() = channel?.isConnected == true

    override suspend fun connect(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // Clears any earlier session first, so a reconnect never leaves two open.
            disconnect()
            // An empty username logs in as "anonymous".
            val s = JSch().getSession(connection.username.ifEmpty { "anonymous" }, connection.host, connection.port)
            s.setPassword(connection.password)
            s.setConfig("StrictHostKeyChecking", "no")
            // Both the session and the channel wait at most 15 seconds to connect.
            s.connect(15_000)
            session = s
            channel = (s.openChannel("sftp") as ChannelSftp).apply { connect(15_000) }
        }.onFailure { disconnect() }
    }

    override suspend fun disconnect() {
        // The channel closes before its session, each guarded on its own so one failure does not
        // stop the other; both fields are cleared afterwards.
        runCatching { channel?.disconnect() }
        runCatching { session?.disconnect() }
        channel = null
        session = null
    }

    private fun absolute(path: String) = "/" + connection.remotePath(path)

    override suspend fun listFiles(path: String): Result<List<NetworkFile>> = withContext(Dispatchers.IO) {
        runCatching {
            val sftp = checkNotNull(channel) { "Not connected" }
            // ls yields untyped entries, cast here; mTime is in seconds, so 90 becomes 90000 ms.
            sftp.ls(absolute(path)).map { it as ChannelSftp.LsEntry }
                .filter { it.filename != "." && it.filename != ".." }
                .map { entry ->
                    NetworkFile(
                        name = entry.filename,
                        path = childPath(path, entry.filename),
                        isDirectory = entry.attrs.isDir,
                        size = entry.attrs.size,
                        lastModified = entry.attrs.mTime * 1000L,
                    )
                }
        }
    }

    override suspend fun getFileStream(path: String, offset: Long): Result<InputStream> = withContext(Dispatchers.IO) {
        // The third argument makes get skip that many bytes, so the stream starts at offset.
        runCatching { checkNotNull(channel) { "Not connected" }.get(absolute(path), null, offset) }
    }
}
