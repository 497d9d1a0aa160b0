package com.torrivex.app.database

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import com.torrivex.app.preferences.FoldersPreferences
import org.koin.mp.KoinPlatform

/** The library-insights counts: folders on each blacklist and episodes marked watched. */
data class GetLibraryInsightsCounts(
    val blacklist_count: Int,
    val audio_blacklist_count: Int,
    val manual_watched_episode_count: Int,
)

/** A query run on demand; [executeAsOne] fails unless it yields exactly one row. */
class LibraryQuery<T>(private val rows: () -> List<T>) {
    fun executeAsOne(): T = rows().single()
}

/** Queries of the library screens over the app database and the folder blacklists. */
class ListsQueries(private val db: RoomDatabase, private val folders: FoldersPreferences) {
    fun getLibraryInsightsCounts() = LibraryQuery {
        performBlocking(db, true, false) { connection ->
            connection.prepare(
                "SELECT ? AS blacklist_count, ? AS audio_blacklist_count, COUNT(*) AS manual_watched_episode_count " +
                    "FROM PlaybackStateEntity WHERE hasBeenWatched = ?"
            ).use { st ->
                st.bindLong(1, folders.blacklistedFolders.get().size.toLong())
                st.bindLong(2, folders.blacklistedAudioFolders.get().size.toLong())
                st.bindLong(3, 1L)
                buildList {
                    while (st.step()) add(
                        GetLibraryInsightsCounts(
                            st.getLong(getColumnIndexOrThrow(st, "blacklist_count")).toInt(),
                            st.getLong(getColumnIndexOrThrow(st, "audio_blacklist_count")).toInt(),
                            st.getLong(getColumnIndexOrThrow(st, "manual_watched_episode_count")).toInt(),
                        )
                    )
                }
            }
        }
    }
}

/** The library queries of this database, with the folder blacklists from Koin. */
val MpvRxDatabase.listsQueries: ListsQueries
    get() = ListsQueries(this, KoinPlatform.getKoin().get())
