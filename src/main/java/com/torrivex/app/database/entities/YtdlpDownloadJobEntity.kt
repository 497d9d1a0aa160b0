package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One yt-dlp download job; the id is chosen by the engine (table `ytdlp_download_jobs`). */
@Entity(tableName = "ytdlp_download_jobs")
data class YtdlpDownloadJobEntity(
    @PrimaryKey val id: Int,
    val url: String,
    val title: String,
    val directory: String,
    val formatSelector: String,
    val state: String,
    val progressPercent: Float,
    val detail: String,
    val error: String? = null,
    val outputFile: String? = null,
    val createdAt: Long,
    val updatedAt: Long,
)
