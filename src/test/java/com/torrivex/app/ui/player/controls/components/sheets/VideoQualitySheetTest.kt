/*
 * Checks the player's video quality selector and sheet against a Matroska stream built in memory
 * and served by a local HTTP server. mkv builds the bytes and serve publishes them under a path.
 * openStream launches PlayerActivity on a VIEW intent for that path, waits until the playback
 * session is READY, then pauses and shows the controls; openQualitySheet goes on through the
 * controls drawer to the sheet. Each test has to call serve before opening its path, because the
 * activity fetches the stream from the server during setup.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import com.torrivex.app.ui.player.Sheets
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The video quality sheet of the player's controls over a stream of two video qualities. */
@RunWith(RobolectricTestRunner::class)
class VideoQualitySheetTest : PlayerTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Port 0 lets the system pick a free port, which openStream reads back from server.address;
     * the server starts on construction and is stopped after each test.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }

    @After
    fun stopServer() = server.stop(0)

    /** A Matroska file of one second with a VP8 video track for each of [sizes] (square, in pixels), named by [names]. */
    private fun mkv(sizes: List<Int>, names: List<String> = emptyList()): ByteArray {
        // Writes the id without leading zero bytes, then an eight-byte big-endian size whose first
        // byte is set to 1, then the body; for id 0xAE and a 5-byte body that is AE, then 01 00 00
        // 00 00 00 00 05, then the five bytes.
        fun element(id: Long, body: ByteArray): ByteArray {
            val idBytes = java.math.BigInteger.valueOf(id).toByteArray().dropWhile { it == 0.toByte() }.toByteArray()
            return idBytes + ByteBuffer.allocate(8).putLong(body.size.toLong() or (1L shl 56)).array() + body
        }
        // Every unsigned value takes a full eight bytes, so small numbers carry leading zeros.
        fun uint(id: Long, value: Long) = element(id, ByteBuffer.allocate(8).putLong(value).array())
        fun master(id: Long, vararg children: ByteArray) = element(id, children.fold(ByteArray(0)) { a, b -> a + b })
        // Each track entry carries index + 1, so for listOf(480, 720) the entries carry 1 and 2,
        // the same values the tests later read back as vid; a name element is added only when
        // names has an entry at that index.
        val tracks = sizes.mapIndexed { index, size ->
            val name = names.getOrNull(index)?.let { element(0x536E, it.toByteArray()) } ?: ByteArray(0)
            master(0xAE, uint(0xD7, index + 1L), uint(0x73C5, index + 1L), uint(0x83, 1), name, element(0x86, "V_VP8".toByteArray()), uint(0x23E383, 40_000_000), master(0xE0, uint(0xB0, size.toLong()), uint(0xBA, size.toLong())))
        }
        val head = master(0x1549A966, uint(0x2AD7B1, 1_000_000), element(0x4489, ByteBuffer.allocate(8).putDouble(1000.0).array())) +
            master(0x1654AE6B, *tracks.toTypedArray())
        val blocks = sizes.indices.map { element(0xA3, byteArrayOf((0x81 + it).toByte(), 0, 0, 0x80.toByte(), 0, 0, 0, 0)) }
        val out = ByteArrayOutputStream()
        out.write(master(0x1A45DFA3, uint(0x4286, 1), uint(0x42F7, 1), uint(0x42F2, 4), uint(0x42F3, 8), element(0x4282, "matroska".toByteArray()), uint(0x4287, 4), uint(0x4285, 2)))
        out.write(element(0x18538067, head + master(0x1F43B675, uint(0xE7, 0), *blocks.toTypedArray())))
        return out.toByteArray()
    }

    /** Serves [body] at [path], from the offset a Range header asks for. */
    private fun serve(path: String, body: ByteArray) = server.createContext(path) { ex ->
        val from = ex.requestHeaders.getFirst("Range")?.substringAfter("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
        ex.responseHeaders.add("Content-Type", "video/x-matroska")
        if (from > 0) ex.responseHeaders.add("Content-Range", "bytes $from-${body.size - 1}/${body.size}")
        // With a start above 0 the reply is 206 and runs to the body's end; for a 1000-byte body
        // from 100 that is 900 bytes with Content-Range bytes 100-999/1000.
        ex.sendResponseHeaders(if (from > 0) 206 else 200, (body.size - from).toLong())
        ex.responseBody.use { it.write(body, from, body.size - from) }
    }

    /** Opens the stream at [path] as a link another app sends, and opens the quality sheet from the controls drawer. */
    private fun openQualitySheet(path: String) {
        openStream(path)
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        // The match is on part of the description and ignores case, so more than one node can
        // match; the last match is scrolled into view and clicked.
        compose.onAllNodesWithContentDescription("quality", substring = true, ignoreCase = true).onLast().performScrollTo().performClick()
    }

    /** Opens the stream at [path] as a link another app sends, paused with the controls shown. */
    private fun openStream(path: String): PlayerActivity {
        val uri = Uri.parse("http://127.0.0.1:${server.address.port}$path")
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, uri, context, PlayerActivity::class.java)).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        // Blocks until the shared session reports READY, so the property writes and reads that
        // follow act on the loaded stream.
        PlayerTestMedia.awaitTrue("stream loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        PlaybackSession.setPropertyBoolean("pause", true)
        activity.viewModel.showControls()
        return activity
    }

    @Test
    fun aStreamsQualitiesShowTheSelectorInTheBottomRowWhichOpensTheSheet() {
        serve("/stream.mkv", mkv(listOf(480, 720)))
        val activity = openStream("/stream.mkv")
        // The button is awaited for up to five seconds rather than clicked at once, and success is
        // read from the view model's shown sheet, not from the sheet's content.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Quality").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Quality").performScrollTo().performClick()
        PlayerTestMedia.awaitTrue("quality sheet") { activity.viewModel.sheetShown.value == Sheets.VideoQuality }
    }

    @Test
    fun theQualityButtonListsTheStreamsQualitiesAndAPickPlaysItsTrack() {
        serve("/stream.mkv", mkv(listOf(480, 720)))
        openQualitySheet("/stream.mkv")
        compose.onNodeWithText("480p").assertExists()
        // The first track is checked as the one playing before any pick, so a later change to 2
        // can only come from the 720p row.
        check(PlaybackSession.getPropertyInt("vid") == 1) { "the first track plays at the start" }
        compose.onNodeWithText("720p").performClick()
        PlayerTestMedia.awaitTrue("720p track playing") { PlaybackSession.getPropertyInt("vid") == 2 }
    }

    @Test
    fun aPickOnAPageYtDlpResolvesLoadsItAgainWithTheFormatsSelector() {
        serve("/watch", mkv(listOf(480, 720), listOf("135 - 480x480 (480p)", "136 - 720x720 (720p)")))
        openQualitySheet("/watch")
        compose.onNodeWithText("720p").performClick()
        // The picked track's name is "136 - 720x720 (720p)", and its part before " - ", 136, is
        // the value expected in ytdl-format.
        PlayerTestMedia.awaitTrue("reloaded with format 136") { PlaybackSession.getPropertyString("ytdl-format") == "136" }
    }
}
