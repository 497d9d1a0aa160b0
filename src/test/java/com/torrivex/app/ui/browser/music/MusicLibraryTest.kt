/*
 * Tests the local music library screen and its view model against an audio table that a test
 * content provider serves under the "media" authority. setUp fills that table with four rows, one
 * of them flagged as not music, and starts a Koin module that wires repositories and preferences
 * over the app database. tearDown stops Koin and closes that database, so each test starts from a
 * fresh context. UI tests compose MusicLibraryContent and wait for the first song before they
 * interact, while the view-model tests call refreshLibrary directly and read its songs, albums and
 * artists state. Playback checks read the intent Robolectric recorded and the shared
 * PlaybackSession queue.
 */
package com.torrivex.app.ui.browser.music

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Audio.Media
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import com.torrivex.app.database.entities.RecentlyPlayedEntity
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import com.torrivex.app.preferences.AppearancePreferences
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.data.navidrome.NavidromeClient
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.player.PlaybackSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MediaStore's audio table with the music columns the library reads. */
class MusicStoreProvider : ContentProvider() {
    /**
     * Set in onCreate; tests reach it through the provider instance that setupContentProvider
     * returns and insert rows straight into it.
     */
    lateinit var db: SQLiteDatabase
    override fun onCreate(): Boolean {
        // A null path makes SQLiteDatabase.create open a memory-backed database, so the rows live
        // only as long as this provider instance.
        db = SQLiteDatabase.create(null)
        // The column names match MediaStore's audio columns, so queries built from the Media
        // constants resolve here, and is_music lets a non-music row be filtered out.
        db.execSQL(
            "CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT, album_id INTEGER, _data TEXT, " +
                "duration INTEGER, year INTEGER, track INTEGER, date_added INTEGER, _size INTEGER, mime_type TEXT, is_music INTEGER)"
        )
        return true
    }
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        db.query(uri.pathSegments[1], projection, selection, args, null, null, sort)
    /**
     * Writes through the resolver do nothing; tests insert rows directly into db instead.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** Browsing the local music library, playing songs. */
@RunWith(RobolectricTestRunner::class)
class MusicLibraryTest {
    @get:Rule
    val compose = createHostedComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new test instance per method, so each test gets its own database, which
     * tearDown closes.
     */
    private val db = MpvRxDatabase.build(app)
    /**
     * This is kept as a field so that Koin hands out this exact instance, and the quick-play test
     * can flip quickPlayFabDirect on what the screen reads.
     */
    private val appearance = AppearancePreferences(AndroidPreferenceStore(app))

    @Before
    fun setUp() {
        // The "media" authority is MediaStore's, so resolver queries for audio URIs are routed to
        // this provider.
        val provider = Robolectric.setupContentProvider(MusicStoreProvider::class.java, "media")
        // The counter is pre-incremented per insert, so the rows get _id 1 to 4 in insert order.
        var id = 0
        // The _data path is built as /music/<album>/<title>.mp3, for example "/music/Waters/Blue
        // River.mp3". The folder-blacklist and recently-played checks match on that path.
        fun song(title: String, artist: String, album: String, albumId: Long, durationMs: Long, isMusic: Int = 1) =
            provider.db.insert("audio", null, ContentValues().apply {
                put(Media._ID, ++id); put(Media.TITLE, title); put(Media.ARTIST, artist); put(Media.ALBUM, album)
                put(Media.ALBUM_ID, albumId); put(Media.DATA, "/music/$album/$title.mp3"); put(Media.DURATION, durationMs)
                put(Media.MIME_TYPE, "audio/mpeg"); put(Media.IS_MUSIC, isMusic)
            })
        // Durations are in milliseconds, so Red Sky is 200 s, Blue River 180 s and Green Field 240
        // s. The last two share album id 7, which groups them as the album Waters.
        song("Red Sky", "Bob", "Skies", 8, 200_000)
        song("Blue River", "Ann", "Waters", 7, 180_000)
        song("Green Field", "Ann", "Waters", 7, 240_000)
        // This row has is_music = 0, so the library must leave it out even though it is a valid
        // audio row.
        song("Ringtone", "Phone", "Tones", 9, 3_000, isMusic = 0)
        val store = AndroidPreferenceStore(app)
        val json = Json { ignoreUnknownKeys = true }
        // Koin's global context throws if it is started while already running, which is why
        // tearDown stops it after every test.
        startKoin {
            modules(module {
                single { PlaylistRepository(db.playlistDao()) }
                single { BrowserPreferences(store, app) }
                single { FoldersPreferences(store) }
                single { appearance }
                single { RecentlyPlayedRepositoryImpl(db.recentlyPlayedDao()) }
                single { JellyfinRepository(db.jellyfinServerDao(), JellyfinClient(OkHttpClient(), json)) }
                single { NavidromeRepository(db.navidromeServerDao(), NavidromeClient(OkHttpClient(), json)) }
            })
        }
    }

    @After
    fun tearDown() {
        // Koin is stopped before the database closes, so no singleton built on the DAOs is handed
        // out after close.
        stopKoin()
        db.close()
    }

    /**
     * The view models are built here and passed in rather than taken from Koin. The wait polls for
     * up to 5000 ms until the loaded rows reach the semantics tree.
     */
    private fun showLibrary() {
        val jellyfin = JellyfinViewModel(app)
        val navidrome = NavidromeViewModel(app)
        compose.setContent {
            MusicLibraryContent(null, NavBackStack<NavKey>(), jellyfin, navidrome)
        }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Blue River")).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Songs list: Ringtone is absent. Albums tab: Waters shows artist and song count as "Ann · 2".
     * Searching "sky" keeps Red Sky, so the match ignores case.
     */
    @Test
    fun libraryListsMusicByTitleGroupsAlbumsAndSearches() {
        showLibrary()
        compose.onNodeWithText("Green Field").assertExists()
        compose.onNodeWithText("Ringtone").assertDoesNotExist()
        compose.onNodeWithText("Albums").performClick()
        compose.onNodeWithText("Waters").assertExists()
        compose.onNodeWithText("Ann · 2").assertExists()
        compose.onNodeWithText("Songs").performClick()
        compose.onNodeWithContentDescription("Search audio").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("sky")
        // The filter applies asynchronously, so the test polls until Blue River is gone before
        // checking what remains.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Blue River")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Red Sky").assertExists()
    }

    @Test
    fun shortSongsAreLeftOutAndDescendingOrderReversesEveryList() = runBlocking {
        // With a 190 s minimum, Blue River (180 000 ms) drops out, leaving Waters with only Green
        // Field.
        val preferences = BrowserPreferences(AndroidPreferenceStore(app), app)
        preferences.minimumAudioDurationSeconds.set(190)
        preferences.musicSortOrder.set(MusicSortOrder.DESCENDING)
        // The preferences are set before the view model is built, and refreshLibrary is called
        // explicitly instead of relying on the UI.
        val model = MusicLibraryViewModel(app, PlaylistRepository(db.playlistDao()), preferences)
        model.refreshLibrary(app)
        // Descending by title gives Red Sky before Green Field. Albums become Waters then Skies
        // with one song each, and artists become Bob then Ann.
        assertEquals(listOf("Red Sky", "Green Field"), model.songs.value.map { it.title })
        assertEquals(listOf("Waters" to 1, "Skies" to 1), model.albums.value.map { it.title to it.songCount })
        assertEquals(listOf("Bob", "Ann"), model.artists.value.map { it.name })
    }

    @Test
    fun songsOfAFolderHiddenFromTheAudioLibraryAreLeftOut() = runBlocking {
        // "/music/Waters" is the folder of both Waters songs, so only Red Sky remains; Ringtone is
        // already excluded by is_music.
        FoldersPreferences(AndroidPreferenceStore(app)).blacklistedAudioFolders.set(setOf("/music/Waters"))
        val model = MusicLibraryViewModel(app, PlaylistRepository(db.playlistDao()), BrowserPreferences(AndroidPreferenceStore(app), app))
        model.refreshLibrary(app)
        assertEquals(listOf("Red Sky"), model.songs.value.map { it.title })
    }

    /**
     * The queue is the whole title-sorted song list (Blue River, Green Field, Red Sky), and the
     * tapped song sits at index 1.
     */
    @Test
    fun tappingASongPlaysItWithItsListAsTheQueue() {
        showLibrary()
        compose.onNodeWithText("Green Field").performClick()
        // nextStartedActivity removes the recorded intent, so each start can be read once.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.torrivex.app.ui.player.PlayerActivity", intent.component?.className)
        assertEquals("Green Field", intent.getStringExtra("title"))
        val queue = PlaybackSession.queue.value
        assertEquals(listOf("Blue River", "Green Field", "Red Sky"), queue.items.map { it.title })
        assertEquals(1, queue.currentIndex)
    }

    /**
     * The toggleable node is the quick-play button. In menu mode it offers "Play all", which
     * starts at the first song. In direct mode it starts the song matching the most recent
     * recently-played path.
     */
    @Test
    fun quickPlayButtonOpensPlayAllAndInDirectModePlaysTheLastPlayedSong() {
        showLibrary()
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Play all").performClick()
        assertEquals("Blue River", shadowOf(app).nextStartedActivity.getStringExtra("title"))
        runBlocking {
            // The path equals Red Sky's _data value from setUp, which links this history entry to
            // that song.
            RecentlyPlayedRepositoryImpl(db.recentlyPlayedDao()).addRecentlyPlayed(RecentlyPlayedEntity(filePath = "/music/Skies/Red Sky.mp3", fileName = "Red Sky.mp3", timestamp = 1))
        }
        appearance.quickPlayFabDirect.set(true)
        // Lets the preference change recompose the button before it is clicked again.
        compose.waitForIdle()
        compose.onNode(isToggleable()).performClick()
        // Each poll drains the main looper so work posted there can run. peekNextStartedActivity
        // leaves the intent in place for the next line to consume.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("Red Sky", shadowOf(app).nextStartedActivity.getStringExtra("title"))
        assertEquals(listOf("Blue River", "Green Field", "Red Sky"), PlaybackSession.queue.value.items.map { it.title })
        // Direct mode skips the menu entirely.
        compose.onNodeWithText("Play all").assertDoesNotExist()
    }

    /**
     * A long press opens the album's options sheet. Play queues only that album's songs in title
     * order, and the sheet closes afterwards.
     */
    @Test
    fun longPressingAnAlbumOpensItsOptionsWhosePlayQueuesItsSongs() {
        showLibrary()
        compose.onNodeWithText("Albums").performClick()
        compose.onNodeWithText("Waters").performTouchInput { longClick() }
        compose.onNodeWithText("Shuffle").assertExists()
        compose.onNodeWithText("Play").performClick()
        assertEquals("Blue River", shadowOf(app).nextStartedActivity.getStringExtra("title"))
        assertEquals(listOf("Blue River", "Green Field"), PlaybackSession.queue.value.items.map { it.title })
        compose.onNodeWithText("Shuffle").assertDoesNotExist()
    }

    @Test
    fun aSongOfAnAlbumIsAddedToAPlaylistFromItsOptionsSheet() {
        val repository = PlaylistRepository(db.playlistDao())
        // The returned id is converted to Int to match getPlaylistItems.
        val playlistId = runBlocking { repository.createPlaylist("Road", true) }.toInt()
        showLibrary()
        compose.onNodeWithText("Albums").performClick()
        // This click opens the Waters album, whose song rows the long press targets next.
        compose.onNodeWithText("Waters").performClick()
        compose.onNodeWithText("Blue River").performTouchInput { longClick() }
        compose.onNodeWithText("Add to playlist").performClick()
        // The playlist list in the dialog loads asynchronously, so the test waits for "Road" to
        // appear.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Road")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Road").performClick()
        // The insert completes off the test thread, so each poll drains the main looper and
        // re-reads the repository until the item exists.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); runBlocking { repository.getPlaylistItems(playlistId) }.isNotEmpty() }
        assertEquals(listOf("Blue River"), runBlocking { repository.getPlaylistItems(playlistId) }.map { it.fileName })
        // The dialog lists the playlist with its new count: the library's playlist queries have settled.
        compose.onNodeWithText("Blue River").performTouchInput { longClick() }
        compose.onNodeWithText("Add to playlist").performClick()
        // Matches "1" only inside a dialog, which keeps it from matching any other text on the
        // screen.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("1") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
    }
}
