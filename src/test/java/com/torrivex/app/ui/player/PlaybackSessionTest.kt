/*
 * Exercises PlaybackSession, a process-wide player object, against real files. Each test writes
 * silent PCM WAV files into a TemporaryFolder, loads them and checks several results: the phases
 * in state, properties read back from the core, observed property nodes and end-file events. Every
 * test starts with a surface bound and the phase IDLE. @After destroys the core under nativeLock
 * and empties the queue, so no session carries over. Waits poll with a 5 s limit because the core
 * reports asynchronously.
 */
package com.torrivex.app.ui.player

import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import android.view.View
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaybackSessionTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * lazy, so the View is made only after the Robolectric application exists; the same view must
     * be handed back to unbindSurface.
     */
    private val view by lazy { View(RuntimeEnvironment.getApplication()) }
    private val surfaces = ArrayList<Surface>()

    /**
     * Each call backs a new Surface with a SurfaceTexture using texture name 0.
     */
    private fun surface() = Surface(SurfaceTexture(0)).also { surfaces += it }

    @Before
    fun bindSurface() {
        assertTrue(PlaybackSession.bindSurface(surface(), view) {})
        assertEquals(PlaybackPhase.IDLE, PlaybackSession.state.value.phase)
    }

    @After
    fun destroyCore() {
        // destroyLocked runs with nativeLock held, and only when the core is initialized.
        PlaybackSession.nativeLock.withLock { if (PlaybackSession.initialized) PlaybackSession.destroyLocked() }
        PlaybackSession.replaceQueue(emptyList(), 0)
        surfaces.forEach { it.release() }
    }

    /** A mono 16-bit PCM WAV of [seconds] of silence at 8 kHz. */
    private fun wav(name: String, seconds: Int): String {
        // 8000 samples/s × 2 bytes × seconds; 3 s gives 48000 bytes, all zero.
        val data = 8000 * 2 * seconds
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        val file = folder.newFile(name)
        file.writeBytes(header.array() + ByteArray(data))
        return Uri.fromFile(file).toString()
    }

    /**
     * The same uri string fills the three leading fields; the file name gives the title.
     */
    private fun item(uri: String) = PlaybackItem(uri, uri, uri, File(uri).name, mimeType = "audio/wav", headers = emptyMap())

    private fun awaitTrue(what: String, condition: () -> Boolean) {
        // Polls every 10 ms for up to 5 s; check throws IllegalStateException naming what timed
        // out.
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    private fun load(uri: String, paused: Boolean = true, awaitRestore: Boolean = false): Long {
        // The core's start-file event waits for nativeLock, so the phase cannot move on before it is read.
        val generation = PlaybackSession.nativeLock.withLock {
            PlaybackSession.load(uri, item(uri), paused, null, null, awaitRestore).also {
                assertEquals(PlaybackPhase.LOADING, PlaybackSession.state.value.phase)
            }
        }
        // A positive generation means the load was accepted; a rejected load returns a negative
        // one, as the gopher test shows.
        assertTrue(generation > 0)
        awaitTrue("READY") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        return generation
    }

    @Test
    fun loadReadsDurationAndTracksFromTheFile() {
        val uri = wav("tone.wav", 3)
        val generation = load(uri)
        assertTrue(PlaybackSession.isCurrentGeneration(generation))
        assertEquals(uri, PlaybackSession.state.value.currentItem?.originalUri)
        // 3 s of data at 16000 bytes/s gives a duration of 3.0, within 0.01.
        assertEquals(3.0, PlaybackSession.getPropertyDouble("duration")!!, 0.01)
        val trackList = PlaybackSession.propNode["track-list"]
        // track-list arrives through an observed node; waiting for JSON that starts with an object
        // skips empty values.
        awaitTrue("observed track-list") { trackList.value?.toJson()?.startsWith("[{") == true }
        val tracks = JSONArray(trackList.value!!.toJson())
        assertEquals(1, tracks.length())
        val audio = tracks.getJSONObject(0)
        assertEquals("audio", audio.getString("type"))
        assertEquals("pcm_s16le", audio.getString("codec"))
        assertEquals(8000, audio.getInt("demux-samplerate"))
        assertTrue(audio.getBoolean("selected"))
        // The single audio track's id is the selected aid.
        assertEquals(1, PlaybackSession.getPropertyInt("aid"))
    }

    @Test
    fun timePosAdvancesOnlyWhilePlayingAndFollowsSeeks() {
        load(wav("tone.wav", 3))
        val observed = PlaybackSession.propDouble["time-pos"]
        // Loaded paused, so after 200 ms time-pos is still exactly 0.
        Thread.sleep(200)
        assertEquals(0.0, PlaybackSession.getPropertyDouble("time-pos")!!, 0.0)
        PlaybackSession.setPropertyBoolean("pause", false)
        // The observed node, not a direct read, must show time passing 0.3 s.
        awaitTrue("observed time-pos to pass 0.3 s") { (observed.value ?: 0.0) > 0.3 }
        assertFalse(PlaybackSession.state.value.paused)
        PlaybackSession.setPropertyBoolean("pause", true)
        val pausedAt = PlaybackSession.getPropertyDouble("time-pos")!!
        Thread.sleep(200)
        assertEquals(pausedAt, PlaybackSession.getPropertyDouble("time-pos")!!, 0.0)
        // An exact absolute seek reads back as 2.5 at once, with no wait.
        PlaybackSession.command("seek", "2.5", "absolute+exact")
        assertEquals(2.5, PlaybackSession.getPropertyDouble("time-pos")!!, 0.0)
        // A relative seek of -1 from 2.5 gives 1.5; the observed node catches up afterwards.
        PlaybackSession.command("seek", "-1", "relative+keyframes")
        assertEquals(1.5, PlaybackSession.getPropertyDouble("time-pos")!!, 0.0)
        awaitTrue("observed seek") { observed.value == 1.5 }
    }

    @Test
    fun playingToTheEndEndsTheFileWithEof() = runBlocking {
        load(wav("short.wav", 1))
        // UNDISPATCHED starts collecting endFileEvents before the seek below, so the event cannot
        // fire unseen.
        val ended = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { PlaybackSession.endFileEvents.first() }
        // Seeking to 0.8 in a 1 s file leaves 0.2 s to play before EOF.
        PlaybackSession.command("seek", "0.8", "absolute")
        PlaybackSession.setPropertyBoolean("pause", false)
        assertEquals(`PlaybackSession$EndFileReason`.EOF, withTimeout(5_000) { ended.await() })
        awaitTrue("IDLE") { PlaybackSession.state.value.phase == PlaybackPhase.IDLE }
    }

    @Test
    fun playbackMovesToTheBackgroundWhileItsSurfaceIsUnbound() {
        load(wav("tone.wav", 2))
        // Unbinding with a view other than the bound one returns false and leaves playback as it
        // is.
        assertFalse(PlaybackSession.unbindSurface(View(RuntimeEnvironment.getApplication())))
        assertTrue(PlaybackSession.unbindSurface(view))
        assertEquals(PlaybackPhase.BACKGROUND, PlaybackSession.state.value.phase)
        assertFalse(PlaybackSession.state.value.surfaceAttached)
        // Binding a fresh surface to the same view returns the phase to READY.
        assertTrue(PlaybackSession.bindSurface(surface(), view) {})
        assertEquals(PlaybackPhase.READY, PlaybackSession.state.value.phase)
    }

    @Test
    fun fileThatCannotBeOpenedEndsInError() {
        val uri = Uri.fromFile(File(folder.root, "missing.mkv")).toString()
        // A missing file is still accepted with a positive generation; the failure arrives later
        // as ERROR.
        assertTrue(PlaybackSession.load(uri, item(uri), false, null, null, false) > 0)
        awaitTrue("ERROR") { PlaybackSession.state.value.phase == PlaybackPhase.ERROR }
    }

    @Test
    fun loadOfAnUnsupportedUriIsRejected() {
        val before = PlaybackSession.state.value
        // The gopher scheme is refused at once: the result is negative and phase, generation and
        // current item stay unchanged.
        assertTrue(PlaybackSession.load("gopher://host/clip", item("gopher://host/clip"), false, null, null, false) < 0)
        val after = PlaybackSession.state.value
        assertEquals(listOf(before.phase, before.generation, before.currentItem), listOf(after.phase, after.generation, after.currentItem))
    }

    @Test
    fun positionRestoreHoldsPlaybackMutedUntilComplete() {
        // Playback is requested, but with awaitRestore the core is held paused and muted.
        val generation = load(wav("tone.wav", 3), paused = false, awaitRestore = true)
        assertEquals(true, PlaybackSession.getPropertyBoolean("pause"))
        assertEquals(true, PlaybackSession.getPropertyBoolean("mute"))
        // Completing the restore for this generation releases both pause and mute, since the load
        // asked to play.
        PlaybackSession.completePositionRestore(generation)
        assertEquals(false, PlaybackSession.getPropertyBoolean("pause"))
        assertEquals(false, PlaybackSession.getPropertyBoolean("mute"))
    }

    @Test
    fun playlistNextLoadsTheNextQueueItem() {
        val first = wav("a.wav", 2)
        val second = wav("b.wav", 2)
        // A queue of two items, with index 0 current.
        PlaybackSession.replaceQueue(listOf(item(first), item(second)), 0)
        load(first)
        assertTrue(PlaybackSession.hasNext())
        assertFalse(PlaybackSession.hasPrevious())
        // currentItem switches as soon as the command returns; the core's path property follows
        // asynchronously.
        PlaybackSession.command("playlist-next")
        assertEquals(second, PlaybackSession.state.value.currentItem?.originalUri)
        awaitTrue("second file") { PlaybackSession.getPropertyString("path") == second }
        assertFalse(PlaybackSession.hasNext())
        assertTrue(PlaybackSession.hasPrevious())
    }
}
