/*
 * Stores Jellyfin server logins in jellyfin_servers. Saves go through the shared insert adapter
 * with selector 3, and update simply calls insert. The read maps every column by name and lists
 * servers most recently connected first. The observed list re-runs that same read whenever Room
 * reports a write to the table, so each emission is a fresh query.
 */
package com.torrivex.app.database.dao

import androidx.compose.runtime.DispatchLambda
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.torrivex.app.database.entities.JellyfinServerEntity

class JellyfinServerDao_Impl(val __db: RoomDatabase) {
    val __insertAdapterOfJellyfinServerEntity = PlaylistDaoInsertAdapter(3, this)

    /** Saves a server; id 0 gets a new row, any other id replaces that row. */
    suspend fun insert(entity: JellyfinServerEntity): Long =
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfJellyfinServerEntity.insertAndReturnId(_connection, entity) }

    /**
     * lastConnected DESC puts the latest server first. Servers with equal values have no defined
     * order among themselves.
     */
    suspend fun getAllServers(): List<JellyfinServerEntity> = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM jellyfin_servers ORDER BY lastConnected DESC").use { _stmt ->
            val _result = mutableListOf<JellyfinServerEntity>()
            while (_stmt.step()) {
                // Each column is found by name. If the column is missing, getColumnIndexOrThrow
                // throws instead of reading the wrong field.
                _result.add(JellyfinServerEntity(
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "name")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "serverUrl")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "userId")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "username")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "accessToken")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "lastConnected")),
                ))
            }
            _result
        }
    }

    suspend fun deleteById(id: Long) {
        // DispatchLambda with selector 6 carries the id into a writable transaction.
        performSuspending(__db, false, true, DispatchLambda(6, id))
    }

    /** Replaces the row with the entity's id. */
    suspend fun update(entity: JellyfinServerEntity) {
        // Shares the insert path, so an entity whose id is 0 adds a new row rather than updating
        // one.
        insert(entity)
    }

    /** All servers, again on each change of the table. */
    fun observeAllServers(): Flow<List<JellyfinServerEntity>> = createFlow(__db, false, arrayOf("jellyfin_servers")) { }.map { getAllServers() }
}
