/*
 * Saved playback states, read and written through the database's video data DAO. Each write
 * through upsert is followed by a PlaybackStateEvents notice for the changed title, and that
 * includes writes from setWatched.
 */
package com.torrivex.app.database.repository

import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.utils.media.PlaybackStateEvents

/** Saved player states (resume position, tracks, watched flag) keyed by media title. */
class PlaybackStateRepositoryImpl(private val database: MpvRxDatabase) : PlaybackStateRepository {
    /**
     * A getter, so the DAO is fetched from the database on each access.
     */
    private val dao get() = database.videoDataDao()

    suspend fun upsert(entity: PlaybackStateEntity) {
        dao.upsert(entity)
        // The notice goes out only after the write returns, so a listener that reloads the title
        // sees the new row.
        PlaybackStateEvents.notifyChanged(entity.mediaTitle)
    }

    suspend fun getVideoDataByTitle(mediaTitle: String): PlaybackStateEntity? = dao.getVideoDataByTitle(mediaTitle)

    suspend fun getAllPlaybackStates(): List<PlaybackStateEntity> = dao.getAllPlaybackStates()

    suspend fun updateMediaTitle(oldTitle: String, newTitle: String) = dao.updateMediaTitle(oldTitle, newTitle)

    suspend fun clearAllPlaybackStates() = dao.clearAllPlaybackStates()

    /** Marks [mediaTitle] watched (kept position) or unwatched (position back to the start). */
    suspend fun setWatched(mediaTitle: String, watched: Boolean) {
        val current = dao.getVideoDataByTitle(mediaTitle)
        // When no state exists yet, a new entity is written with position 0, speed 1.0, zoom 0,
        // all three track ids -1, delays 0, subtitle speed 1.0 and no external subtitles.
        upsert(
            current?.copy(hasBeenWatched = watched, lastPosition = if (watched) current.lastPosition else 0)
                ?: PlaybackStateEntity(mediaTitle, 0, 1.0, 0f, -1, -1, 0, 1.0, -1, 0, 0, "", watched),
        )
    }
}
