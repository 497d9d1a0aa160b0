package com.torrivex.app.database.dao

import androidx.compose.material3.`IconKt$$ExternalSyntheticLambda1`
import androidx.compose.ui.focus.`FocusOwnerImpl$$ExternalSyntheticLambda0`
import androidx.compose.ui.platform.`WrappedComposition$$ExternalSyntheticLambda0`
import androidx.core.view.ViewKt
import androidx.room.RoomDatabase
import com.google.android.gms.cast.zztShim as zzt
import com.torrivex.app.database.entities.NetworkStreamEntryEntity

class NetworkStreamEntryDao_Impl(val __db: RoomDatabase) {
    val __upsertAdapterOfNetworkStreamEntryEntity = zzt(2, PlaylistDaoInsertAdapter(6, this), PlaylistDaoDeleteUpdateAdapter(5, this))

    suspend fun upsertNormalAndTrim(entity: NetworkStreamEntryEntity, capacity: Int) {
        // The upsert and the trim are two separate calls; the trim starts only after the upsert
        // returns and receives just the capacity.
        ViewKt.performSuspending(__db, false, true, `WrappedComposition$$ExternalSyntheticLambda0`(12, this, entity))
        ViewKt.performSuspending(__db, false, true, `FocusOwnerImpl$$ExternalSyntheticLambda0`(capacity, 6))
    }

    suspend fun replaceTorrentFiles(torrentStableKey: String, files: ArrayList<*>) {
        ViewKt.performSuspending(__db, false, true, `IconKt$$ExternalSyntheticLambda1`(torrentStableKey, 20))
        // The first call runs even for an empty list; only the second write is skipped when files
        // is empty.
        if (files.isEmpty()) return
        ViewKt.performSuspending(__db, false, true, `WrappedComposition$$ExternalSyntheticLambda0`(13, this, files))
    }
}
