/*
 * Drives RecentlyPlayedScreen.Content against a real history repository and playlist repository on
 * a fresh database, with the preferences and ThumbnailRepository the screen pulls from Koin. A
 * NavBackStack holding the screen is supplied through LocalBackStack so navigation can be checked
 * on it. Started activities are read from Robolectric's application shadow. The tests cover the
 * video and music tabs, playing an entry, dropping an entry whose file has gone, and opening the
 * playlist an entry was played from. Entries point at real temporary files because the second test
 * needs a file that really disappears.
 */
package com.torrivex.app.ui.browser.recentlyplayed

import android.app.Application
import android.content.ContentValues
import android.provider.MediaStore.MediaColumns
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.entities.RecentlyPlayedEntity
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.FakeMediaProvider
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecentlyPlayedScreenTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @get:Rule
    val rule = createHostedComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = AndroidPreferenceStore(app)
    private val db = MpvRxDatabase.build(app)
    /**
     * One instance, so Koin's single and the test's direct inserts and reads share the same
     * repository.
     */
    private val history = RecentlyPlayedRepositoryImpl(db.recentlyPlayedDao())

    @Before
    fun setUp() {
        // Started before each test and stopped after, so every composition resolves these singles
        // from a context holding this test's database.
        startKoin {
            modules(module {
                single { history }
                single { PlaylistRepository(db.playlistDao()) }
                single { AdvancedPreferences(store) }
                single { AppearancePreferences(store) }
                single { BrowserPreferences(store, app) }
                single { GesturePreferences(store) }
                single { ThumbnailRepository(app) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    /**
     * Polls the semantics tree for the text, idling and sleeping 10 ms between checks, and fails
     * naming the text after 5 seconds.
     */
    private fun awaitText(text: String) {
        val end = System.currentTimeMillis() + 5_000
        while (rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "\"$text\" never shown" }
            rule.waitForIdle()
            Thread.sleep(10)
        }
    }

    @Test
    fun historyIsSplitIntoVideoAndMusicAndATapPlaysTheEntry() {
        val clip = tmp.newFile("clip.mp4")
        val song = tmp.newFile("song.mp3")
        // The media index knows the song as audio; the clip is only a file on disk.
        val media = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        // DATA holds the same path as the song's history entry, and the row is typed as
        // audio/mpeg.
        media.db.insert("audio", null, ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, song.name); put(MediaColumns.TITLE, "song"); put(MediaColumns.DATA, song.path)
            put(MediaColumns.MIME_TYPE, "audio/mpeg")
        })
        runBlocking {
            history.addRecentlyPlayed(RecentlyPlayedEntity(filePath = clip.path, fileName = clip.name, timestamp = 1_000))
            history.addRecentlyPlayed(RecentlyPlayedEntity(filePath = song.path, fileName = song.name, timestamp = 2_000))
        }
        val backStack = NavBackStack<NavKey>(RecentlyPlayedScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { RecentlyPlayedScreen.Content() }
        }

        // The first tab lists the clip by its name without extension, while the song is kept off
        // it.
        awaitText("clip")
        rule.onNodeWithText("song").assertDoesNotExist()

        rule.onNodeWithText("Music").performClick()
        awaitText("song")

        // Tapping starts the player asynchronously, so the loop waits up to 5 seconds for a
        // started activity before reading it.
        rule.onNodeWithText("song").performClick()
        val end = System.currentTimeMillis() + 5_000
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            rule.waitForIdle()
            Thread.sleep(10)
        }
        // nextStartedActivity takes the intent off the queue. Its data path must be the song, with
        // launch_source marking where the launch came from.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(song.path, started.data?.path)
        assertEquals("recently_played", started.getStringExtra("launch_source"))
    }

    @Test
    fun aFileThatIsGoneIsDroppedFromTheHistoryInsteadOfPlayed() {
        val clip = tmp.newFile("gone.mp4")
        runBlocking { history.addRecentlyPlayed(RecentlyPlayedEntity(filePath = clip.path, fileName = clip.name, timestamp = 1_000)) }
        val backStack = NavBackStack<NavKey>(RecentlyPlayedScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { RecentlyPlayedScreen.Content() }
        }
        // Waits for the row before deleting the file, so the tap lands on a listed entry whose
        // file no longer exists.
        awaitText("gone")
        clip.delete()

        rule.onNodeWithText("gone").performClick()
        // The video tab's empty text shows the entry was removed from the list. No activity was
        // started, and the repository holds nothing.
        awaitText("No recently played videos")
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(0, runBlocking { history.getRecentlyPlayed().size })
    }

    @Test
    fun aPlayedPlaylistOpensItsDetailScreen() {
        val clip = tmp.newFile("clip.mp4")
        val playlists = PlaylistRepository(db.playlistDao())
        val id = runBlocking {
            // createPlaylist returns a Long, narrowed to the Int that the history entry's
            // playlistId uses.
            val id = playlists.createPlaylist("Trip", false).toInt()
            playlists.addItemsToPlaylist(id, listOf(clip.path to clip.name))
            history.addRecentlyPlayed(RecentlyPlayedEntity(filePath = clip.path, fileName = clip.name, timestamp = 1_000, playlistId = id))
            id
        }
        val backStack = NavBackStack<NavKey>(RecentlyPlayedScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { RecentlyPlayedScreen.Content() }
        }
        // The entry is shown under the playlist's name, "Trip", rather than the file name.
        awaitText("Trip")
        rule.onNodeWithText("Trip").performClick()
        // Opening it pushes PlaylistDetailScreen with the same id onto the back stack supplied
        // through LocalBackStack. The key is compared by equality.
        rule.waitUntil(5_000) { backStack.last() == com.torrivex.app.ui.browser.playlist.PlaylistDetailScreen(id) }
    }
}
