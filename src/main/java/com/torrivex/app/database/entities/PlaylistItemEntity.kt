/*
 * Room entity for one playlist entry, tied to its parent playlist row.
 */
package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/** One entry of a playlist; deleted with its playlist (table `PlaylistItemEntity`). */
@Entity(
    foreignKeys = [ForeignKey(entity = PlaylistEntity::class, parentColumns = ["id"], childColumns = ["playlistId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("playlistId"), Index("isFavorite")],
)
/**
 * When foreign keys are enforced, playlistId must match an existing PlaylistEntity id, and
 * deleting that playlist also deletes all its items. The isFavorite index serves queries that
 * filter on that flag. Play statistics start at zero for a new item.
 */
data class PlaylistItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val playlistId: Int,
    val filePath: String,
    val fileName: String,
    val position: Int,
    val addedAt: Long,
    val lastPlayedAt: Long = 0L,
    val playCount: Int = 0,
    val lastPosition: Long = 0L,
    val tvgId: String? = null,
    val tvgLogo: String? = null,
    val groupTitle: String? = null,
    val licenseType: String? = null,
    val licenseKey: String? = null,
    val userAgent: String? = null,
    val isFavorite: Boolean = false,
)
