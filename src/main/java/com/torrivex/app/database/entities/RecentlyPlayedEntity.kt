package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One entry of the play history (table `RecentlyPlayedEntity`). */
@Entity(indices = [Index("filePath"), Index("timestamp")])
data class RecentlyPlayedEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val filePath: String,
    val fileName: String,
    val videoTitle: String? = null,
    val duration: Long = 0L,
    val fileSize: Long = 0L,
    val width: Int = 0,
    val height: Int = 0,
    val timestamp: Long,
    val launchSource: String? = null,
    val playlistId: Int? = null,
)
