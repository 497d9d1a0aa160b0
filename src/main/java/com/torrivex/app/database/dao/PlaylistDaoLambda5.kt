/*
 * Runs a bulk delete or bulk insert of playlist items on a SQLite connection, chosen by classId: 0
 * deletes by id, and any other value inserts through the DAO's insert adapter.
 */
package com.torrivex.app.database.dao

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.torrivex.app.database.entities.PlaylistItemEntity

internal class PlaylistDaoLambda5(private val dao: PlaylistDao_Impl, private val entities: List<PlaylistItemEntity?>, private val classId: Int) : (SQLiteConnection) -> Unit
{
    override fun invoke(_connection: SQLiteConnection) : Unit
    {
        when (classId) {
            0 -> {
                val adapter = dao.__deleteAdapterOfPlaylistItemEntity
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM `PlaylistItemEntity` WHERE `id` = ?")
                // use closes the statement even if a step throws.
                _stmt.use {
                    // Deletes each non-null item by its id, reusing one statement
                    for (item in entities) {
                        if (item != null) {
                            // Null entries are skipped. Each remaining item is bound and executed,
                            // then the statement is reset so it can run again for the next item.
                            adapter.bind(_stmt, item)
                            _stmt.step()
                            _stmt.reset()
                            getTotalChangedRows(_connection)
                        }
                    }
                }
            }
            else -> {
                dao.__insertAdapterOfPlaylistItemEntity.insert(_connection, entities)
            }
        }
        return Unit
    }
}
