package com.torrivex.app.data.network.client

import com.torrivex.app.domain.network.NetworkFile
import java.io.InputStream

/** A connection to one share, whatever its protocol; paths are relative to the share root. */
interface NetworkClient {
    val isConnected: Boolean

    suspend fun connect(): Result<Unit>

    suspend fun disconnect()

    suspend fun listFiles(path: String): Result<List<NetworkFile>>

    /** The file's bytes from [offset] on. */
    suspend fun getFileStream(path: String, offset: Long = 0L): Result<InputStream>
}
