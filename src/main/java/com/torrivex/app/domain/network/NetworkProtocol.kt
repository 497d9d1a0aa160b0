package com.torrivex.app.domain.network

/** The share protocols a [NetworkConnection] can use; stored by constant name. */
enum class NetworkProtocol(val displayName: String, val defaultPort: Int) {
    SMB("SMB", 445),
    FTP("FTP", 21),
    SFTP("SFTP", 22),
    WEBDAV("WebDAV", 80),
}
