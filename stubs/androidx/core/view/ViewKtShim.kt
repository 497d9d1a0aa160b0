// Compat for R8 names: R8 merged room's DBUtil.performSuspending into androidx.core.view.ViewKt and moved an
// icon cache field there.
@file:JvmName("ViewKtShimFile")

package androidx.core.view

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

typealias ViewKt = ViewKtShim

object ViewKtShim {
    /** The built HdrOn icon, kept once made. */
    @JvmField var _Hdr_on: ImageVector? = null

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
