/*
 * Drives the playlist screens through their Screen keys, using the app database and a repository
 * that Koin hands to the screens. show composes only the top of a back stack and provides that
 * stack as LocalBackStack, so navigation pushes onto the test's own stack and tests assert on
 * stack.last(). awaitText polls the semantics tree, and awaitLooper drains the main looper for
 * tests that use a view model without UI. Regular playlists are built through the repository, M3U
 * ones straight through the DAO with the M3U flag. Tests then check the intents recorded for
 * playback and the rows the repository reads back.
 */
package com.torrivex.app.ui.browser.playlist

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.presentation.Screen
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.browser.music.MusicStoreProvider
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opening a playlist from the playlists tab, an imported M3U playlist's entries and groups, play, remove and reorder items, favourites, the add-videos picker. */
@RunWith(RobolectricTestRunner::class)
class PlaylistDetailTest {
    @get:Rule
    val compose = createHostedComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = MpvRxDatabase.build(app)
    /**
     * This same instance is registered in Koin, so writes made by the screens are visible to the
     * test's reads.
     */
    private val repository = PlaylistRepository(db.playlistDao())

    @Before
    fun setUp() {
        startKoin { modules(module { single { repository }; single { BrowserPreferences(AndroidPreferenceStore(app), app) } }) }
    }

    @After
    fun tearDown() {
        // The database stays open: view models of the finished screen may still be reading from it.
        stopKoin()
    }

    /** Shows the top of [stack] as the navigator does. */
    private fun show(stack: NavBackStack<NavKey>) = compose.setContent {
        // The top of the stack must be a Screen, and it is read during composition, so a pushed
        // key shows its screen.
        CompositionLocalProvider(LocalBackStack provides stack) { (stack.last() as Screen).Content() }
    }

    /**
     * With shown = false it waits for the text to disappear instead.
     */
    private fun awaitText(text: String, shown: Boolean = true) =
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == shown }

    @Test
    fun tappedPlaylistOpensWithItsItems() {
        val id = runBlocking {
            repository.createPlaylist("Road trip", false).toInt().also {
                repository.addItemsToPlaylist(it, listOf("/m/a.mp4" to "a.mp4", "/m/b.mp4" to "b.mp4"))
            }
        }
        val stack = NavBackStack<NavKey>(PlaylistScreen)
        show(stack)
        awaitText("Road trip")
        compose.onNodeWithText("Road trip").performClick()
        // The pushed key compares equal to a freshly built PlaylistDetailScreen with the same id.
        assertEquals(PlaylistDetailScreen(id), stack.last())
        awaitText("b.mp4")
        compose.onNodeWithText("a.mp4").assertExists()
    }

    @Test
    fun tapPlaysTheItemAndTheBinRemovesItAfterAsking() {
        val id = runBlocking {
            repository.createPlaylist("Mix", false).toInt().also {
                repository.addItemsToPlaylist(it, listOf("/m/a.mp4" to "a.mp4", "/m/b.mp4" to "b.mp4"))
            }
        }
        show(NavBackStack(PlaylistScreen, PlaylistDetailScreen(id)))
        awaitText("b.mp4")
        compose.onNodeWithText("b.mp4").performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.torrivex.app.ui.player.PlayerActivity", intent.component?.className)
        assertEquals("/m/b.mp4", intent.data?.path)
        // playlist_id carries the playlist's id, and the existing -1 default fails the check if
        // the extra is missing.
        assertEquals(id, intent.getIntExtra("playlist_id", -1)) // the player stamps the entry's play history

        // Index 0 is the bin of the first row, a.mp4. The item is only removed after "Remove" is
        // confirmed in the dialog that follows.
        compose.onAllNodesWithContentDescription("Remove from playlist")[0].performClick()
        compose.onNodeWithText("Remove").performClick()
        awaitText("a.mp4", shown = false)
        assertEquals(listOf("b.mp4"), runBlocking { repository.getPlaylistItems(id) }.map { it.fileName })
    }

    /** An M3U row reacts on its thumbnail: the clickable level with the entry's title. */
    private fun m3uThumbnail(title: String): SemanticsNodeInteraction {
        // The title's bounds give the row's vertical band. The first clickable node overlapping it
        // is taken, so a title spanning 100 to 120 matches a node spanning 90 to 130.
        val text = compose.onNodeWithText(title).fetchSemanticsNode().boundsInRoot
        return compose.onAllNodes(hasClickAction() and SemanticsMatcher("level with $title") { it.boundsInRoot.top < text.bottom && it.boundsInRoot.bottom > text.top })[0]
    }

    @Test
    fun m3uEntriesAreReadAsReferencesAndFilteredByGroup() {
        val id = runBlocking {
            // Inserted through the DAO so that isM3uPlaylist can be set directly.
            val playlistId = db.playlistDao().insertPlaylist(PlaylistEntity(name = "TV", createdAt = 1, updatedAt = 1, isM3uPlaylist = true)).toInt()
            db.playlistDao().insertPlaylistItems(listOf(
                PlaylistItemEntity(playlistId = playlistId, filePath = "\uFEFF \"/m/Song One.mp3|User-Agent=Player\" ", fileName = "Song One", position = 0, addedAt = 1, groupTitle = "Music"),
                PlaylistItemEntity(playlistId = playlistId, filePath = "https://example.invalid/live/news.ts", fileName = "News 24", position = 1, addedAt = 1, groupTitle = "News"),
            ))
            playlistId
        }
        show(NavBackStack(PlaylistScreen, PlaylistDetailScreen(id)))
        awaitText("News 24")
        awaitText("News") // the group chips come with the items' groups, a recomposition after the rows
        compose.onAllNodesWithText("News")[0].performClick() // the filter chip, above the row's own group chip
        awaitText("Song One", shown = false)
        m3uThumbnail("News 24").performClick()
        // A URL entry passes through unchanged as the intent's data string.
        assertEquals("https://example.invalid/live/news.ts", shadowOf(app).nextStartedActivity.dataString)
        // Picking the Music chip switches the filter, bringing Song One back.
        compose.onNodeWithText("Music").performClick()
        awaitText("Song One")
        m3uThumbnail("Song One").performClick()
        assertEquals("/m/Song One.mp3", shadowOf(app).nextStartedActivity.data?.path)
    }

    @Test
    fun longPressedM3uEntryBecomesAFavouriteShownByTheFavouritesChip() {
        val id = runBlocking {
            val playlistId = db.playlistDao().insertPlaylist(PlaylistEntity(name = "TV", createdAt = 1, updatedAt = 1, isM3uPlaylist = true)).toInt()
            db.playlistDao().insertPlaylistItems(listOf(
                PlaylistItemEntity(playlistId = playlistId, filePath = "https://example.invalid/a.ts", fileName = "Alpha", position = 0, addedAt = 1),
                PlaylistItemEntity(playlistId = playlistId, filePath = "https://example.invalid/b.ts", fileName = "Beta", position = 1, addedAt = 1),
            ))
            playlistId
        }
        show(NavBackStack(PlaylistScreen, PlaylistDetailScreen(id)))
        awaitText("Beta")
        // Long-pressing the thumbnail marks the entry as a favourite and brings up the Favorites
        // chip.
        m3uThumbnail("Beta").performTouchInput { longClick() }
        awaitText("Favorites")
        compose.onNodeWithText("Favorites").performClick()
        awaitText("Alpha", shown = false)
        compose.onNodeWithText("Saved").assertExists()
        // The flag is persisted, not only shown: the repository reads isFavorite back for Beta
        // alone.
        assertEquals(listOf("Beta"), runBlocking { repository.getPlaylistItems(id) }.filter { it.isFavorite }.map { it.fileName })
    }

    /** Runs the main looper (the view models' scope) until [done]. */
    private fun awaitLooper(done: () -> Boolean) {
        // Polls for up to 5000 ms and then fails through check with "timed out".
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The short sleep gives work running on other threads time to finish between drains.
            Thread.sleep(10)
        }
    }

    @Test
    fun reorderedItemsKeepTheirOrderAfterARestart() {
        val id = runBlocking {
            repository.createPlaylist("Queue", false).toInt().also {
                repository.addItemsToPlaylist(it, listOf("/m/1.mp4" to "1.mp4", "/m/2.mp4" to "2.mp4", "/m/3.mp4" to "3.mp4"))
            }
        }
        val order = listOf("3.mp4", "1.mp4", "2.mp4")
        // Built directly, without UI; its items load on the main looper, hence the wait below.
        val first = PlaylistDetailViewModel(app, id, repository)
        awaitLooper { first.videoItems.value.size == 3 }
        first.moveItem(3, 0) // an index past the end moves nothing
        // Moving index 2 to 0 turns 1, 2, 3 into 3, 1, 2.
        first.moveItem(2, 0)
        // The in-memory list updates at once, while the write to the database may land later.
        assertEquals(order, first.videoItems.value.map { it.playlistItem.fileName })
        // Waits until the repository reads the new order back from the database.
        awaitLooper { runBlocking { repository.getPlaylistItems(id) }.map { it.fileName } == order }
        // A fresh view model reads only from the database, proving the order was persisted.
        val restarted = PlaylistDetailViewModel(app, id, repository)
        awaitLooper { restarted.videoItems.value.map { it.playlistItem.fileName } == order }
    }

    @Test
    fun addVideosPickerAddsTheChosenFilesOfAFolder() {
        // Reuses the music provider's database and adds a video table. For a video URI the second
        // path segment is "video", so its queries land here.
        val store = Robolectric.setupContentProvider(MusicStoreProvider::class.java, "media").db
        store.execSQL(
            "CREATE TABLE video (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT, width INTEGER, height INTEGER, duration INTEGER, " +
                "_size INTEGER, date_modified INTEGER, date_added INTEGER, mime_type TEXT, bucket_id TEXT, bucket_display_name TEXT)"
        )
        // Two rows, ids 1 and 2, both in bucket f1 named "Films".
        listOf("a.mp4", "b.mp4").forEachIndexed { i, name ->
            store.execSQL("INSERT INTO video VALUES (${i + 1}, '$name', '/films/$name', 0, 0, 1000, 10, 1, 1, 'video/mp4', 'f1', 'Films')")
        }
        val id = runBlocking { repository.createPlaylist("Mix", false).toInt() }
        val stack = NavBackStack<NavKey>(PlaylistScreen, PlaylistDetailScreen(id))
        show(stack)
        awaitText("Mix")
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Add videos").performClick()
        // The add button pushes the picker onto the same stack.
        assertEquals(PlaylistAddVideosScreen(id, false), stack.last())
        awaitText("Films")
        compose.onNodeWithText("Films").performClick()
        // The picker lists the file as "b", without its extension.
        awaitText("b")
        compose.onNodeWithText("b").performClick()
        // The button's label counts the chosen files, one here.
        compose.onNodeWithText("Add 1 videos").performClick()
        // Confirming pops the picker, which makes the detail screen the top of the stack again.
        compose.waitUntil(5_000) { stack.last() == PlaylistDetailScreen(id) }
        assertEquals(listOf("/films/b.mp4"), runBlocking { repository.getPlaylistItems(id) }.map { it.filePath })
    }
}
