// Compat for an R8 name: Room's DBUtil.performSuspending, merged by R8 into androidx.core.view.ViewKt.
@file:JvmName("ViewKtShimFile")

package androidx.core.view

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

typealias ViewKt = ViewKtShim

object ViewKtShim {
    /** Hands on to androidx.room.util.performSuspending for a block whose result is dropped. */
    @JvmName("performSuspendingUnit")
    suspend fun performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> Unit) {
        androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
    }

    /** The same for a merged block typed Any?; its result is cast to what the caller expects. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> Any?): R =
        androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block) as R
}
