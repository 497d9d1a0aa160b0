/*
 * Stores saved network connections in the network_connections table through Room. Single writes
 * and the id lookup each run one block through ViewKt.performSuspending. insert and
 * updateConnection share ConnectionWriteBlock, which picks one of the two adapters built here by
 * its selector, so both adapters exist before either call. getAllConnections instead returns a
 * Flow that reruns its query on each table change and maps every row to a NetworkConnection.
 */
package com.torrivex.app.database.dao

import androidx.compose.runtime.`BroadcastFrameClock$$ExternalSyntheticLambda0`
import androidx.core.view.ViewKt
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkProtocol
import kotlinx.coroutines.flow.Flow

class NetworkConnectionDao_Impl(val __db: RoomDatabase) {
    val __updateAdapterOfNetworkConnection = PlaylistDaoDeleteUpdateAdapter(4, this)
    val __insertAdapterOfNetworkConnection = PlaylistDaoInsertAdapter(5, this)

    suspend fun updateLastConnected(id: Long, lastConnected: Long) {
        ViewKt.performSuspending(__db, false, true) { _connection ->
            val statement = _connection.prepare("UPDATE network_connections SET lastConnected = ? WHERE id = ?")
            // lastConnected goes to the first placeholder and id to the second, matching their
            // order in the SQL; an id with no row updates nothing and raises no error.
            try {
                statement.bindLong(1, lastConnected)
                statement.bindLong(2, id)
                statement.step()
            } finally {
                // Closing in finally releases the statement even when binding or step throws.
                statement.close()
            }
        }
    }

    suspend fun getConnectionById(id: Long): NetworkConnection? {
        return ViewKt.performSuspending(__db, true, false, `BroadcastFrameClock$$ExternalSyntheticLambda0`(id, this))
    }

    /**
     * Returns the new row id, which ConnectionWriteBlock takes from insertAndReturnId when its
     * selector is not 0.
     */
    suspend fun insert(connection: NetworkConnection): Long =
        ViewKt.performSuspending(__db, false, true, ConnectionWriteBlock(this, connection, 1))

    suspend fun updateConnection(connection: NetworkConnection) {
        ViewKt.performSuspending<Any?>(__db, false, true, ConnectionWriteBlock(this, connection, 0))
    }

    suspend fun deleteById(id: Long) {
        ViewKt.performSuspending<Any?>(__db, false, true, `BroadcastFrameClock$$ExternalSyntheticLambda0`(8, id))
    }

    /** Every saved connection in id order, again on each change of the table. */
    fun getAllConnections(): Flow<List<NetworkConnection>> =
        createFlow(__db, false, arrayOf("network_connections")) { _connection ->
            _connection.prepare("SELECT * FROM network_connections ORDER BY id ASC").use { _stmt ->
                val result = ArrayList<NetworkConnection>()
                // step returns false once the rows run out, so an empty table yields an empty
                // list.
                while (_stmt.step()) {
                    // protocol must name a NetworkProtocol constant or valueOf throws
                    // IllegalArgumentException and the whole query fails; port is narrowed from
                    // long with toInt, and the three flag columns read as true for any nonzero
                    // value, so 2 gives true and 0 false.
                    result.add(NetworkConnection(
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "name")),
                        NetworkProtocol.valueOf(_stmt.getText(getColumnIndexOrThrow(_stmt, "protocol"))),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "host")),
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "port")).toInt(),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "username")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "password")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "path")),
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "isAnonymous")) != 0L,
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "lastConnected")),
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "autoConnect")) != 0L,
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "useHttps")) != 0L,
                    ))
                }
                result
            }
        }
}
