package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Cached probe result of one video file (table `video_metadata_cache`). */
@Entity(tableName = "video_metadata_cache")
data class VideoMetadataEntity(
    @PrimaryKey val path: String,
    val size: Long,
    val dateModified: Long,
    val duration: Long,
    val width: Int,
    val height: Int,
    val fps: Float,
    val hasEmbeddedSubtitles: Boolean,
    val subtitleCodec: String,
    val lastScanned: Long,
)
