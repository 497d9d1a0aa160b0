/*
 * Reads and writes the directory_scan_index table through Room's connection API. Reads run with
 * the read-only flag and outside a transaction. Writes run as a writable transaction, so a failing
 * batch leaves no partial change. Each query shown filters by scanKey, letting separate scans
 * share one table. Rows are mapped by column name, and upserts go through the shared insert
 * adapter.
 */
package com.torrivex.app.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.torrivex.app.database.entities.DirectoryScanEntity

class DirectoryScanDao_Impl(val __db: RoomDatabase) : DirectoryScanDao {
    /**
     * Selector 1 picks the directory-scan insert in the shared adapter. The second argument is
     * this DAO.
     */
    val __insertAdapterOfDirectoryScanEntity = PlaylistDaoInsertAdapter(1, this)

    override suspend fun loadDirectoryScanEntities(scanKey: String): List<DirectoryScanEntity> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT * FROM directory_scan_index WHERE scanKey = ?").use { _stmt ->
                _stmt.bindText(1, scanKey)
                val _result = mutableListOf<DirectoryScanEntity>()
                while (_stmt.step()) {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. Boolean flags are stored as integers, where nonzero means true.
                    // videoCount is narrowed from Long to Int.
                    _result.add(DirectoryScanEntity(
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "scanKey")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "path")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "rootPath")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "fingerprint")),
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "isNoMediaRoot")) != 0L,
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "videoCount")).toInt(),
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "totalSize")),
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "totalDuration")),
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "lastModified")),
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "hasSubfolders")) != 0L,
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "lastScanned")),
                    ))
                }
                _result
            }
        }

    override suspend fun loadCachedRootPaths(scanKey: String): List<String> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT DISTINCT rootPath FROM directory_scan_index WHERE scanKey = ? AND isNoMediaRoot = 1").use { _stmt ->
                _stmt.bindText(1, scanKey)
                val _result = mutableListOf<String>()
                // Column 0 is the only selected column, rootPath.
                while (_stmt.step()) _result.add(_stmt.getText(0))
                _result
            }
        }

    override suspend fun upsertDirectoryScanEntities(entities: List<DirectoryScanEntity>) {
        // The whole list is written inside one transaction.
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfDirectoryScanEntity.insert(_connection, entities) }
    }

    override suspend fun removeDirectoryScanRoot(scanKey: String, rootPath: String) {
        // PlaylistDaoLambda4 with selector 1 carries scanKey and rootPath into the write
        // transaction.
        performSuspending(__db, false, true, PlaylistDaoLambda4(1, scanKey, rootPath))
    }

    /** Deletes the row of [path] and of every directory below it. */
    override suspend fun deleteDirectoryScanSubtree(scanKey: String, path: String) {
        // Matches the directory itself by equality and its descendants by a prefix test. For
        // example, with path /a/b (length 4), the first 5 characters of /a/b/c are /a/b/, so that
        // row is deleted. The same 5 characters of /a/bc are /a/bc, so that row is kept.
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM directory_scan_index WHERE scanKey = ? AND (path = ? OR substr(path, 1, length(?3) + 1) = ?3 || '/')").use { _stmt ->
                _stmt.bindText(1, scanKey)
                _stmt.bindText(2, path)
                // Parameter 3 appears twice in the SQL as ?3 but takes a single binding.
                _stmt.bindText(3, path)
                // One step runs the DELETE, which returns no rows.
                _stmt.step()
            }
        }
    }
}
