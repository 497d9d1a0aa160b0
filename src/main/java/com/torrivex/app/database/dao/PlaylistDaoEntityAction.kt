/*
 * Runs one PlaylistEntity write on a connection for PlaylistDao_Impl: classId 0 deletes, 1 inserts
 * and any other value updates, each through the DAO's matching adapter field.
 */
package com.torrivex.app.database.dao

import androidx.sqlite.SQLiteConnection

import com.torrivex.app.database.entities.PlaylistEntity

class PlaylistDaoEntityAction(
    private val dao: PlaylistDao_Impl,
    private val entity: PlaylistEntity,
    private val classId: Int
) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        when (classId) {
            0 -> dao.__deleteAdapterOfPlaylistEntity.handle(connection, entity)
            // Only the insert branch returns a value, the new row id; the other branches fall
            // through to Unit.
            1 -> return dao.__insertAdapterOfPlaylistEntity.insertAndReturnId(
                connection,
                entity
            )

            else -> dao.__updateAdapterOfPlaylistEntity.handle(connection, entity)
        }
        return Unit
    }
}
