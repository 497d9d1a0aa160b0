package com.torrivex.app.ui.browser.playlist

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.presentation.Screen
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** D1 open a playlist from the playlists tab, D2 an imported M3U playlist's entries and groups, D3 play and remove items. */
@RunWith(RobolectricTestRunner::class)
class PlaylistDetailTest {
    @get:Rule
    val compose = createHostedComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = MpvRxDatabase.build(app)
    private val repository = PlaylistRepository(db.playlistDao())

    @Before
    fun setUp() {
        startKoin { modules(module { single { repository } }) }
    }

    @After
    fun tearDown() {
        // The database stays open: view models of the finished screen may still be reading from it.
        stopKoin()
    }

    /** Shows the top of [stack] as the navigator does. */
    private fun show(stack: NavBackStack<NavKey>) = compose.setContent {
        CompositionLocalProvider(LocalBackStack provides stack) { (stack.last() as Screen).Content() }
    }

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
        compose.waitUntil(5_000) { runBlocking { repository.getPlaylistItems(id) }.single { it.fileName == "b.mp4" }.playCount == 1 }

        compose.onAllNodesWithContentDescription("Remove from playlist")[0].performClick()
        compose.onNodeWithText("Remove").performClick()
        awaitText("a.mp4", shown = false)
        assertEquals(listOf("b.mp4"), runBlocking { repository.getPlaylistItems(id) }.map { it.fileName })
    }

    @Test
    fun m3uEntriesAreReadAsReferencesAndFilteredByGroup() {
        val id = runBlocking {
            val playlistId = db.playlistDao().insertPlaylist(PlaylistEntity(name = "TV", createdAt = 1, updatedAt = 1, isM3uPlaylist = true)).toInt()
            db.playlistDao().insertPlaylistItems(listOf(
                PlaylistItemEntity(playlistId = playlistId, filePath = "\uFEFF \"/m/Song One.mp3|User-Agent=Player\" ", fileName = "Song One", position = 0, addedAt = 1, groupTitle = "Music"),
                PlaylistItemEntity(playlistId = playlistId, filePath = "https://example.invalid/live/news.ts", fileName = "News 24", position = 1, addedAt = 1, groupTitle = "News"),
            ))
            playlistId
        }
        show(NavBackStack(PlaylistScreen, PlaylistDetailScreen(id)))
        awaitText("News 24")
        compose.onNodeWithText("News").performClick()
        awaitText("Song One", shown = false)
        compose.onNodeWithText("News 24").performClick()
        assertEquals("https://example.invalid/live/news.ts", shadowOf(app).nextStartedActivity.dataString)
        compose.onNodeWithText("Music").performClick()
        awaitText("Song One")
        compose.onNodeWithText("Song One").performClick()
        assertEquals("/m/Song One.mp3", shadowOf(app).nextStartedActivity.data?.path)
        compose.waitUntil(5_000) { runBlocking { repository.getPlaylistItems(id) }.all { it.playCount == 1 } }
    }
}
