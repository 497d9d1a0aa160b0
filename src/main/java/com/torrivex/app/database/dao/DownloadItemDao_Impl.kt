/*
 * Reads and writes download items through Room, each method handing the database and one block to
 * ViewKt.performSuspending, with false, true for writes and true, false for the lookup. update and
 * insert go through the two adapters built at construction, while findById and deleteById pass a
 * prebuilt block keyed by the id.
 */
package com.torrivex.app.database.dao

import androidx.compose.runtime.`BroadcastFrameClock$$ExternalSyntheticLambda0`
import androidx.core.view.ViewKt
import androidx.room.RoomDatabase
import com.torrivex.app.database.entities.DownloadItemEntity

class DownloadItemDao_Impl(val __db: RoomDatabase) {
    val __updateAdapterOfDownloadItemEntity = PlaylistDaoDeleteUpdateAdapter(1)
    val __insertAdapterOfDownloadItemEntity = PlaylistDaoInsertAdapter(2)

    suspend fun update(entity: DownloadItemEntity) {
        ViewKt.performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfDownloadItemEntity.handle(_connection, entity)
        }
    }

    suspend fun findById(id: Long): DownloadItemEntity? {
        return ViewKt.performSuspending(__db, true, false, `BroadcastFrameClock$$ExternalSyntheticLambda0`(5, id))
    }

    /**
     * Returns the id that insertAndReturnId reports for the new row.
     */
    suspend fun insert(entity: DownloadItemEntity): Long =
        ViewKt.performSuspending<Long>(__db, false, true) { _connection -> __insertAdapterOfDownloadItemEntity.insertAndReturnId(_connection, entity) }

    suspend fun deleteById(id: Long) {
        ViewKt.performSuspending<Any?>(__db, false, true, `BroadcastFrameClock$$ExternalSyntheticLambda0`(4, id))
    }
}
