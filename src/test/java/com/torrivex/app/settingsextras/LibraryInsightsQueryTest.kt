/*
 * Checks the library-insights count query against real inputs. Folders are blacklisted through
 * FoldersPreferences under three scopes, and three playback rows are upserted through the
 * video-data DAO; then the single row of the lists query is read. Koin is started with the same
 * FoldersPreferences instance the test writes to. Teardown closes the database and stops Koin, so
 * the next test can start Koin again.
 */
package com.torrivex.app.settingsextras

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.database.listsQueries
import com.torrivex.app.preferences.BlacklistScope
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Blacklisting folders per scope and the library-insights counts the screen shows. */
@RunWith(RobolectricTestRunner::class)
class LibraryInsightsQueryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val folders = FoldersPreferences(AndroidPreferenceStore(context))
    private val db = MpvRxDatabase.build(context)

    @After
    fun close() {
        db.close()
        stopKoin()
    }

    /**
     * Builds a playback row that differs only by [title] and [watched]; every other positional
     * value is fixed, so only those two can affect the counts.
     */
    private fun state(title: String, watched: Boolean) =
        PlaybackStateEntity(title, 0, 1.0, 0f, 0, 0, 0, 1.0, 0, 0, 0, "", watched)

    @Test
    fun countsFollowBlacklistScopesAndWatchedMarks() = runBlocking {
        // Koin's only binding is this test's FoldersPreferences, so any code that looks it up
        // through Koin sees the folders added below.
        startKoin { modules(module { single { folders } }) }
        folders.addBlacklistedFolders(setOf("/a", "/b"), BlacklistScope.VIDEO_ONLY)
        folders.addBlacklistedFolders(setOf("/c"), BlacklistScope.AUDIO_ONLY)
        folders.addBlacklistedFolders(setOf("/a", "/d"), BlacklistScope.BOTH)
        db.videoDataDao().upsert(state("one", true))
        db.videoDataDao().upsert(state("two", false))
        db.videoDataDao().upsert(state("three", true))

        // The counts come back as one row; executeAsOne fails if the query yields no row or more
        // than one.
        val counts = withContext(Dispatchers.IO) { db.listsQueries.getLibraryInsightsCounts().executeAsOne() }
        // Video side: /a and /b from VIDEO_ONLY plus /a and /d from BOTH give the distinct set
        // {/a, /b, /d}, so 3; the repeated /a counts once.
        assertEquals(3, counts.blacklist_count)
        // Audio side: /c from AUDIO_ONLY plus /a and /d from BOTH give 3.
        assertEquals(3, counts.audio_blacklist_count)
        // Only "one" and "three" are marked watched, so 2.
        assertEquals(2, counts.manual_watched_episode_count)
    }
}
