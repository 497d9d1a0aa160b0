/*
 * Keeps per-title player state in PlaybackStateEntity rows keyed by mediaTitle. Saving goes
 * through an upsert that pairs insert adapter 7 with update adapter 6. Both read queries map rows
 * through one shared helper, so a schema change is made in one place. Renaming a title and
 * clearing everything are separate writes, each in its own transaction.
 */
package com.torrivex.app.database.dao

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.torrivex.app.database.entities.PlaybackStateEntity

class PlaybackStateDao_Impl(val __db: RoomDatabase) {
    /**
     * Room's upsert adapter runs the insert first. When the insert fails on a unique-key conflict,
     * it runs the update instead, and the update's WHERE clause binds mediaTitle.
     */
    val __upsertAdapterOfPlaybackStateEntity = EntityUpsertAdapter<Any>(PlaylistDaoInsertAdapter(7, this), PlaylistDaoDeleteUpdateAdapter(6, this))

    /** Inserts the state, or updates the row that already holds its mediaTitle. */
    suspend fun upsert(entity: PlaybackStateEntity) {
        performSuspending(__db, false, true) { _connection -> __upsertAdapterOfPlaybackStateEntity.upsert(_connection, entity) }
    }

    suspend fun getVideoDataByTitle(mediaTitle: String): PlaybackStateEntity? =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT * FROM PlaybackStateEntity WHERE mediaTitle = ? LIMIT 1").use { _stmt ->
                _stmt.bindText(1, mediaTitle)
                // LIMIT 1 and a single step yield at most one row. An unknown title gives null.
                if (_stmt.step()) readPlaybackState(_stmt) else null
            }
        }

    suspend fun getAllPlaybackStates(): List<PlaybackStateEntity> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT * FROM PlaybackStateEntity").use { _stmt ->
                val _result = mutableListOf<PlaybackStateEntity>()
                // Steps through every row. An empty table yields an empty list.
                while (_stmt.step()) _result.add(readPlaybackState(_stmt))
                _result
            }
        }

    suspend fun updateMediaTitle(oldTitle: String, newTitle: String) {
        // PlaylistDaoLambda4 with selector 2 receives the new title before the old one.
        performSuspending(__db, false, true, PlaylistDaoLambda4(2, newTitle, oldTitle))
    }

    suspend fun clearAllPlaybackStates() {
        // There is no WHERE clause, so every row is removed. That includes the watched flags that
        // the library-insights query counts.
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM PlaybackStateEntity").use { it.step() }
        }
    }

    /**
     * lastPosition, sid, secondarySid, subDelay, aid, audioDelay and timeRemaining are stored as
     * Long and narrowed to Int. videoZoom is stored as a double and narrowed to Float.
     * hasBeenWatched is true when nonzero.
     */
    private fun readPlaybackState(_stmt: SQLiteStatement) = PlaybackStateEntity(
        _stmt.getText(getColumnIndexOrThrow(_stmt, "mediaTitle")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "lastPosition")).toInt(),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "playbackSpeed")),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "videoZoom")).toFloat(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "sid")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "secondarySid")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "subDelay")).toInt(),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "subSpeed")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "aid")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "audioDelay")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "timeRemaining")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "externalSubtitles")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "hasBeenWatched")) != 0L,
    )
}
