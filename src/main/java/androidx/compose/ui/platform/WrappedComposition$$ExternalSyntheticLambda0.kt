/*
 * Runs one upsert on the given connection through the stream-entry DAO's upsert adapter. classId
 * 12 passes value as a single entry. Every other id casts value to an Iterable and upserts its
 * elements.
 */
package androidx.compose.ui.platform

import androidx.sqlite.SQLiteConnection
import com.torrivex.app.database.dao.NetworkStreamEntryDao_Impl

/** Merged write block of the stream-entry DAO: 12 upserts one entry, 13 upserts a list. */
class `WrappedComposition$$ExternalSyntheticLambda0`(
    private val classId: Int,
    private val dao: NetworkStreamEntryDao_Impl,
    private val value: Any,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (classId) {
            12 -> dao.__upsertAdapterOfNetworkStreamEntryEntity.upsert(connection, value)
            else -> dao.__upsertAdapterOfNetworkStreamEntryEntity.upsert(connection, value as Iterable<Any>)
        }
    }
}
