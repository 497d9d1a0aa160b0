package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One download of the downloads screen (table `download_items`). */
@Entity(tableName = "download_items", indices = [Index("systemDownloadId"), Index("jellyfinItemId")])
data class DownloadItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val systemDownloadId: Long,
    val url: String,
    val dirPath: String,
    val fileName: String,
    val stagingPath: String? = null,
    val status: String,
    val progress: Int = 0,
    val totalBytes: Long = 0L,
    val failureReason: String? = null,
    val timeQueued: Long,
    val source: String,
    val title: String,
    val posterUrl: String? = null,
    val sourceUrl: String? = null,
    val jellyfinServerId: String? = null,
    val jellyfinItemId: String? = null,
    val jellyfinSeriesName: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val isAudio: Boolean = false,
)
