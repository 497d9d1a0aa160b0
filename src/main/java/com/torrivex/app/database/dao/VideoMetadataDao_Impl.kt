/*
 * Cache of probed video metadata in video_metadata_cache. upsert writes a row through the insert
 * adapter, and getMetadata returns it only while the path, modification date and size all still
 * match. deleteOlderThan passes its cut-off to a writable transaction.
 */
package com.torrivex.app.database.dao

import androidx.compose.runtime.DispatchLambda
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.torrivex.app.database.entities.VideoMetadataEntity

class VideoMetadataDao_Impl(val __db: RoomDatabase) {
    val __insertAdapterOfVideoMetadataEntity = PlaylistDaoInsertAdapter(11, this)

    suspend fun upsert(entity: VideoMetadataEntity) {
        // Uses the adapter's insert, which returns no row id.
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfVideoMetadataEntity.insert(_connection, entity) }
    }

    /** The cached row of [path], only while the file's size and modification date are unchanged. */
    suspend fun getMetadata(path: String, dateModified: Long, size: Long): VideoMetadataEntity? =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("\n    SELECT * FROM video_metadata_cache \n    WHERE path = ? \n    AND dateModified = ? \n    AND size = ?\n    LIMIT 1\n    ").use { _stmt ->
                _stmt.bindText(1, path)
                _stmt.bindLong(2, dateModified)
                _stmt.bindLong(3, size)
                // Returns null when no row matches all three values. For example, a row stored
                // with size 1000 is not returned once the file reports 1200, even if path and date
                // agree. The stored fps is read as a double and narrowed to Float, and
                // hasEmbeddedSubtitles is true for any non-zero integer.
                if (!_stmt.step()) null else VideoMetadataEntity(
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "path")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "size")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "dateModified")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "duration")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "width")).toInt(),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "height")).toInt(),
                    _stmt.getDouble(getColumnIndexOrThrow(_stmt, "fps")).toFloat(),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "hasEmbeddedSubtitles")) != 0L,
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "subtitleCodec")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "lastScanned")),
                )
            }
        }

    suspend fun deleteOlderThan(lastScanned: Long) {
        // The cut-off is wrapped in a DispatchLambda that performSuspending runs as a write
        // transaction.
        performSuspending(__db, false, true, DispatchLambda(11, lastScanned))
    }
}
