package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A signed-in Jellyfin server (table `jellyfin_servers`). */
@Entity(tableName = "jellyfin_servers")
data class JellyfinServerEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    val serverUrl: String,
    val userId: String,
    val username: String,
    val accessToken: String,
    val lastConnected: Long,
)
