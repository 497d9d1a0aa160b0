package com.torrivex.app.ui.player

import android.os.Looper
import android.view.Surface
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.concurrent.withLock
import org.robolectric.Shadows.shadowOf

/** Media the player tests open, written byte by byte, and the wait they share. */
object PlayerTestMedia {
    /** What a player activity asks Koin for, over [store] and [db]; loaded after the app's database module, whose definitions (the saved player states) it puts over [db]. */
    fun playerModule(context: android.app.Application, store: com.torrivex.app.preferences.preference.AndroidPreferenceStore, db: com.torrivex.app.database.MpvRxDatabase) = org.koin.dsl.module {
        single { com.torrivex.app.preferences.AdvancedPreferences(store) }
        single { com.torrivex.app.preferences.AiPreferences(store) }
        single { com.torrivex.app.domain.syncplay.SyncplayManager(context, kotlinx.serialization.json.Json) }
        single { com.torrivex.app.preferences.AudioPreferences(store) }
        single { com.torrivex.app.preferences.PlayerPreferences(store) }
        single { com.torrivex.app.preferences.SubtitlesPreferences(store) }
        single { kotlinx.serialization.json.Json { ignoreUnknownKeys = true } }
        single { com.torrivex.app.preferences.GesturePreferences(store) }
        single { com.torrivex.app.preferences.AppearancePreferences(store) }
        single { com.torrivex.app.preferences.BrowserPreferences(store, context) }
        single { com.torrivex.app.domain.torrent.TorrentStreamingEngine(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)) }
        single { db }
        // The audio screen loads lyrics; the online lookup goes to a port of this machine where nothing answers.
        single { com.torrivex.app.repository.lyrics.LyricsRepository(com.torrivex.app.data.lyrics.LrcLibApiService(okhttp3.OkHttpClient(), get(), "http://127.0.0.1:1")) }
        single { com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl(db.recentlyPlayedDao()) }
    }

    /** Opens [file] (of MIME [type], where given) in the player as another app's VIEW intent does, drawing on [surface]. */
    fun open(file: File, surface: Surface, type: String? = null): PlayerActivity {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, null, context, PlayerActivity::class.java).setDataAndType(android.net.Uri.fromFile(file), type)
        val activity = org.robolectric.Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        return activity
    }

    /** A mono 16-bit PCM WAV of [millis] ms of silence at 8 kHz. */
    fun wav(file: File, millis: Int): File {
        val data = 16 * millis
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        return file.apply { writeBytes(header.array() + ByteArray(data)) }
    }

    /**
     * A Matroska file of [seconds] s with one 16x16 VP8 track (and, with [audio], a silent 8 kHz PCM track) and a chapter
     * at each of [chapters] (title to start second).
     */
    fun mkv(file: File, seconds: Int, chapters: List<Pair<String, Int>>, audio: Boolean = false): File {
        fun element(id: Long, body: ByteArray): ByteArray {
            val idBytes = java.math.BigInteger.valueOf(id).toByteArray().dropWhile { it == 0.toByte() }.toByteArray()
            val size = ByteBuffer.allocate(8).putLong(body.size.toLong() or (1L shl 56)).array()
            return idBytes + size + body
        }
        fun uint(id: Long, value: Long) = element(id, ByteBuffer.allocate(8).putLong(value).array())
        fun master(id: Long, vararg children: ByteArray) = element(id, children.fold(ByteArray(0)) { a, b -> a + b })
        val out = ByteArrayOutputStream()
        out.write(master(0x1A45DFA3, uint(0x4286, 1), uint(0x42F7, 1), uint(0x42F2, 4), uint(0x42F3, 8), element(0x4282, "matroska".toByteArray()), uint(0x4287, 4), uint(0x4285, 2)))
        val atoms = chapters.mapIndexed { index, (title, start) ->
            master(0xB6, uint(0x73C4, index + 1L), uint(0x91, start * 1_000_000_000L), master(0x80, element(0x85, title.toByteArray())))
        }
        // The extractor hands the chapters on with the tracks once the cues (before the cluster here) are read.
        val head = master(0x1549A966, uint(0x2AD7B1, 1_000_000), element(0x4489, ByteBuffer.allocate(8).putDouble(seconds * 1000.0).array())) +
            master(0x1654AE6B, master(0xAE, uint(0xD7, 1), uint(0x73C5, 1), uint(0x83, 1), element(0x86, "V_VP8".toByteArray()), uint(0x23E383, 40_000_000), master(0xE0, uint(0xB0, 16), uint(0xBA, 16))),
                *(if (audio) arrayOf(master(0xAE, uint(0xD7, 2), uint(0x73C5, 2), uint(0x83, 2), element(0x86, "A_PCM/INT/LIT".toByteArray()), master(0xE1, element(0xB5, ByteBuffer.allocate(8).putDouble(8000.0).array()), uint(0x9F, 1), uint(0x6264, 16)))) else emptyArray())) +
            master(0x1043A770, master(0x45B9, *atoms.toTypedArray()))
        fun cues(clusterPosition: Long) = master(0x1C53BB6B, master(0xBB, uint(0xB3, 0), master(0xB7, uint(0xF7, 1), uint(0xF1, clusterPosition))))
        val audioBlock = if (audio) element(0xA3, byteArrayOf(0x82.toByte(), 0, 0, 0x80.toByte()) + ByteArray(1600)) else ByteArray(0)
        val cluster = master(0x1F43B675, uint(0xE7, 0), element(0xA3, byteArrayOf(0x81.toByte(), 0, 0, 0x80.toByte(), 0, 0, 0, 0)) + audioBlock)
        out.write(element(0x18538067, head + cues(head.size + cues(0).size.toLong()) + cluster))
        return file.apply { writeBytes(out.toByteArray()) }
    }

    /**
     * An MP3 of [seconds] s of silent frames (MPEG-1 layer III, 128 kb/s, 44.1 kHz, mono) after an
     * ID3v2.3 tag of [frames]: frame id to ISO-8859-1 text (a USLT frame in English, no descriptor).
     */
    fun mp3(file: File, seconds: Int, frames: Map<String, String> = emptyMap()): File {
        val tag = ByteArrayOutputStream()
        for ((id, text) in frames) {
            val data = byteArrayOf(0) + (if (id == "USLT") "eng".toByteArray() + 0 else ByteArray(0)) + text.toByteArray(Charsets.ISO_8859_1)
            tag.write(id.toByteArray() + ByteBuffer.allocate(4).putInt(data.size).array() + byteArrayOf(0, 0) + data)
        }
        val size = tag.size()
        val syncsafe = ByteArray(4) { ((size shr (7 * (3 - it))) and 0x7F).toByte() }
        val frame = ByteArray(417).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte(); it[3] = 0xC4.toByte() }
        file.outputStream().buffered().use { out ->
            out.write(byteArrayOf('I'.code.toByte(), 'D'.code.toByte(), '3'.code.toByte(), 3, 0, 0) + syncsafe + tag.toByteArray())
            repeat(seconds * 44100 / 1152) { out.write(frame) }
        }
        return file
    }

    /** Runs the main looper until [condition] holds (5 s at most). */
    fun awaitTrue(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * Destroys the player activities the test built and left alive (the app has one at a time, single-task, over one set of preferences), so
     * that their models, holding this test's preferences, do not go on writing the shared core's properties in later tests.
     */
    fun destroyPlayers() = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().let { monitor ->
        (androidx.test.runner.lifecycle.Stage.values().toSet() - androidx.test.runner.lifecycle.Stage.PRE_ON_CREATE - androidx.test.runner.lifecycle.Stage.DESTROYED)
            .flatMap { monitor.getActivitiesInStage(it) }.filterIsInstance<PlayerActivity>().forEach { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
    }

    /** Destroys the players left alive, ends the player's native session, empties its queue and releases the test's surface. */
    fun releasePlayer(surface: Surface) {
        destroyPlayers()
        PlaybackSession.nativeLock.withLock { if (PlaybackSession.initialized) PlaybackSession.destroyLocked() }
        PlaybackSession.replaceQueue(emptyList(), 0)
        surface.release()
    }
}
