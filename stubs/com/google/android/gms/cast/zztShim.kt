// Compat for an R8 name: Room's EntityUpsertAdapter, merged by R8 into the Cast library class zzt.
package com.google.android.gms.cast

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.sqlite.SQLiteConnection

/** Upserts through the real EntityUpsertAdapter; classId was R8's selector and picks nothing here. */
@Suppress("UNUSED_PARAMETER")
class zztShim(classId: Int, insert: EntityInsertAdapter<Any>, update: EntityDeleteOrUpdateAdapter<Any>) {
    private val adapter = EntityUpsertAdapter(insert, update)

    fun upsert(connection: SQLiteConnection, entity: Any) = adapter.upsert(connection, entity)

    fun upsert(connection: SQLiteConnection, entities: Iterable<Any>) = adapter.upsert(connection, entities)
}
