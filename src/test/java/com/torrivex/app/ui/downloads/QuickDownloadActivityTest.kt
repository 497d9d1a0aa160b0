/*
 * Launches QuickDownloadActivity as a share from another app would, with an ACTION_SEND text/plain
 * intent. The link pulled out of the shared text must reach AppDownloadManager and land byte for
 * byte in the folder set in DownloadPreferences. A loopback HttpServer serves the file, and the
 * activity supplies its own Compose content to the empty rule. tearDown stops the server and Koin
 * and clears the default exception handler for the next test.
 */
package com.torrivex.app.ui.downloads

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.AppDownloadStatus
import com.torrivex.app.preferences.DownloadPreferences
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** As another app starts it: text shared to QuickDownloadActivity names a link, whose Download button downloads it into the download folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class QuickDownloadActivityTest {
    /**
     * No setContent here; the empty rule finds the Compose content shown by the activity the
     * scenario launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aSharedTextsLinkIsDownloaded() {
        val payload = ByteArray(1000) { it.toByte() }
        server.createContext("/clip.mp4") { ex -> ex.sendResponseHeaders(200, payload.size.toLong()); ex.responseBody.use { it.write(payload) } }
        server.start()
        val folder = File(context.cacheDir, "dl").apply { mkdirs() }
        GlobalContext.get().get<DownloadPreferences>().downloadLocationPath.set(folder.path)
        val url = "http://127.0.0.1:${server.address.port}/clip.mp4"
        // The link sits between other words, yet the screen must show it alone, as the exact-text
        // match below requires.
        val shared = Intent(context, QuickDownloadActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Watch this: $url tonight")
        ActivityScenario.launch<QuickDownloadActivity>(shared).use {
            rule.onNodeWithText(url).assertExists()
            // Matching both the label and a click action picks out the button from any other node
            // showing the same text.
            rule.onNode(hasText(context.getString(R.string.downloads_download)) and hasClickAction()).performClick()
            val manager = GlobalContext.get().get<AppDownloadManager>()
            // Waiting inside use keeps the activity alive while the download runs.
            rule.waitUntil(10_000) { manager.downloads.value.any { it.status == AppDownloadStatus.SUCCESS } }
        }
        // After the scenario closes, the saved file must equal the 1000 served bytes exactly.
        assertArrayEquals(payload, File(folder, "clip.mp4").readBytes())
    }
}
