/*
 * Keeps the play history. Reads and inserts go through the DAO. Deleting by path and updating
 * metadata run SQL directly on the DAO's database through Room's performSuspending, with the flags
 * false and true for a writable run inside a transaction.
 */
package com.torrivex.app.database.repository

import androidx.room.util.performSuspending
import com.torrivex.app.database.dao.RecentlyPlayedDao_Impl
import com.torrivex.app.database.entities.RecentlyPlayedEntity

/** The play history over [recentlyPlayedDao]. */
class RecentlyPlayedRepositoryImpl(val recentlyPlayedDao: RecentlyPlayedDao_Impl) {
    /** The newest [limit] entries, newest first. */
    suspend fun getRecentlyPlayed(limit: Int = 50): List<RecentlyPlayedEntity> =
        recentlyPlayedDao.getRecentlyPlayed().take(limit)

    suspend fun addRecentlyPlayed(entity: RecentlyPlayedEntity): Long = recentlyPlayedDao.insert(entity)

    /**
     * Deletes every row with exactly this path; a path with no rows is not an error.
     */
    suspend fun deleteByFilePath(filePath: String) = execute("DELETE FROM RecentlyPlayedEntity WHERE filePath = ?", filePath)

    /** Sets the title and duration of the entries of [filePath] once the player has read them. */
    suspend fun updateVideoMetadata(filePath: String, videoTitle: String?, duration: Long) =
        performSuspending(recentlyPlayedDao.__db, false, true) { connection ->
            connection.prepare("UPDATE RecentlyPlayedEntity SET videoTitle = COALESCE(?, videoTitle), duration = ? WHERE filePath = ?").use { stmt ->
                if (videoTitle == null) stmt.bindNull(1) else stmt.bindText(1, videoTitle)
                // Duration is always overwritten, even with 0, while a null title keeps the stored
                // one through COALESCE.
                stmt.bindLong(2, duration)
                stmt.bindText(3, filePath)
                stmt.step()
            }
        }

    /**
     * Binds value to the single placeholder and steps once, so it suits only one-parameter
     * statements that return no rows.
     */
    private suspend fun execute(sql: String, value: String) =
        performSuspending(recentlyPlayedDao.__db, false, true) { connection ->
            connection.prepare(sql).use { stmt ->
                stmt.bindText(1, value)
                stmt.step()
            }
        }
}
