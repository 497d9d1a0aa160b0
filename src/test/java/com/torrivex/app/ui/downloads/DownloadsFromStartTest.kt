/*
 * Starts the full App through startRule and runs a downloads journey against two local servers:
 * FakeApiServer answering as a Jellyfin server with one film library, and a JDK HttpServer serving
 * a link. The link handler sends half its payload and then blocks on a latch, holding the download
 * in progress until the test releases it. A request carrying a Range header gets the rest with
 * status 206. State is seeded through the App's Koin graph: the download folder, a saved network
 * link, a Jellyfin server row, HTTP allowed and the Jellyfin tab shown. Progress is checked
 * through AppDownloadManager.downloads and the files on disk.
 */
package com.torrivex.app.ui.downloads

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.AppDownloadStatus
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.network.FakeApiServer
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.DownloadPreferences
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.startRule
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the start: a link's download (Network tab) stalls; a Jellyfin film downloaded from its sheet opens the downloads
 * screen, where the film is removed with its file and the stalled download cancelled, then retried from the bytes on disk (a Range request).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
class DownloadsFromStartTest {
    @get:Rule
    val compose = startRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Views lists one movies library, and m1's stream returns the text "film". The item map
     * describes m1 as a Movie whose parent is that library.
     */
    private val jellyfin = FakeApiServer(
        mapOf("/Users/u1/Views" to """{"Items":[{"Id":"lib1","Name":"Films","Type":"CollectionFolder","CollectionType":"movies"}]}""", "/Videos/m1/stream" to "film"),
        mapOf("m1" to Json.parseToJsonElement("""{"Id":"m1","Name":"Heat","Type":"Movie","MediaType":"Video","ParentId":"lib1"}""").jsonObject),
    )
    /**
     * Port 0 lets the system choose. The port is read back later from the address.
     */
    private val links = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        jellyfin.stop()
        links.stop(0)
    }

    /**
     * Waits up to 10 seconds for a clickable node with the text, then invokes its click action
     * through semantics instead of injecting a touch.
     */
    private fun tap(text: String) {
        val target = hasText(text) and hasClickAction()
        compose.waitUntil(10_000) { compose.onAllNodes(target).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(target).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun aFinishedDownloadIsRemovedAndAStalledOneCancelledThenResumedOnRetry() {
        // 200,000 bytes in a position-derived pattern, so a missing or misplaced range shows up in
        // the final byte comparison.
        val payload = ByteArray(200_000) { (it * 3).toByte() }
        val stall = java.util.concurrent.CountDownLatch(1)
        // Set by each request. The first request has no Range header, so this holds the retry's
        // header by the end.
        var range: String? = null
        links.createContext("/long.mp4") { ex ->
            range = ex.requestHeaders.getFirst("Range")
            // "bytes=100000-" gives 100000. No header gives null, which selects the full response.
            val from = range?.removePrefix("bytes=")?.removeSuffix("-")?.toInt()
            if (from == null) {
                // Declares the full length but writes only the first 100,000 bytes, then blocks,
                // so the client sees a transfer that never completes.
                ex.sendResponseHeaders(200, payload.size.toLong())
                ex.responseBody.write(payload, 0, 100_000); ex.responseBody.flush()
                stall.await()
                // runCatching, because the client side may already have closed the connection.
                runCatching { ex.close() }
            } else {
                // For from = 100000 this sends "bytes 100000-199999/200000" with status 206 and
                // 100,000 bytes of body.
                ex.responseHeaders.add("Content-Range", "bytes $from-${payload.size - 1}/${payload.size}")
                ex.sendResponseHeaders(206, (payload.size - from).toLong())
                ex.responseBody.use { it.write(payload, from, payload.size - from) }
            }
        }
        links.start()
        val koin = GlobalContext.get()
        val folder = File(context.cacheDir, "dl").apply { mkdirs() }
        // Points downloads at cache/dl so the test knows where long.mp4 will be written.
        koin.get<DownloadPreferences>().downloadLocationPath.set(folder.path)
        runBlocking {
            koin.get<NetworkStreamEntryRepository>().saveNormalEntry("http://127.0.0.1:${links.address.port}/long.mp4")
            // The server row uses the fake server's URL and is stored through its storage entity.
            koin.get<MpvRxDatabase>().jellyfinServerDao().insert(JellyfinServer(0, "Home", jellyfin.url, "u1", "ann", "tok").toStorageEntity())
        }
        // The fake server is plain http, so HTTP must be allowed for Jellyfin.
        koin.get<MediaServerPreferences>().allowJellyfinHttp.set(true)
        koin.get<AppearancePreferences>().showJellyfinTab.set(true)
        // Dismisses the dialog shown at start by pressing OK.
        compose.onNodeWithText(context.getString(android.R.string.ok)).performClick()
        val manager = koin.get<AppDownloadManager>()
        val long = File(folder, "long.mp4")

        // The recent link's download button on the Network tab starts the download, which stalls halfway.
        compose.onNodeWithContentDescription(context.getString(R.string.ui_network)).performClick()
        // The download button is a clickable node inside the clickable row showing long.mp4.
        val download = hasClickAction() and hasParent(hasClickAction() and hasText("long.mp4"))
        compose.waitUntil(10_000) { compose.onAllNodes(download).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(download)[0].performClick()
        // A length of exactly 100,000 shows the first half was written and the handler is now
        // blocked on the latch.
        compose.waitUntil(10_000) { long.length() == 100_000L }

        // The film downloaded from its Jellyfin sheet offers the downloads screen.
        compose.onNodeWithContentDescription(context.getString(R.string.main_tab_jellyfin)).performClick()
        tap("Films")
        tap("Heat")
        tap(context.getString(R.string.downloads_download))
        // Idles the main looper inside the condition, then waits for the film's download to reach
        // SUCCESS.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); manager.downloads.value.any { it.status == AppDownloadStatus.SUCCESS } }
        val open = hasClickAction() and hasContentDescription(context.getString(R.string.downloads_open_downloads))
        compose.waitUntil(10_000) { compose.onAllNodes(open).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(open).performClick()

        // Remove the finished film with its file (the last row's remove: the stalled download's row comes first).
        val film = manager.downloads.value.single { it.status == AppDownloadStatus.SUCCESS }.file
        val remove = hasContentDescription(context.getString(R.string.content_desc_remove_download)) and hasClickAction()
        // Two remove buttons: the stalled download's comes first, so index 1 is the film's.
        compose.waitUntil(10_000) { compose.onAllNodes(remove).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(remove)[1].performClick()
        // This choice removes the entry and deletes the file together.
        tap(context.getString(R.string.downloads_remove_and_delete))
        compose.waitUntil(5_000) { manager.downloads.value.none { it.file == film } }
        assertEquals(false, film.exists())

        // Cancel: the stalled transfer ends as cancelled; retry asks for the bytes after those on disk.
        tap("Cancel downloads")
        // The status must reach CANCELLED while the server still holds the connection open.
        compose.waitUntil(5_000) { manager.downloads.value.any { it.file == long && it.status == AppDownloadStatus.CANCELLED } }
        // Releasing the latch lets the handler return. The sleep and idle give any late completion
        // time to land, and the status must still read CANCELLED after that.
        stall.countDown()
        Thread.sleep(500)
        compose.waitForIdle()
        assertEquals(AppDownloadStatus.CANCELLED, manager.downloads.value.first { it.file == long }.status)
        val retry = hasContentDescription(context.getString(R.string.content_desc_retry_download)) and hasClickAction()
        compose.waitUntil(5_000) { compose.onAllNodes(retry).fetchSemanticsNodes().isNotEmpty() }
        // Retry starts the download again with the first 100,000 bytes still on disk.
        compose.onNode(retry).performClick()
        compose.waitUntil(10_000) { manager.downloads.value.any { it.file == long && it.status == AppDownloadStatus.SUCCESS } }
        // The retry asked only for bytes from 100,000 on, and appending the 206 body to what was
        // on disk gives the whole payload byte for byte.
        assertEquals("bytes=100000-", range)
        assertArrayEquals(payload, long.readBytes())
    }
}
