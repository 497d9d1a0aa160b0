package com.torrivex.app.domain.network

/** What the app knows of a saved share's link: connected, connecting, or the last error. */
data class ConnectionStatus(
    val connectionId: Long,
    val isConnected: Boolean = false,
    val isConnecting: Boolean = false,
    val errorMessage: String? = null,
) {
    /** The compiled-default form `(mask, connectionId, errorMessage, isConnected)` the code also calls. */
    constructor(mask: Int, connectionId: Long, errorMessage: String?, isConnected: Boolean) :
        this(connectionId, isConnected, false, errorMessage)

    val error: String? get() = errorMessage
}
