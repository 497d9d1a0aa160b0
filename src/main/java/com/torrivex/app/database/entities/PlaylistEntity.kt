package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A user, M3U or Xtream playlist (table `PlaylistEntity`). */
@Entity(indices = [Index("xtreamAccountKey", unique = true), Index("xtreamServerUrl", "xtreamUsername")])
data class PlaylistEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val createdAt: Long,
    val updatedAt: Long,
    val m3uSourceUrl: String? = null,
    val isM3uPlaylist: Boolean = false,
    val userAgent: String? = null,
    val isAudio: Boolean = false,
    val isXtreamPlaylist: Boolean = false,
    val xtreamAccountKey: String? = null,
    val xtreamServerUrl: String? = null,
    val xtreamUsername: String? = null,
    val xtreamEncryptedPassword: String? = null,
)
