/*
 * Applies a stored text and number to whatever receiver invoke is given: two SQL updates through a
 * SQLite connection, or a long preference through a SharedPreferences editor. The receiver is cast
 * without a check, so it must match the selector or invoke throws ClassCastException.
 */
package com.torrivex.app.database.dao

import android.content.SharedPreferences
import androidx.sqlite.SQLiteConnection

// classId 0 sets a connection password, 1 touches a normal stream entry, any other value writes a preference.
class ConnectionSettingsBlock (private val text: String, private val classId: Int, private val number: Long) :
    (Any) -> Any {
    /**
     * Takes the number first and fixes the selector at 1, so ConnectionSettingsBlock(1700L, key)
     * sets updatedAt to 1700 on key's normal entry.
     */
    constructor(number:Long,text: String):this(text,1,number)

    override fun invoke(__connection: Any): Any {
        return when (classId) {
            0 -> {
                val _connection = __connection as SQLiteConnection
                val _stmt = _connection.prepare("UPDATE network_connections SET password = ? WHERE id = ?")
                try {
                    _stmt.bindText(1, text)
                    _stmt.bindLong(2, number)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            1 -> {
                val _connection = __connection as SQLiteConnection
                val _stmt = _connection.prepare(
                    """
    UPDATE network_stream_entries
    SET updatedAt = ?
    WHERE stableKey = ? AND entryType = 'NORMAL'
    """
                )
                try {
                    _stmt.bindLong(1, number)
                    _stmt.bindText(2, text)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            else -> {
                val editor = __connection as SharedPreferences.Editor
                // Only stages the value; the caller must still apply or commit the editor.
                editor.putLong(text, number)
                Unit
            }
        }
    }
}
