package com.torrivex.app.domain.media.model

/** A folder of local media: a MediaStore bucket, a scanned `.nomedia` root or an audio folder. */
data class VideoFolder(
    val bucketId: String,
    @JvmField val name: String,
    val path: String,
    val videoCount: Int,
    val totalSize: Long,
    val totalDuration: Long,
    val lastModified: Long,
)
