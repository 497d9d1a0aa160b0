/*
 * Drives the whole app's UI from its first start to play a web link from the Network tab while
 * yt-dlp is missing. The ytdlp_release_url setting points the download at loopback.
 * playLinkAndInstall dismisses the start notice if it is shown, types the link into the play
 * field, waits for the not-installed prompt and taps Install. One test points the release at a
 * closed port and checks the failure text and that Cancel closes the progress dialog. The other
 * serves a yt-dlp release, an HTML page with a video tag and a WAV clip from the JDK's HttpServer.
 * It then checks the started PlayerActivity intent, the saved link and the loaded duration.
 */
package com.torrivex.app.network

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import com.torrivex.app.startRule
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestMedia
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the start: a web link played from the Network tab without yt-dlp asks to install it; a failed install shows its error in the progress dialog, whose button closes it; an installed one saves the link and plays it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class YtdlpInstallDialogFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val surface = android.view.Surface(android.graphics.SurfaceTexture(0))

    @After
    fun tearDown() {
        PlayerTestMedia.releasePlayer(surface)
    }

    /** Past the first start's notice, onto the Network tab, plays [link] from its field; with no yt-dlp the install prompt's Install is tapped. */
    private fun playLinkAndInstall(releaseUrl: String, link: String) {
        // commit writes synchronously, so the release URL is stored before the UI steps begin.
        app.getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE).edit().putString("ytdlp_release_url", releaseUrl).commit()
        rule.waitForIdle()
        // Looks for the notice's OK button; firstOrNull skips the click when no such button is
        // shown.
        rule.onAllNodes(hasText(app.getString(android.R.string.ok)) and hasClickAction()).fetchSemanticsNodes().firstOrNull()?.let {
            rule.onAllNodes(hasText(app.getString(android.R.string.ok)) and hasClickAction())[0].performClick()
        }
        rule.onAllNodes(hasContentDescription(app.getString(R.string.ui_network)) and hasClickAction())[0].performClick()
        // The play field is matched by its set-text action and its label text together.
        val field = hasSetTextAction() and hasText(app.getString(R.string.ui_play_stream))
        rule.waitUntil(10_000) { rule.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(field)[0].performTextReplacement(link)
        // The play button carries the same string as its content description.
        rule.onAllNodes(hasContentDescription(app.getString(R.string.ui_play_stream)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.ui_yt_dlp_not_installed))).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("Install") and hasClickAction())[0].performClick()
    }

    @Test
    fun aFailedInstallShowsItsErrorAndTheButtonClosesTheDialog() {
        // Nothing listens on port 1 of this machine: the download is refused.
        playLinkAndInstall("http://127.0.0.1:1/release", "https://video.example/watch?v=1")

        val failed = hasText("yt-dlp could not be installed")
        rule.waitUntil(20_000) { rule.onAllNodes(failed).fetchSemanticsNodes().isNotEmpty() }
        // single() throws unless exactly one node shows the installing title, so the error must
        // appear inside that progress dialog.
        rule.onAllNodes(hasText(app.getString(R.string.ytdlp_installing))).fetchSemanticsNodes().single()
        // The dialog's button uses the cancel label. After the click, the failure text must be
        // gone within 5 s.
        rule.onAllNodes(hasText(app.getString(R.string.generic_cancel)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(failed).fetchSemanticsNodes().isEmpty() }
    }

    /** The release host serves Debian's yt-dlp; once installed, the parked link (a page with a video tag) is saved among the recent links and the player loads the media yt-dlp finds on it. */
    @Test
    fun anInstalledYtdlpSavesThePendingLinkAndThePlayerLoadsIt() {
        // The clip is 1500 ms long, so the player must report a duration of 1.5 s at the end,
        // within 0.01.
        val media = PlayerTestMedia.wav(File(app.cacheDir, "clip.wav"), 1500).readBytes()
        // Port 0 picks a free loopback port, and backlog 0 leaves the queue length to the system
        // default.
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        // Each context answers every request under its path with 200, the given type and a
        // fixed-length body.
        fun serve(path: String, type: String, body: ByteArray) = server.createContext(path) { ex ->
            ex.responseHeaders.add("Content-Type", type); ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        // Served at /release/yt-dlp, below the release URL passed to playLinkAndInstall.
        serve("/release/yt-dlp", "application/octet-stream", DebianYtdlp.release())
        // The page holds only a video tag whose relative src points at the clip served below.
        serve("/watch", "text/html", "<html><body><video controls src=\"/media/clip.wav\"></video></body></html>".toByteArray())
        serve("/media/clip.wav", "audio/wav", media)
        server.start()
        try {
            val link = "http://127.0.0.1:${server.address.port}/watch?v=1"
            playLinkAndInstall("http://127.0.0.1:${server.address.port}/release", link)
            // Allows up to 60 s for install and extraction. peek leaves the intent in place for
            // nextStartedActivity to take.
            rule.waitUntil(60_000) { shadowOf(app as android.app.Application).peekNextStartedActivity() != null }
            val intent = shadowOf(app as android.app.Application).nextStartedActivity
            // Compares class, data and the launch_source extra in one Triple, so a failure shows
            // all three.
            assertEquals(Triple(PlayerActivity::class.java.name, link, "network_link"), Triple(intent.component?.className, intent.dataString, intent.getStringExtra("launch_source")))
            // There must be exactly one saved entry, and its canonical source must be the link.
            assertEquals(link, runBlocking { GlobalContext.get().get<NetworkStreamEntryRepository>().allEntries().first() }.single().canonicalSourceUri)
            // The shadow only records the started intent, so a PlayerActivity is built from it
            // here to actually load the media.
            PlaybackSession.bindSurface(surface, Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get().player) {}
            PlayerTestMedia.awaitTrue("the link loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
            assertEquals(1.5, PlaybackSession.getPropertyDouble("duration")!!, 0.01)
        } finally {
            // In finally, so a failed wait still stops the server; 0 stops it without a delay.
            server.stop(0)
        }
    }
}
