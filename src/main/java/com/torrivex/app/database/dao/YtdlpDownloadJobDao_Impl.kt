/*
 * Room access to ytdlp_download_jobs with hand-written SQL. upsert replaces a whole job row by id,
 * getAll returns jobs oldest first, deleteById removes one row, and requeueRunning hands its
 * timestamp to a writable transaction. Nullable text is written through bindNullableText and read
 * back with isNull checks, so error and outputFile keep their null values across a round trip.
 */
package com.torrivex.app.database.dao

import androidx.compose.runtime.DispatchLambda
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.torrivex.app.database.entities.YtdlpDownloadJobEntity

class YtdlpDownloadJobDao_Impl(val __db: RoomDatabase) {
    suspend fun upsert(entity: YtdlpDownloadJobEntity) {
        // INSERT OR REPLACE deletes any row with the same id before inserting, so every column is
        // overwritten, not just the changed ones.
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("INSERT OR REPLACE INTO `ytdlp_download_jobs` (`id`,`url`,`title`,`directory`,`formatSelector`,`state`,`progressPercent`,`detail`,`error`,`outputFile`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)").use { _stmt ->
                _stmt.bindLong(1, entity.id.toLong())
                _stmt.bindText(2, entity.url)
                _stmt.bindText(3, entity.title)
                _stmt.bindText(4, entity.directory)
                _stmt.bindText(5, entity.formatSelector)
                _stmt.bindText(6, entity.state)
                // Progress is widened from Float to Double for storage and narrowed back to Float
                // in getAll.
                _stmt.bindDouble(7, entity.progressPercent.toDouble())
                _stmt.bindText(8, entity.detail)
                bindNullableText(_stmt, 9, entity.error)
                bindNullableText(_stmt, 10, entity.outputFile)
                _stmt.bindLong(11, entity.createdAt)
                _stmt.bindLong(12, entity.updatedAt)
                // One step runs the write, and use then closes the statement.
                _stmt.step()
            }
        }
    }

    /**
     * Sorted by createdAt ascending, so the earliest created job comes first.
     */
    suspend fun getAll(): List<YtdlpDownloadJobEntity> = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM ytdlp_download_jobs ORDER BY createdAt ASC").use { _stmt ->
            val error = getColumnIndexOrThrow(_stmt, "error")
            val outputFile = getColumnIndexOrThrow(_stmt, "outputFile")
            val _result = mutableListOf<YtdlpDownloadJobEntity>()
            while (_stmt.step()) {
                _result.add(YtdlpDownloadJobEntity(
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "url")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "directory")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "formatSelector")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "state")),
                    _stmt.getDouble(getColumnIndexOrThrow(_stmt, "progressPercent")).toFloat(),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "detail")),
                    if (_stmt.isNull(error)) null else _stmt.getText(error),
                    if (_stmt.isNull(outputFile)) null else _stmt.getText(outputFile),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "createdAt")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "updatedAt")),
                ))
            }
            _result
        }
    }

    /** Jobs left RUNNING by a killed process go back to QUEUED. */
    suspend fun requeueRunning(updatedAt: Long) {
        // updatedAt is wrapped in a DispatchLambda that runs as a write transaction.
        performSuspending(__db, false, true, DispatchLambda(12, updatedAt))
    }

    suspend fun deleteById(id: Int) {
        // Deleting an id that has no row changes nothing.
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM ytdlp_download_jobs WHERE id = ?").use { _stmt ->
                _stmt.bindLong(1, id.toLong())
                _stmt.step()
            }
        }
    }

    /**
     * Binds SQL NULL for a null value, because bindText takes a non-null String.
     */
    private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }
}
