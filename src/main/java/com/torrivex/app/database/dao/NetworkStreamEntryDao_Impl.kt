/*
 * Keeps the network_stream_entries table of recently used streams through Room. Upserts,
 * per-torrent file replacement, key deletes, timestamp touches and metadata fills each run as
 * blocks through ViewKt.performSuspending, while getAllEntries returns a Flow that requeries on
 * every table change. upsertNormalAndTrim makes two separate performSuspending calls, the upsert
 * block and then a block given capacity, rather than one shared call.
 */
package com.torrivex.app.database.dao

import androidx.compose.material3.`IconKt$$ExternalSyntheticLambda1`
import androidx.compose.ui.focus.`FocusOwnerImpl$$ExternalSyntheticLambda0`
import androidx.compose.ui.platform.`WrappedComposition$$ExternalSyntheticLambda0`
import androidx.core.view.ViewKt
import androidx.room.RoomDatabase
import com.google.android.gms.cast.zztShim as zzt
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.database.entities.NetworkStreamEntryType
import kotlinx.coroutines.flow.Flow

class NetworkStreamEntryDao_Impl(val __db: RoomDatabase) {
    val __upsertAdapterOfNetworkStreamEntryEntity = zzt(2, PlaylistDaoInsertAdapter(6, this), PlaylistDaoDeleteUpdateAdapter(5, this))

    suspend fun upsertNormalAndTrim(entity: NetworkStreamEntryEntity, capacity: Int) {
        ViewKt.performSuspending(__db, false, true, `WrappedComposition$$ExternalSyntheticLambda0`(12, this, entity))
        // This call starts only after the first returns, so if the upsert throws, this block never
        // runs.
        ViewKt.performSuspending(__db, false, true, `FocusOwnerImpl$$ExternalSyntheticLambda0`(capacity, 6))
    }

    suspend fun replaceTorrentFiles(torrentStableKey: String, files: ArrayList<*>) {
        ViewKt.performSuspending<Any?>(__db, false, true) { connection ->
            `IconKt$$ExternalSyntheticLambda1`(torrentStableKey, 20).invoke(connection)
            // The first write runs even for an empty list; only the second write is skipped when files
            // is empty. Both run in one transaction.
            if (files.isNotEmpty()) `WrappedComposition$$ExternalSyntheticLambda0`(13, this, files).invoke(connection)
        }
    }

    /** Every stored entry, the most recently used first, again on each change of the table. */
    fun getAllEntries(): Flow<List<NetworkStreamEntryEntity>> =
        createFlow(__db, false, arrayOf("network_stream_entries")) { connection ->
            connection.prepare("SELECT * FROM network_stream_entries ORDER BY updatedAt DESC, stableKey ASC").use { stmt ->
                fun text(column: String) = getColumnIndexOrThrow(stmt, column).let { if (stmt.isNull(it)) null else stmt.getText(it) }
                // The local text helper turns SQL NULL into null, so nullable columns stay null,
                // while required ones use !! and throw NullPointerException on a NULL.
                val result = ArrayList<NetworkStreamEntryEntity>()
                while (stmt.step()) {
                    // fileIndex is read by hand because the helper handles only text: NULL gives
                    // null, otherwise the long is narrowed with toInt.
                    val fileIndex = getColumnIndexOrThrow(stmt, "fileIndex")
                    // entryType must name a NetworkStreamEntryType constant or valueOf throws and
                    // the query fails.
                    result.add(NetworkStreamEntryEntity(
                        text("stableKey")!!, NetworkStreamEntryType.valueOf(text("entryType")!!), text("canonicalSourceUri")!!,
                        text("infoHash"), if (stmt.isNull(fileIndex)) null else stmt.getLong(fileIndex).toInt(), text("filePath"),
                        text("fileName")!!, stmt.getLong(getColumnIndexOrThrow(stmt, "fileSize")),
                        stmt.getLong(getColumnIndexOrThrow(stmt, "updatedAt")), text("posterUrl"), text("backdropUrl"),
                        text("groupTitle"), text("overview"), text("releaseYear"), text("mediaType"),
                    ))
                }
                result
            }
        }

    suspend fun deleteByKeys(stableKeys: List<String>) {
        ViewKt.performSuspending<Any?>(__db, false, true) { connection ->
            for (key in stableKeys) {
                // Each key gets its own prepared statement and step inside the one block; an empty
                // list runs no SQL, and a key with no row deletes nothing.
                connection.prepare("DELETE FROM network_stream_entries WHERE stableKey = ?").use { it.bindText(1, key); it.step() }
            }
        }
    }

    suspend fun touch(stableKey: String, updatedAt: Long) {
        ViewKt.performSuspending<Any?>(__db, false, true) { connection ->
            connection.prepare("UPDATE network_stream_entries SET updatedAt = ? WHERE stableKey = ?").use {
                it.bindLong(1, updatedAt)
                it.bindText(2, stableKey)
                it.step()
            }
        }
    }

    /** Fills the artwork and details of torrent [infoHash]'s files; a null keeps what is stored. */
    suspend fun updateTorrentMetadata(infoHash: String, posterUrl: String?, backdropUrl: String?, overview: String?, releaseYear: String?, mediaType: String?) {
        ViewKt.performSuspending<Any?>(__db, false, true) { connection ->
            connection.prepare("UPDATE network_stream_entries SET posterUrl = COALESCE(?, posterUrl), backdropUrl = COALESCE(?, backdropUrl), overview = COALESCE(?, overview), releaseYear = COALESCE(?, releaseYear), mediaType = COALESCE(?, mediaType) WHERE infoHash = ?").use {
                // Binds the five optional values to placeholders 1 to 5 in SQL order, binding NULL
                // for a null so COALESCE keeps the stored column; with only posterUrl set, just
                // that column changes. Every entry with this infoHash is updated.
                listOf(posterUrl, backdropUrl, overview, releaseYear, mediaType).forEachIndexed { i, v -> if (v == null) it.bindNull(i + 1) else it.bindText(i + 1, v) }
                it.bindText(6, infoHash)
                it.step()
            }
        }
    }
}
