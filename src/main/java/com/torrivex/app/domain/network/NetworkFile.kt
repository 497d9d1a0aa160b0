package com.torrivex.app.domain.network

/** One entry of a share folder listing, as a [com.torrivex.app.data.network.client.NetworkClient] returns it. */
data class NetworkFile(
    @JvmField val name: String,
    @JvmField val path: String,
    @JvmField val isDirectory: Boolean,
    @JvmField val size: Long = 0L,
    @JvmField val lastModified: Long = 0L,
    @JvmField val mimeType: String? = null,
)
