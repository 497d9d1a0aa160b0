package androidx.compose.material3

import androidx.sqlite.SQLiteConnection

/** Merged write block: id 20 deletes the stored files of one torrent, [text] being its info hash. */
class `IconKt$$ExternalSyntheticLambda1`(private val text: String, private val classId: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM network_stream_entries WHERE entryType = 'TORRENT_FILE' AND infoHash = ?")
        try {
            statement.bindText(1, text)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
