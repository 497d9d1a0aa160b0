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

    /** Runs [block] on a connection of [db], in a transaction when [inTransaction]. */
    @JvmStatic
    suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
}
