/*
 * Runs one of four operations, chosen by an integer code, on a receiver that is either a SQLite
 * connection or a preferences editor. Code 0 looks up a single Xtream playlist by server URL and
 * username and maps the row to a PlaylistEntity or null. Code 1 deletes directory_scan_index rows
 * by scan key and root path, and code 2 renames mediaTitle in PlaybackStateEntity. Any other code
 * writes a string preference. Each SQL branch prepares its own statement and closes it in a
 * finally block, and the receiver must match the code or the cast fails.
 */
package com.torrivex.app.database.dao

import android.content.SharedPreferences
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.torrivex.app.database.entities.PlaylistEntity

/**
 * classId fixes the branch at construction. firstArg and secondArg are bound as the first and
 * second SQL parameters, or used as key and value in the preference branch. The receiver is typed
 * Any because its expected type depends on classId.
 */
internal class PlaylistDaoLambda4(private val classId: Int, private val firstArg: String, private val secondArg: String) : (Any) -> Any?
{
    override fun invoke(receiver: Any) : Any?
    {
        when (classId) {
            0 -> {
                val _connection = receiver as SQLiteConnection
                // LIMIT 1 means at most one row comes back, so a single step() decides between a
                // mapped entity and null.
                val _stmt: SQLiteStatement = _connection.prepare("""
    SELECT * FROM PlaylistEntity
    WHERE isXtreamPlaylist = 1 AND xtreamServerUrl = ? AND xtreamUsername = ?
    LIMIT 1
    """)
                try {
                    // Parameter indexes start at 1: firstArg matches xtreamServerUrl and secondArg
                    // matches xtreamUsername.
                    _stmt.bindText(1, firstArg)
                    _stmt.bindText(2, secondArg)
                    // Column positions are looked up by name rather than assumed from SELECT *, so
                    // a missing column throws before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfM3uUrl: Int = getColumnIndexOrThrow(_stmt, "m3uSourceUrl")
                    val _columnIndexOfIsM3uPlaylist: Int = getColumnIndexOrThrow(_stmt, "isM3uPlaylist")
                    val _columnIndexOfUserAgent: Int = getColumnIndexOrThrow(_stmt, "userAgent")
                    val _columnIndexOfIsAudioPlaylist: Int = getColumnIndexOrThrow(_stmt, "isAudio")
                    val _columnIndexOfIsXtreamPlaylist: Int = getColumnIndexOrThrow(_stmt, "isXtreamPlaylist")
                    val _columnIndexOfXtreamAccountKey: Int = getColumnIndexOrThrow(_stmt, "xtreamAccountKey")
                    val _columnIndexOfXtreamServerUrl: Int = getColumnIndexOrThrow(_stmt, "xtreamServerUrl")
                    val _columnIndexOfXtreamUsername: Int = getColumnIndexOrThrow(_stmt, "xtreamUsername")
                    val _columnIndexOfXtreamEncryptedPassword: Int = getColumnIndexOrThrow(_stmt, "xtreamEncryptedPassword")
                    // step() returns false when no playlist matches, and the result is then null.
                    return if (_stmt.step()) {
                        val _tmpId: Int
                        // The id is read as a 64-bit value and narrowed to Int.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpName: String
                        // name is read without a null check. The optional columns below test
                        // isNull first, so a SQL NULL becomes a Kotlin null instead of going
                        // through getText.
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpM3uSourceUrl: String?
                        if (_stmt.isNull(_columnIndexOfM3uUrl)) {
                            _tmpM3uSourceUrl = null
                        } else {
                            _tmpM3uSourceUrl = _stmt.getText(_columnIndexOfM3uUrl)
                        }
                        val _tmpIsM3uPlaylist: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsM3uPlaylist).toInt()
                        // Flags are stored as integers and any nonzero value counts as true, so 1
                        // gives true and 0 gives false.
                        _tmpIsM3uPlaylist = _tmp != 0
                        val _tmpUserAgent: String?
                        if (_stmt.isNull(_columnIndexOfUserAgent)) {
                            _tmpUserAgent = null
                        } else {
                            _tmpUserAgent = _stmt.getText(_columnIndexOfUserAgent)
                        }
                        val _tmpIsAudioPlaylist: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsAudioPlaylist).toInt()
                        _tmpIsAudioPlaylist = _tmp_1 != 0
                        val _tmpIsXtreamPlaylist: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsXtreamPlaylist).toInt()
                        _tmpIsXtreamPlaylist = _tmp_2 != 0
                        val _tmpXtreamAccountKey: String?
                        if (_stmt.isNull(_columnIndexOfXtreamAccountKey)) {
                            _tmpXtreamAccountKey = null
                        } else {
                            _tmpXtreamAccountKey = _stmt.getText(_columnIndexOfXtreamAccountKey)
                        }
                        val _tmpXtreamServerUrl: String?
                        if (_stmt.isNull(_columnIndexOfXtreamServerUrl)) {
                            _tmpXtreamServerUrl = null
                        } else {
                            _tmpXtreamServerUrl = _stmt.getText(_columnIndexOfXtreamServerUrl)
                        }
                        val _tmpXtreamUsername: String?
                        if (_stmt.isNull(_columnIndexOfXtreamUsername)) {
                            _tmpXtreamUsername = null
                        } else {
                            _tmpXtreamUsername = _stmt.getText(_columnIndexOfXtreamUsername)
                        }
                        val _tmpXtreamEncryptedPassword: String?
                        if (_stmt.isNull(_columnIndexOfXtreamEncryptedPassword)) {
                            _tmpXtreamEncryptedPassword = null
                        } else {
                            _tmpXtreamEncryptedPassword = _stmt.getText(_columnIndexOfXtreamEncryptedPassword)
                        }
                        // Arguments are positional and must follow the PlaylistEntity constructor
                        // order.
                        PlaylistEntity(_tmpId, _tmpName, _tmpCreatedAt, _tmpUpdatedAt, _tmpM3uSourceUrl, _tmpIsM3uPlaylist, _tmpUserAgent, _tmpIsAudioPlaylist, _tmpIsXtreamPlaylist, _tmpXtreamAccountKey, _tmpXtreamServerUrl,
                                _tmpXtreamUsername, _tmpXtreamEncryptedPassword)
                    } else {
                        null
                    }
                } finally {
                    // This runs on the found, not-found and exception paths alike, so the prepared
                    // statement is released however the query ends.
                    _stmt.close()
                }
            }
            1 -> {
                val _connection = receiver as SQLiteConnection
                // Rows are removed only where scanKey equals firstArg and rootPath equals
                // secondArg. If nothing matches, the table is left unchanged and no error is
                // raised.
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM directory_scan_index WHERE scanKey = ? AND rootPath = ?")
                try {
                    _stmt.bindText(1, firstArg)
                    _stmt.bindText(2, secondArg)
                    // A single step() executes the write, and there is no result row to read.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            2 -> {
                val _connection = receiver as SQLiteConnection
                // Here firstArg is the new title and secondArg the old one, so every row titled
                // secondArg is set to firstArg; for example, arguments ("B", "A") turn all "A"
                // titles into "B".
                val _stmt: SQLiteStatement = _connection.prepare("\n    UPDATE PlaybackStateEntity \n    SET mediaTitle = ? \n    WHERE mediaTitle = ?\n  ")
                try {
                    _stmt.bindText(1, firstArg)
                    _stmt.bindText(2, secondArg)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            else -> {
                // Stores secondArg under the key firstArg
                val editor = receiver as SharedPreferences.Editor
                // The value is only staged on the editor and takes effect once apply or commit is
                // called on it. A receiver that is not an Editor throws ClassCastException.
                editor.putString(firstArg, secondArg)
                return Unit
            }
        }
    }
}
