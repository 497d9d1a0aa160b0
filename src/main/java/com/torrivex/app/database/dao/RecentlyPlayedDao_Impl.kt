/*
 * Room-backed implementation of RecentlyPlayedDao over the RecentlyPlayedEntity table. Writes run
 * through performSuspending as writable transactions, and reads run as read-only calls without a
 * transaction. The two full-row queries share the private query helper, which maps every stepped
 * row with readRecentlyPlayed. Lists come back newest first, and the higher id wins a timestamp
 * tie.
 */
package com.torrivex.app.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.torrivex.app.database.entities.RecentlyPlayedEntity

class RecentlyPlayedDao_Impl(val __db: RoomDatabase) : RecentlyPlayedDao {
    val __insertAdapterOfRecentlyPlayedEntity = PlaylistDaoInsertAdapter(9, this)

    /**
     * Runs in a write transaction and returns the row id that the insert adapter reports for the
     * new entry.
     */
    override suspend fun insert(entity: RecentlyPlayedEntity): Long =
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfRecentlyPlayedEntity.insertAndReturnId(_connection, entity) }

    /**
     * Returns the same list as getAllRecentlyPlayedList.
     */
    override suspend fun getRecentlyPlayed(): List<RecentlyPlayedEntity> = getAllRecentlyPlayedList()

    /**
     * Two entries both stamped 1000 come back with id 8 ahead of id 7, because id DESC breaks the
     * tie.
     */
    override suspend fun getAllRecentlyPlayedList(): List<RecentlyPlayedEntity> =
        query("SELECT * FROM RecentlyPlayedEntity ORDER BY timestamp DESC, id DESC")

    /** The newest entry that was a local file play, skipping M3U lists. */
    override suspend fun getLastPlayedForHighlight(): RecentlyPlayedEntity? =
        query("\n    SELECT * FROM RecentlyPlayedEntity\n    WHERE (launchSource IS NULL OR launchSource = '' OR launchSource = 'normal' OR launchSource = 'playlist' OR launchSource = 'video_list')\n    AND (NOT (filePath LIKE '%.m3u%' OR filePath LIKE '%.m3u8%'))\n    ORDER BY timestamp DESC, id DESC\n    LIMIT 1\n  ").firstOrNull()

    /**
     * Keeps the latest timestamp of each non-null playlistId, puts the newest playlist first and
     * returns at most limit rows. For example, rows (3, 100), (3, 200) and (5, 150) with limit 50
     * give [(3, 200), (5, 150)], and with limit 1 only (3, 200).
     */
    override suspend fun getRecentlyPlayedPlaylists(limit: Int): List<RecentlyPlayedDao.RecentlyPlayedPlaylistInfo> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("\n    SELECT DISTINCT playlistId, MAX(timestamp) as timestamp\n    FROM RecentlyPlayedEntity\n    WHERE playlistId IS NOT NULL\n    GROUP BY playlistId\n    ORDER BY timestamp DESC\n    LIMIT ?\n  ").use { _stmt ->
                _stmt.bindLong(1, limit.toLong())
                val _result = mutableListOf<RecentlyPlayedDao.RecentlyPlayedPlaylistInfo>()
                // Columns are read by position: column 0 is playlistId and column 1 is the grouped
                // MAX(timestamp).
                while (_stmt.step()) _result.add(RecentlyPlayedDao.RecentlyPlayedPlaylistInfo(_stmt.getLong(0).toInt(), _stmt.getLong(1)))
                _result
            }
        }


    /**
     * Removes every history row in one write transaction.
     */
    override suspend fun clearAll() {
        performSuspending(__db, false, true) { _connection -> _connection.prepare("DELETE FROM RecentlyPlayedEntity").use { it.step() } }
    }

    /**
     * Falls back to 0 when the statement yields no row.
     */
    override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT COUNT(*) FROM RecentlyPlayedEntity").use { _stmt -> if (_stmt.step()) _stmt.getLong(0).toInt() else 0 }
    }

    /**
     * Runs sql as a read-only call and maps each row, so an empty table gives an empty list.
     * getLastPlayedForHighlight pairs its LIMIT 1 with firstOrNull, so it returns null when no row
     * matched.
     */
    private suspend fun query(sql: String): List<RecentlyPlayedEntity> = performSuspending(__db, true, false) { _connection ->
        _connection.prepare(sql).use { _stmt ->
            val _result = mutableListOf<RecentlyPlayedEntity>()
            while (_stmt.step()) _result.add(readRecentlyPlayed(_stmt))
            _result
        }
    }

    /**
     * Columns are found by name, so the column order of SELECT * does not matter. The constructor
     * arguments are positional, though, and must follow the field order of RecentlyPlayedEntity.
     */
    private fun readRecentlyPlayed(_stmt: SQLiteStatement): RecentlyPlayedEntity {
        // The three nullable columns are checked with isNull before reading, so SQL NULL becomes
        // Kotlin null instead of being read as a value.
        val videoTitle = getColumnIndexOrThrow(_stmt, "videoTitle")
        val launchSource = getColumnIndexOrThrow(_stmt, "launchSource")
        val playlistId = getColumnIndexOrThrow(_stmt, "playlistId")
        return RecentlyPlayedEntity(
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "filePath")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "fileName")),
            if (_stmt.isNull(videoTitle)) null else _stmt.getText(videoTitle),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "duration")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "fileSize")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "width")).toInt(),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "height")).toInt(),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "timestamp")),
            if (_stmt.isNull(launchSource)) null else _stmt.getText(launchSource),
            if (_stmt.isNull(playlistId)) null else _stmt.getLong(playlistId).toInt(),
        )
    }
}
