/*
 * Room-backed access to the secure_media table. insert writes one entity through the insert
 * adapter and returns its row id, getAll reads every row with the most recently hidden first, and
 * deleteById hands its id to performSuspending as a writable transaction.
 */
package com.torrivex.app.database.dao

import androidx.compose.runtime.DispatchLambda
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.torrivex.app.database.entities.SecureMediaEntity

class SecureMediaDao_Impl(val __db: RoomDatabase) {
    val __insertAdapterOfSecureMediaEntity = PlaylistDaoInsertAdapter(10, this)

    /**
     * Runs in a write transaction and returns the row id that the adapter reports.
     */
    suspend fun insert(entity: SecureMediaEntity): Long =
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfSecureMediaEntity.insertAndReturnId(_connection, entity) }

    /**
     * Ordered by dateHidden descending, so the most recently hidden file comes first; an empty
     * table gives an empty list.
     */
    suspend fun getAll(): List<SecureMediaEntity> = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM secure_media ORDER BY dateHidden DESC").use { _stmt ->
            val _result = mutableListOf<SecureMediaEntity>()
            while (_stmt.step()) {
                // Arguments are positional and follow the field order of SecureMediaEntity; every
                // column is read as non-null.
                _result.add(SecureMediaEntity(
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "originalPath")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "secureFilePath")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "fileName")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "fileSize")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "mimeType")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "dateHidden")),
                ))
            }
            _result
        }
    }

    suspend fun deleteById(id: Long) {
        // The block is a DispatchLambda built from the id rather than an inline query.
        performSuspending(__db, false, true, DispatchLambda(10, id))
    }
}
