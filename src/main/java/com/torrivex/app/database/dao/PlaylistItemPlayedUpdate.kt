/*
 * Builds and runs the UPDATE that records one play of a file in a playlist, binding its four
 * placeholders in order and closing the statement in finally.
 */
package com.torrivex.app.database.dao

import androidx.sqlite.SQLiteConnection

class PlaylistItemPlayedUpdate(
    private val filePath: String,
    private val playlistId: Int,
    private val lastPlayedAt: Long
) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        val sql = "\n" +
                "    UPDATE PlaylistItemEntity \n" +
                "    SET lastPlayedAt = ?, playCount = playCount + 1, lastPosition = ?\n" +
                "    WHERE playlistId = ? AND filePath = ?\n" +
                "    "
        val statement = connection.prepare(sql)
        try {
            val argIndex = 1
            statement.bindLong(argIndex, lastPlayedAt)
            val argIndex2 = argIndex + 1
            // lastPosition is always written as 0, so each recorded play clears the saved
            // position.
            statement.bindLong(argIndex2, 0L)
            val argIndex3 = argIndex2 + 1
            statement.bindLong(argIndex3, playlistId.toLong())
            // Every row whose playlistId and filePath both match is updated; if none match,
            // nothing changes.
            statement.bindText(argIndex3 + 1, filePath)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
