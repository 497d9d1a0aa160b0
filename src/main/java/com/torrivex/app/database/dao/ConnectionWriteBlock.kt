package com.torrivex.app.database.dao

import androidx.sqlite.SQLiteConnection
import com.torrivex.app.domain.network.NetworkConnection

// classId 0 updates the connection, any other value inserts it and returns the new row id.
class ConnectionWriteBlock(private val dao: NetworkConnectionDao_Impl, private val connection: NetworkConnection, private val classId: Int) : (Any) -> Any {
    override fun invoke(_connection: Any): Any {
        // Callers must cast the result by mode: Unit for classId 0, the inserted row id otherwise.
        return when (classId) {
            0 -> {
                // The argument must be an SQLiteConnection; anything else throws
                // ClassCastException.
                dao.__updateAdapterOfNetworkConnection.handle(_connection as SQLiteConnection, connection)
                Unit
            }
            else -> dao.__insertAdapterOfNetworkConnection.insertAndReturnId(_connection as SQLiteConnection, connection)
        }
    }
}
