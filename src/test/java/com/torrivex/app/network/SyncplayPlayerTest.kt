/*
 * Plays a generated MKV in PlayerActivity while the app's SyncplayManager is in a room on a real
 * Syncplay server. The server runs as a python3 child process on a free loopback port. A raw
 * socket plays a second user, "bob", writing JSON lines, while a daemon thread records the
 * playstates the server pushes to him. The test checks that bob's pause reaches the player and
 * that ann's unpause reaches bob with setBy "ann". Koin gets a hand-built graph of preferences,
 * the database and the manager before each test. tearDown disconnects, kills the server process,
 * closes the database and releases the player before stopping Koin.
 */
package com.torrivex.app.network

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import com.torrivex.app.domain.syncplay.SyncplayManager
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestMedia
import java.net.Socket
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Before
import kotlin.concurrent.thread
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.onNodeWithText
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Watching together: a file plays while its user is in a room of Debian's Syncplay server (on 127.0.0.1, port 0); another user's pause stops it, and resuming it reaches the other user. */
@RunWith(RobolectricTestRunner::class)
class SyncplayPlayerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = MpvRxDatabase.build(context)
    /**
     * A surface over texture 0 gives the player a render target without a window. It is released
     * in tearDown.
     */
    private val surface = Surface(SurfaceTexture(0))
    private val manager = SyncplayManager(context, Json)
    private val server = ProcessBuilder(
        "/usr/bin/python3", "-c",
        "from syncplay.server import SyncFactory\nfrom twisted.internet import reactor\n" +
            "p = reactor.listenTCP(0, SyncFactory(0, '', None, False, 'salt'), interface='127.0.0.1')\nprint('port', p.getHost().port, flush=True)\nreactor.run()",
    ).redirectErrorStream(true).start()
    /**
     * Blocks until the child prints "port N" and skips any earlier lines. first throws if the
     * stream ends without such a line.
     */
    private val port = server.inputStream.bufferedReader().lineSequence().first { it.startsWith("port ") }.substringAfter(' ').toInt()

    @Before
    fun startKoinModules() {
        val store = AndroidPreferenceStore(context)
        // The graph is built per test and stopped in tearDown. It registers the same db and
        // manager instances as the fields, so the test and the activity share them.
        startKoin {
            modules(com.torrivex.app.di.DatabaseModuleKt.DatabaseModule, module {
                single { AdvancedPreferences(store) }
                single { com.torrivex.app.preferences.AiPreferences(store) }
                single { com.torrivex.app.preferences.DecoderPreferences(store) }
                single { AudioPreferences(store) }
                single { PlayerPreferences(store) }
                single { GesturePreferences(store) }
                single { AppearancePreferences(store) }
                single { SubtitlesPreferences(store) }
                single { com.torrivex.app.preferences.BrowserPreferences(store, context) }
                single { db }
                single { RecentlyPlayedRepositoryImpl(db.recentlyPlayedDao()) }
                single { com.torrivex.app.database.repository.PlaylistRepository(db.playlistDao()) }
                single { manager }
            })
        }
    }

    @After
    fun tearDown() {
        manager.disconnect(null)
        server.destroy()
        db.close()
        PlayerTestMedia.releasePlayer(surface)
        stopKoin()
    }

    @Test
    fun roomPausesThePlayingFileAndHearsItResume() {
        // Logs in as ann to the room "movie night" on the child server, then waits until the
        // manager reports connected.
        manager.connect("127.0.0.1", port, "ann", "movie night", "")
        PlayerTestMedia.awaitTrue("ann in the room") { manager.state.value.isConnected }
        val file = PlayerTestMedia.mkv(folder.newFile("film.mkv"), 60, emptyList(), audio = true)
        // setup() drives the activity to resumed for an ACTION_VIEW intent on the file's Uri.
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java)).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        // Playback counts as started only once the phase is READY and the pause property reads
        // false.
        PlayerTestMedia.awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY && PlaybackSession.getPropertyBoolean("pause") == false }
        // The controls' top row carries the room's badge.
        activity.viewModel.showControls()
        compose.onNodeWithText("Room movie night", substring = true).assertExists()

        Socket("127.0.0.1", port).use { bob ->
            // Bob's view of the room: the playstates the server sends him, read off the main thread.
            val seen = java.util.concurrent.CopyOnWriteArrayList<Pair<String?, String?>>()
            // The thread is a daemon, so a blocked read cannot keep the JVM alive. The outer
            // runCatching absorbs the error raised when the socket closes at the end of use.
            thread(isDaemon = true) {
                runCatching {
                    bob.getInputStream().bufferedReader().forEachLine { line ->
                        // a line that is not a playstate is skipped: an exception here would end the loop and close the socket
                        val state = runCatching { Json.parseToJsonElement(line).jsonObject["State"]?.jsonObject?.get("playstate")?.jsonObject }.getOrNull() ?: return@forEachLine
                        // Both values are kept as the JSON primitives' string content, so the
                        // checks below compare against "false" and "ann" as text.
                        seen += state["paused"]?.jsonPrimitive?.content to state["setBy"]?.jsonPrimitive?.content
                    }
                }
            }
            val output = bob.getOutputStream().bufferedWriter()
            // Each state is one CRLF-terminated line, flushed at once.
            fun state(paused: Boolean) = output.run { write("""{"State":{"playstate":{"position":1.0,"paused":$paused,"doSeek":false},"ping":{"latencyCalculation":0,"clientLatencyCalculation":0,"clientRtt":0}}}""" + "\r\n"); flush() }
            // Hello is not flushed here; the flush inside the first state() call sends both lines.
            output.write("""{"Hello":{"username":"bob","room":{"name":"movie night"},"version":"1.2.255","realversion":"1.6.9"}}""" + "\r\n")
            state(paused = false)
            // Bob is in the room once the server has sent him an unpaused playstate.
            PlayerTestMedia.awaitTrue("bob sees the room playing") { seen.any { it.first == "false" } }
            // Bob keeps telling his state, as a client's pings do, until the room's pause reaches ann.
            var told = 0L
            // Resends paused=true at most every 500 ms. told starts at 0, so the first check sends
            // immediately.
            PlayerTestMedia.awaitTrue("paused by bob") { if (System.currentTimeMillis() - told > 500) { state(paused = true); told = System.currentTimeMillis() }; PlaybackSession.getPropertyBoolean("pause") == true }

            activity.viewModel.unpause()
            // Needs both "false" and setBy "ann", so only ann's resume counts, not a state bob set
            // himself.
            PlayerTestMedia.awaitTrue("bob hears ann resume") { seen.any { it == ("false" to "ann") } }
        }
    }
}
