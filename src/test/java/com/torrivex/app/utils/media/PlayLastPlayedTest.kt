/*
 * Checks MediaUtils.playLastPlayed against a real database whose recently-played repository is
 * registered in Koin. With history present, it starts an ACTION_VIEW for the entry with the
 * largest timestamp, using its stored path as the data, its title or the file name when the title
 * is blank, and quick_play_fab as launch_source. With empty history, it starts nothing.
 */
package com.torrivex.app.utils.media

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.entities.RecentlyPlayedEntity
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayLastPlayedTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A fresh database comes with each test instance, and JUnit creates a new instance for each
     * test, so the empty-history test sees no rows.
     */
    private val db = MpvRxDatabase.build(app)
    private val repository = RecentlyPlayedRepositoryImpl(db.recentlyPlayedDao())

    @Before
    fun setUp() {
        // playLastPlayed finds the repository through Koin, so it must be registered before the
        // call.
        startKoin { modules(module { single { repository } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun quickPlayStartsTheNewestEntryUnderItsStoredName() = runBlocking {
        repository.addRecentlyPlayed(RecentlyPlayedEntity(filePath = "/sdcard/Movies/old.mkv", fileName = "old.mkv", videoTitle = "Old", timestamp = 1_000))
        // Timestamp 2000 is larger than 1000, so this entry is the newest, and its title is only a
        // space.
        repository.addRecentlyPlayed(RecentlyPlayedEntity(filePath = "https://example.invalid/live/index.m3u8", fileName = "index.m3u8", videoTitle = " ", timestamp = 2_000))

        MediaUtils.playLastPlayed(app)

        // nextStartedActivity returns the recorded launch intent, with its action, data and
        // extras, for the checks that follow.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.invalid/live/index.m3u8"), started.data)
        // A blank stored title falls back to the file name.
        assertEquals("index.m3u8", started.getStringExtra("title"))
        assertEquals("quick_play_fab", started.getStringExtra("launch_source"))
    }

    @Test
    fun quickPlayWithAnEmptyHistoryStartsNothing() = runBlocking {
        MediaUtils.playLastPlayed(app)
        // nextStartedActivity gives null when nothing was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
