/*
 * Exercises PlaylistViewModel and PlaylistRepository over a fresh MpvRxDatabase per test. The
 * tests cover the playlists tab flow (create, count, search, rename, delete), favourites kept
 * separately per kind, and reordering. The view model's StateFlows update asynchronously, so await
 * polls a flow while idling Robolectric's main looper until a predicate holds. Repository calls
 * are made directly inside runBlocking.
 */
package com.torrivex.app.ui.browser.playlist

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.repository.PlaylistRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaylistsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: MpvRxDatabase
    private lateinit var repository: PlaylistRepository

    @Before
    fun open() {
        db = MpvRxDatabase.build(app)
        repository = PlaylistRepository(db.playlistDao())
    }

    @After
    fun close() = db.close()

    /**
     * Returns the very value that satisfied done, so callers assert on that snapshot. On timeout
     * the message shows the last value seen.
     */
    private fun <T> await(flow: StateFlow<T>, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 5_000
        while (!done(flow.value)) {
            check(System.currentTimeMillis() < end) { "timed out at ${flow.value}" }
            // Idling runs work posted to the main looper. The sleep gives Room's own threads time
            // to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return flow.value
    }

    @Test
    fun playlistsTabCreatesCountsSearchesRenamesAndDeletes() {
        val vm = PlaylistViewModel(app, repository)
        // Names are trimmed, and a name of only spaces creates nothing: after both calls exactly
        // one playlist exists, named "Road trip".
        vm.createPlaylist("  Road trip ")
        vm.createPlaylist(" ")
        val created = await(vm.playlists) { it.size == 1 }.single().playlist
        assertEquals("Road trip", created.name)
        // Three pairs, but /m/a.mp4 appears twice. The expected count of 2 shows the duplicate
        // path is not added again.
        runBlocking { repository.addItemsToPlaylist(created.id, listOf("/m/a.mp4" to "a.mp4", "/m/b.mp4" to "b.mp4", "/m/a.mp4" to "a.mp4")) }
        assertEquals(2, await(vm.playlists) { it.single().count == 2 }.single().count)
        // "ROAD" must still match "Road trip", so the search ignores case.
        vm.setSearchQuery("ROAD")
        assertEquals(1, await(vm.playlists) { true }.size)
        vm.setSearchQuery("beach")
        await(vm.playlists) { it.isEmpty() }
        // The query is cleared first so the renamed playlist is not hidden by the "beach" filter.
        vm.setSearchQuery("")
        vm.renamePlaylist(created, "Beach")
        assertEquals("Beach", await(vm.playlists) { it.singleOrNull()?.playlist?.name == "Beach" }.single().playlist.name)
        vm.deletePlaylists(listOf(created))
        // allPlaylists is nullable, so this waits for a loaded, empty list. The check that follows
        // confirms the deleted playlist's items went with it.
        await(vm.allPlaylists) { it?.isEmpty() == true }
        runBlocking { assertTrue(repository.getPlaylistItems(created.id).isEmpty()) }
    }

    @Test
    fun favouritesAreKeptPerKindAndToggleBack() = runBlocking {
        // toggleFavorite returns the new state, true on the first call. The flag selects the kind,
        // so a favourite under true is not seen under false.
        assertTrue(repository.toggleFavorite("/m/song.mp3", "Song", true))
        assertTrue(repository.isFavorite("/m/song.mp3", true))
        assertFalse(repository.isFavorite("/m/song.mp3", false))
        assertTrue(repository.observeIsFavorite("/m/song.mp3", true).first())
        // Setting an entry that is already a favourite keeps a single item in that kind's
        // favourites playlist, found by the FAVORITES name.
        repository.setFavorite("/m/song.mp3", "Song", true)
        val favorites = db.playlistDao().findPlaylistByName(PlaylistRepository.FAVORITES, true)!!
        assertEquals(1, repository.getPlaylistItems(favorites.id).size)
        // A second toggle removes the entry and returns false, and observeIsFavorite follows.
        assertFalse(repository.toggleFavorite("/m/song.mp3", "Song", true))
        assertFalse(repository.observeIsFavorite("/m/song.mp3", true).first())
    }

    @Test
    fun playerReorderByItemsStoresTheirOrder() = runBlocking {
        val id = repository.createPlaylist("Queue", true).toInt()
        repository.addItemsToPlaylist(id, listOf("/m/1.mp3" to "1", "/m/2.mp3" to "2", "/m/3.mp3" to "3"))
        val items = repository.getPlaylistItems(id)
        // The list gives the items in their new order, so passing 3, 1, 2 stores that order, read
        // back by file name.
        repository.reorderPlaylistItems(id, arrayListOf(items[2], items[0], items[1]))
        assertEquals(listOf("3", "1", "2"), repository.getPlaylistItems(id).map { it.fileName })
    }
}
