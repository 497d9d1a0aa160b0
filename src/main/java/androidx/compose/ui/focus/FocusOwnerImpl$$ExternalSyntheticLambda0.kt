package androidx.compose.ui.focus

import androidx.sqlite.SQLiteConnection

/** Merged write block: id 6 keeps only the newest [value] NORMAL stream entries. */
class `FocusOwnerImpl$$ExternalSyntheticLambda0`(private val value: Int, private val classId: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // Same order as the NORMAL entry list, so the rows dropped are the ones listed last.
        val statement = connection.prepare(
            "DELETE FROM network_stream_entries WHERE entryType = 'NORMAL' AND stableKey NOT IN " +
                "(SELECT stableKey FROM network_stream_entries WHERE entryType = 'NORMAL' ORDER BY updatedAt DESC, stableKey ASC LIMIT ?)"
        )
        try {
            statement.bindLong(1, value.toLong())
            statement.step()
        } finally {
            statement.close()
        }
    }
}
