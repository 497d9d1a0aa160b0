package com.torrivex.app.domain.network

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A saved network share (table `network_connections`); the password is stored encrypted. */
@Entity(tableName = "network_connections")
data class NetworkConnection(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    val protocol: NetworkProtocol,
    val host: String,
    val port: Int,
    val username: String = "",
    val password: String = "",
    val path: String = "/",
    val isAnonymous: Boolean = false,
    val lastConnected: Long = 0L,
    val autoConnect: Boolean = false,
    val useHttps: Boolean = false,
)
