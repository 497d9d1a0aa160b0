/*
 * Takes a saved playlist from the database through the playlist detail screen into the player, and
 * checks that the queue and the stored playlist agree. The play helper builds PlayerActivity from
 * an intent, binds a surface to its player and waits for READY. queueNames reduces the session
 * queue to file names. One test reorders through the Up-next sheet's move callback, restarts the
 * player with the same intent and expects the stored order back. The other checks that playing one
 * entry stamps only that entry's history.
 */
package com.torrivex.app.ui.player.controls

import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreen
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A saved playlist played from the playlist screen is the player's queue, its entry's play history is stamped, and a reorder in its Up-next sheet is stored. */
@RunWith(RobolectricTestRunner::class)
class PlaylistUpNextReorderTest : PlayerTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns the activity controller rather than the activity, so the caller can pause, stop and
     * destroy it later. The surface is bound to the new player before READY is awaited.
     */
    private fun play(intent: Intent, surface: Surface) =
        Robolectric.buildActivity(PlayerActivity::class.java, intent.setClass(context, PlayerActivity::class.java)).setup().also {
            PlaybackSession.bindSurface(surface, it.get().player) {}
            PlayerTestMedia.awaitTrue("song loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        }

    private fun queueNames() = PlaybackSession.queue.value.items.map { it.originalUri.substringAfterLast('/') }

    @Test
    fun upNextReorderOfASavedPlaylistIsKeptAfterARestart() {
        val names = listOf("Alpha.wav", "Bravo.wav", "Charlie.wav")
        val files = names.map { PlayerTestMedia.wav(folder.newFile(it), 30_000) }
        val repository = PlaylistRepository(db.playlistDao())
        val id = runBlocking { repository.createPlaylist("Mix", false).toInt().also { repository.addItemsToPlaylist(it, files.map { f -> f.path to f.name }) } }
        // Registers ComponentActivity with the shadow package manager so Robolectric can build it
        // as the host of the playlist screen's content.
        context.packageManager.let { shadowOf(it).addActivityIfNotPresent(android.content.ComponentName(context, ComponentActivity::class.java)) }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CompositionLocalProvider(LocalBackStack provides NavBackStack<NavKey>(PlaylistDetailScreen(id))) { PlaylistDetailScreen(id).Content() }
        }
        // Waits for the rows to load from the database. The name is matched as a substring of the
        // row text.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Alpha", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Alpha", substring = true)[0].performClick()
        // The tap starts the player. The intent it sent is taken from the shadow context and
        // reused for both launches.
        val intent = shadowOf(context).nextStartedActivity

        val player = play(intent, surface)
        PlayerTestMedia.awaitTrue("the playlist is the queue") { queueNames() == names && PlaybackSession.queue.value.isExplicitQueue }
        // A finished drag in the Up-next sheet (PlaylistSheetContent) hands its move to the sheet's callback: Alpha below Charlie.
        PlayerSheetsBinaryAction(player.get().viewModel, 1)(0, 2)
        // Moving index 0 to index 2 in [Alpha, Bravo, Charlie] gives [Bravo, Charlie, Alpha].
        val order = listOf("Bravo.wav", "Charlie.wav", "Alpha.wav")
        assertEquals(order, queueNames())
        // The queue is checked at once, but the stored order is polled, since the database write
        // may finish later.
        PlayerTestMedia.awaitTrue("order stored") { runBlocking { repository.getPlaylistItems(id) }.map { it.fileName } == order }

        player.pause().stop().destroy()
        PlayerTestMedia.releasePlayer(surface)
        val again = Surface(SurfaceTexture(0))
        play(intent, again)
        // After the restart the stored order is the queue, and currentIndex 2 is Alpha, the tapped
        // entry, which is now last.
        PlayerTestMedia.awaitTrue("the stored order is the queue") { queueNames() == order && PlaybackSession.queue.value.currentIndex == 2 }
        again.release()
    }

    @Test
    fun theItemPlayedFromASavedPlaylistGetsItsPlayHistoryOnce() {
        val files = listOf("Alpha.wav", "Bravo.wav").map { PlayerTestMedia.wav(folder.newFile(it), 30_000) }
        val repository = PlaylistRepository(db.playlistDao())
        val id = runBlocking { repository.createPlaylist("Mix", false).toInt().also { repository.addItemsToPlaylist(it, files.map { f -> f.path to f.name }) } }
        // The intent the playlist detail screen's tap sends.
        play(Intent(Intent.ACTION_VIEW, android.net.Uri.fromFile(files[1])).putExtra("playlist_id", id), surface)
        PlayerTestMedia.awaitTrue("history stamped") { runBlocking { repository.getPlaylistItems(id) }.single { it.fileName == "Bravo.wav" }.lastPlayedAt > 0 }
        // The pause gives a second stamp time to land, if one were made, before the counts are
        // read. Only Bravo, at index 1, should have count 1.
        Thread.sleep(300)
        assertEquals(listOf(0, 1), runBlocking { repository.getPlaylistItems(id) }.map { it.playCount })
    }
}
