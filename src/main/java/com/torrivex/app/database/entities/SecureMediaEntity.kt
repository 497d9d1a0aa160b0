package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A file moved into the secure folder (table `secure_media`). */
@Entity(tableName = "secure_media", indices = [Index("secureFilePath", unique = true)])
data class SecureMediaEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val originalPath: String,
    val secureFilePath: String,
    val fileName: String,
    val fileSize: Long,
    val mimeType: String,
    val dateHidden: Long,
)
