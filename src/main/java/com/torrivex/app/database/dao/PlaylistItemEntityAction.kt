/*
 * Runs one PlaylistItemEntity write on a connection for PlaylistDao_Impl: classId 0 inserts
 * through the item insert adapter, any other value deletes through the item delete adapter, and
 * the result is always Unit.
 */
package com.torrivex.app.database.dao

import androidx.sqlite.SQLiteConnection

import com.torrivex.app.database.entities.PlaylistItemEntity

class PlaylistItemEntityAction(
    private val dao: PlaylistDao_Impl,
    private val entity: PlaylistItemEntity,
    private val classId: Int
) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        when (classId) {
            0 -> dao.__insertAdapterOfPlaylistItemEntity.insert(connection, entity)
            else -> dao.__deleteAdapterOfPlaylistItemEntity.handle(connection, entity)
        }
        return Unit
    }
}
