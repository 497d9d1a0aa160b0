/*
 * Room entity shared by remembered links and torrent files, which entryType tells apart.
 */
package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A remembered network stream or torrent file (table `network_stream_entries`). */
@Entity(
    tableName = "network_stream_entries",
    indices = [Index("entryType", "updatedAt"), Index("infoHash", "fileIndex", unique = true)],
)
/**
 * The unique index on infoHash and fileIndex keeps two rows from holding the same torrent file.
 * SQLite treats NULLs as distinct in a unique index, so many rows without an infoHash can coexist.
 */
data class NetworkStreamEntryEntity(
    @PrimaryKey val stableKey: String,
    val entryType: NetworkStreamEntryType,
    val canonicalSourceUri: String,
    val infoHash: String? = null,
    val fileIndex: Int? = null,
    val filePath: String? = null,
    val fileName: String,
    val fileSize: Long = 0L,
    val updatedAt: Long,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val groupTitle: String? = null,
    val overview: String? = null,
    val releaseYear: String? = null,
    val mediaType: String? = null,
)
