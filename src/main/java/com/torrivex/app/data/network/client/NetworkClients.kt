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

/** The share-relative form of [path] below the connection's base path, without leading slash. */
internal fun NetworkConnection.remotePath(path: String): String =
    (this.path.trim('/') + "/" + path.trim('/')).trim('/')

internal fun childPath(parent: String, name: String): String = "/" + (parent.trim('/') + "/" + name).trim('/')
