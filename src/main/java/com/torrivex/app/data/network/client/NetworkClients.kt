package com.torrivex.app.data.network.client

import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkProtocol

/** The client for [connection]'s protocol; the connection carries the plain password. */
fun createNetworkClient(connection: NetworkConnection): NetworkClient = when (connection.protocol) {
    NetworkProtocol.SMB -> SmbClient(connection)
    NetworkProtocol.FTP -> FtpClient(connection)
    NetworkProtocol.SFTP -> SftpClient(connection)
    NetworkProtocol.WEBDAV -> WebDavClient(connection)
}

/** [path] on the server without leading slash; browsing starts at the connection's path, so paths already hold it. */
internal fun NetworkConnection.remotePath(path: String): String =
    path.trim('/')

internal fun childPath(parent: String, name: String): String = "/" + (parent.trim('/') + "/" + name).trim('/')
