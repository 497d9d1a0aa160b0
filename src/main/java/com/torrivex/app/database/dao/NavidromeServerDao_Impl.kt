/*
 * Stores Navidrome server logins in navidrome_servers, mirroring the Jellyfin DAO. Saves use the
 * shared insert adapter with selector 4, and update calls insert. The read returns every column,
 * including password, token and authMode, with the most recently connected server first. The
 * observed list re-runs that query on each reported write to the table, so subscribers always get
 * a full fresh list.
 */
package com.torrivex.app.database.dao

import androidx.compose.runtime.DispatchLambda
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.torrivex.app.database.entities.NavidromeServerEntity

class NavidromeServerDao_Impl(val __db: RoomDatabase) {
    val __insertAdapterOfNavidromeServerEntity = PlaylistDaoInsertAdapter(4, this)

    /** Saves a server; id 0 gets a new row, any other id replaces that row. */
    suspend fun insert(entity: NavidromeServerEntity): Long =
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfNavidromeServerEntity.insertAndReturnId(_connection, entity) }

    /**
     * Runs read-only and outside a transaction. Servers with equal lastConnected values have no
     * defined order among themselves.
     */
    suspend fun getAllServers(): List<NavidromeServerEntity> = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM navidrome_servers ORDER BY lastConnected DESC").use { _stmt ->
            val _result = mutableListOf<NavidromeServerEntity>()
            while (_stmt.step()) {
                // Constructor arguments are positional, so this order must follow the entity's
                // parameters. Swapping username and password here would compile but store them
                // crossed.
                _result.add(NavidromeServerEntity(
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "name")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "serverUrl")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "username")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "password")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "token")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "authMode")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "lastConnected")),
                ))
            }
            _result
        }
    }

    suspend fun deleteById(id: Long) {
        // DispatchLambda with selector 7 carries the id into a writable transaction.
        performSuspending(__db, false, true, DispatchLambda(7, id))
    }

    /** Replaces the row with the entity's id. */
    suspend fun update(entity: NavidromeServerEntity) {
        // Goes through insert, so an entity with id 0 is added as a new server.
        insert(entity)
    }

    /** All servers, again on each change of the table. */
    fun observeAllServers(): Flow<List<NavidromeServerEntity>> = createFlow(__db, false, arrayOf("navidrome_servers")) { }.map { getAllServers() }
}
