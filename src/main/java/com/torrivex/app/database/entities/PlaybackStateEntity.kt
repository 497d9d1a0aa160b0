package com.torrivex.app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Saved player state of one media item, keyed by its title (table `PlaybackStateEntity`). */
@Entity
data class PlaybackStateEntity(
    @PrimaryKey val mediaTitle: String,
    val lastPosition: Long,
    val playbackSpeed: Double,
    val videoZoom: Float,
    val sid: Int,
    val secondarySid: Int,
    val subDelay: Long,
    val subSpeed: Double,
    val aid: Int,
    val audioDelay: Long,
    val timeRemaining: Long,
    val externalSubtitles: String,
    val hasBeenWatched: Boolean,
)
