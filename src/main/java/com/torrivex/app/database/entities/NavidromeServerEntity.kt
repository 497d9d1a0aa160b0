package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A saved Navidrome (Subsonic) server (table `navidrome_servers`). */
@Entity(tableName = "navidrome_servers")
data class NavidromeServerEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    val serverUrl: String,
    val username: String,
    val password: String,
    val token: String,
    val authMode: String,
    val lastConnected: Long,
)
