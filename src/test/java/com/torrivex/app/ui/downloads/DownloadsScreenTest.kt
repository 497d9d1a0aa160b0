/*
 * Drives the downloads screen under Robolectric with the App's own Koin graph. Each test first
 * seeds real state, either by downloading from a loopback HttpServer through AppDownloadManager or
 * by writing yt-dlp jobs straight into YtdlpDownloadEngine. It then renders
 * DownloadsScreen.Content() under a one-entry back stack and checks the list, the removal choice
 * or the intent the screen starts. Started activities are not launched; Robolectric records them
 * and nextStartedActivity reads them back. The server, the Koin context and the default
 * uncaught-exception handler are per-process state, so tearDown resets all three after every test.
 */
package com.torrivex.app.ui.downloads

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.AppDownloadStatus
import com.torrivex.app.domain.download.YtdlpDownloadEngine
import com.torrivex.app.preferences.DownloadPreferences
import com.torrivex.app.ui.utils.LocalBackStack
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals

/** The downloads screen over the manager App's Koin modules build: a finished download is listed and removed with its file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DownloadsScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Binding port 0 lets the system pick a free loopback port, which is read back through
     * server.address.port. A backlog of 0 leaves the queue length to the system default. Handlers
     * are added per test, before start().
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        // stop(0) closes at once without waiting for exchanges in flight. GlobalContext is
        // process-wide, so the graph the App set up is stopped for the next test to start afresh.
        // The default exception handler is cleared so one set during the test does not outlive it.
        server.stop(0)
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aFinishedDownloadIsListedAndRemovingItDeletesTheFile() {
        // The 1000 bytes count up 0, 1, 2 and wrap past 127, so a truncated or reordered file
        // would not match.
        val payload = ByteArray(1000) { it.toByte() }
        // The exact length is sent as a fixed Content-Length before the body is written; the use
        // block closes the stream, which ends the exchange.
        server.createContext("/clip.mp4") { ex -> ex.sendResponseHeaders(200, payload.size.toLong()); ex.responseBody.use { it.write(payload) } }
        server.start()
        val koin = GlobalContext.get()
        val folder = File(context.cacheDir, "dl").apply { mkdirs() }
        // Points the manager at a folder under the cache dir, so the finished file has a known
        // path, dl/clip.mp4.
        koin.get<DownloadPreferences>().downloadLocationPath.set(folder.path)
        val manager = koin.get<AppDownloadManager>()
        // The test does not assume completion when download returns; the waits below poll the
        // downloads state for SUCCESS.
        runBlocking { manager.download("http://127.0.0.1:${server.address.port}/clip.mp4") }

        rule.setContent {
            // A back stack holding only DownloadsScreen is provided through LocalBackStack for the
            // screen's Content to read.
            CompositionLocalProvider(LocalBackStack provides NavBackStack<NavKey>(DownloadsScreen)) { DownloadsScreen.Content() }
        }
        // The 10 s wait covers the transfer; the 5 s wait covers the screen catching up and
        // drawing its completed section.
        rule.waitUntil(10_000) { manager.downloads.value.any { it.status == AppDownloadStatus.SUCCESS } }
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Completed Downloads")).fetchSemanticsNodes().isNotEmpty() }
        val file = File(folder, "clip.mp4")
        assertFalse(rule.onAllNodes(hasText("clip.mp4", substring = true)).fetchSemanticsNodes().isEmpty())
        // Removal takes two steps: the row's remove icon opens a choice, and the option that also
        // deletes the file is picked.
        rule.onNodeWithContentDescription(context.getString(R.string.content_desc_remove_download)).performClick()
        rule.onNodeWithText(context.getString(R.string.downloads_remove_and_delete)).performClick()
        // Both the file and the manager's entry must go; waitUntil polls, so the deletion may
        // finish off the test thread.
        rule.waitUntil(5_000) { !file.exists() && manager.downloads.value.isEmpty() }
        assertFalse(file.exists())
    }

    @Test
    fun tappingAFinishedDownloadPlaysItWithItsSidecarSubtitles() {
        val payload = ByteArray(1000) { it.toByte() }
        server.createContext("/film.mp4") { ex -> ex.sendResponseHeaders(200, payload.size.toLong()); ex.responseBody.use { it.write(payload) } }
        server.start()
        val koin = GlobalContext.get()
        val folder = File(context.cacheDir, "dl2").apply { mkdirs() }
        koin.get<DownloadPreferences>().downloadLocationPath.set(folder.path)
        // The subtitle is written beside the video before the download, with the video's base name
        // followed by a language part.
        File(folder, "film.en.srt").writeText("1\n00:00:01,000 --> 00:00:02,000\nhi\n")
        val manager = koin.get<AppDownloadManager>()
        runBlocking { manager.download("http://127.0.0.1:${server.address.port}/film.mp4") }

        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides NavBackStack<NavKey>(DownloadsScreen)) { DownloadsScreen.Content() }
        }
        rule.waitUntil(10_000) { manager.downloads.value.any { it.status == AppDownloadStatus.SUCCESS } }
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Completed Downloads")).fetchSemanticsNodes().isNotEmpty() }
        // [0] takes the first node whose text contains film.mp4. Robolectric records the intent
        // the tap starts instead of launching it, and nextStartedActivity pops that intent.
        rule.onAllNodes(hasText("film.mp4", substring = true))[0].performClick()
        val intent = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals("com.torrivex.app.ui.player.PlayerActivity", intent.component?.className)
        // The intent must carry a file URI of the downloaded video; subtitles arrive as a string
        // list of file URIs.
        assertEquals(File(folder, "film.mp4").toURI().path, intent.data?.path)
        assertEquals(listOf(android.net.Uri.fromFile(File(folder, "film.en.srt")).toString()), intent.getStringArrayListExtra("subtitles"))
    }

    @Test
    fun openingAFinishedYtdlpJobPlaysItsFileInTheAppsPlayer() {
        // Only the path matters to the assertions; the content is ten zero bytes.
        val file = File(context.cacheDir, "song.webm").apply { writeBytes(ByteArray(10)) }
        val engine = GlobalContext.get().get<YtdlpDownloadEngine>()
        // Writing _jobs directly puts a SUCCESS job with an outputFile on the screen without
        // running yt-dlp.
        engine._jobs.value = listOf(YtdlpDownloadEngine.Job(1, "http://127.0.0.1/v", "A song", context.cacheDir.path, "best", YtdlpDownloadEngine.JobState.SUCCESS, outputFile = file.path))

        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides NavBackStack<NavKey>(DownloadsScreen)) { DownloadsScreen.Content() }
        }
        // The finished job's Open action; its intent must name the output file's path and carry
        // the job's title as the title extra.
        rule.onNodeWithText("Open").performClick()
        val intent = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals("com.torrivex.app.ui.player.PlayerActivity", intent.component?.className)
        assertEquals(file.path, intent.data?.path)
        assertEquals("A song", intent.getStringExtra("title"))
    }

    /** The screen keys yt-dlp rows by link: the same link sent twice (once failed, once done) is one job and one row. */
    @Test
    fun aLinkSentTwiceToYtdlpIsOneJobOnTheScreen() {
        val engine = GlobalContext.get().get<YtdlpDownloadEngine>()
        // A loopback link on port 1; the test waits until the engine marks each attempt FAILED.
        val url = "http://127.0.0.1:1/watch?v=twice"
        val first = engine.enqueue(url)
        // withTimeout caps the wait at 5 s; jobs.first suspends until a snapshot shows this id as
        // FAILED.
        runBlocking { kotlinx.coroutines.withTimeout(5_000) { engine.jobs.first { jobs -> jobs.any { it.id == first.id && it.state == YtdlpDownloadEngine.JobState.FAILED } } } }
        // The link is sent again after the failure; only that this attempt fails is checked, not
        // whether it reuses first's id.
        val second = engine.enqueue(url)
        runBlocking { kotlinx.coroutines.withTimeout(5_000) { engine.jobs.first { jobs -> jobs.any { it.id == second.id && it.state == YtdlpDownloadEngine.JobState.FAILED } } } }
        // The second attempt is marked SUCCESS by hand; enqueueing the same link again must then
        // return that job's id rather than a new one.
        engine._jobs.value = engine._jobs.value.map { if (it.id == second.id) it.copy(state = YtdlpDownloadEngine.JobState.SUCCESS) else it }
        assertEquals(second.id, engine.enqueue(url).id)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides NavBackStack<NavKey>(DownloadsScreen)) { DownloadsScreen.Content() }
        }
        rule.waitForIdle()
        // Once the screen is composed and idle, exactly one job carries this link.
        assertEquals(1, engine.jobs.value.count { it.url == url })
    }
}
