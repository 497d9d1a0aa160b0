/*
 * Runs the download manager, link router and yt-dlp engine against a local HTTP server started for
 * each test, with files written under a temporary folder. setUp builds the database and serves a
 * fixed payload at one path and a 404 at another; tearDown stops the server and closes the
 * database. manager() points the download location at the temporary folder before building
 * AppDownloadManager. awaitStatus waits on the manager's downloads flow until one id reaches a
 * given status. The yt-dlp tests install the runtime from the local server and check that
 * cancelling a run ends its child process.
 */
package com.torrivex.app.domain.download

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.preferences.DownloadPreferences
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each of the 300,000 bytes is its index times 7, truncated to a byte (index 37 gives 259,
     * stored as 3). A truncated or shifted download therefore fails the array comparison.
     */
    private val payload = ByteArray(300_000) { (it * 7).toByte() }
    private lateinit var db: MpvRxDatabase
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun setUp() {
        db = MpvRxDatabase.build(context)
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The content length is sent before the body, so the client knows the exact size to
        // expect.
        server.createContext("/movie.mp4") { ex -> ex.sendResponseHeaders(200, payload.size.toLong()); ex.responseBody.use { it.write(payload) } }
        // A length of -1 sends the 404 with no body.
        server.createContext("/missing.mp4") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
    }

    private fun manager(): AppDownloadManager {
        val preferences = DownloadPreferences(AndroidPreferenceStore(context))
        // Downloads go to the temporary folder, which is where the test looks for movie.mp4.
        preferences.downloadLocationPath.set(tmp.root.absolutePath)
        return AppDownloadManager(context, db.downloadItemDao(), DownloadLocations(context, preferences))
    }

    private fun AppDownloadManager.awaitStatus(id: Long, status: AppDownloadStatus) = runBlocking {
        // Waits for the first emission in which this id has the status, then picks that entry from
        // the list. The timeout fails the test after 10 seconds instead of letting it hang.
        withTimeout(10_000) { downloads.first { list -> list.any { it.id == id && it.status == status } } }.first { it.id == id }
    }

    @Test
    fun directLinkIsDownloadedIntoTheChosenFolder() {
        val manager = manager()
        // download returns the id that tracks the item both in downloads and in the DAO.
        val id = runBlocking { manager.download("$base/movie.mp4") }
        val done = manager.awaitStatus(id, AppDownloadStatus.SUCCESS)
        // The saved file takes its name from the URL's last path segment.
        assertEquals(tmp.root.resolve("movie.mp4"), done.file)
        assertArrayEquals(payload, done.file.readBytes())
        // The row is written just after the in-memory list turns to SUCCESS.
        runBlocking { withTimeout(10_000) { while (db.downloadItemDao().findById(id)!!.status != AppDownloadStatus.SUCCESS.name) kotlinx.coroutines.delay(20) } }
    }

    @Test
    fun httpErrorFailsWithReasonAndRemoveDropsTheRow() {
        val manager = manager()
        val id = runBlocking { manager.download("$base/missing.mp4") }
        val failed = manager.awaitStatus(id, AppDownloadStatus.FAILED)
        // The failure reason is "HTTP " followed by the status code the server sent.
        assertEquals("HTTP 404", failed.entity.failureReason)
        manager.remove(failed, deleteFile = true)
        // remove also drops the item from the in-memory list, leaving it empty.
        assertEquals(emptyList<AppDownload>(), manager.downloads.value)
    }

    @Test
    fun linksAreRoutedToTorrentPickerYtdlpOrDirectDownload() {
        val coordinator = LinkDownloadCoordinator(manager(), YtdlpDownloadEngine(context, YtdlPreferences(AndroidPreferenceStore(context)), db.ytdlpDownloadJobDao()))
        // A magnet link and a .torrent path take the torrent route. A video extension is matched
        // regardless of case and with a query string after it, giving the direct route. The watch
        // page URL goes to yt-dlp.
        assertEquals(LinkDownloadCoordinator.Route.TORRENT, coordinator.route("magnet:?xt=urn:btih:6162636465666768696a6b6c6d6e6f7071727374"))
        assertEquals(LinkDownloadCoordinator.Route.TORRENT, coordinator.route("https://host/files/show.torrent"))
        assertEquals(LinkDownloadCoordinator.Route.DIRECT, coordinator.route("https://host/files/show.MKV?token=1"))
        assertEquals(LinkDownloadCoordinator.Route.YTDLP, coordinator.route("https://video.example/watch?v=abc"))
        coordinator.download(context, "https://host/files/show.torrent")
        // Robolectric records activities started from the application, so the next started
        // activity is the one the coordinator launched.
        val started = org.robolectric.Shadows.shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(com.torrivex.app.ui.torrent.TorrentSelectionActivity::class.java.name, started?.component?.className)
        assertEquals("https://host/files/show.torrent", started?.dataString)
    }

    @Test
    fun treeUriOfPrimaryStorageResolvesToItsPath() {
        val uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMovies%2FNew")
        // The primary volume maps to /storage/emulated/0, and the rest of the document id is
        // appended as the path.
        assertEquals("/storage/emulated/0/Movies/New", DownloadLocations.resolveTreeUriToPath(uri))
    }

    @Test
    fun ytdlpIsInstalledFromTheReleaseHostAndDownloadsALink() = runBlocking {
        server.createContext("/release/yt-dlp") { ex ->
            val script = com.torrivex.app.network.DebianYtdlp.release()
            ex.sendResponseHeaders(200, script.size.toLong()); ex.responseBody.use { it.write(script) }
        }
        val engine = YtdlpDownloadEngine(context, YtdlPreferences(AndroidPreferenceStore(context)), db.ytdlpDownloadJobDao())
        val early = engine.enqueue("$base/movie.mp4")
        // Before the runtime is installed, a queued job ends with this error instead of running.
        assertEquals("yt-dlp runtime is not installed", withTimeout(10_000) { engine.jobs.first { jobs -> jobs.any { it.id == early.id && it.error != null } } }.first().error)
        // Points the installer at the local server's release path. commit writes synchronously, so
        // the value is stored before installStable runs.
        context.getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE).edit().putString("ytdlp_release_url", "$base/release").commit()
        assertEquals(true, com.torrivex.app.ui.player.ytdlp.YtdlpManager.installStable(context))
        // The failed job is removed before a new one is queued for the same URL.
        engine.remove(early)
        val job = engine.enqueue("$base/movie.mp4")
        // Waits for SUCCESS or any state declared after it, so a failure ends the wait too and the
        // assertion below reports it.
        val done = withTimeout(60_000) { engine.jobs.first { jobs -> jobs.any { it.id == job.id && it.state.ordinal >= YtdlpDownloadEngine.JobState.SUCCESS.ordinal } } }.first { it.id == job.id }
        assertEquals(YtdlpDownloadEngine.JobState.SUCCESS, done.state)
        // yt-dlp fetched the same bytes from the local server.
        assertArrayEquals(payload, java.io.File(done.outputFile!!).readBytes())
    }

    @Test
    fun cancellingAYtdlpRunEndsItsProcess() = runBlocking {
        // A 30-second sleep cannot end on its own within the 5-second timeout below.
        val run = launch(Dispatchers.IO) { com.torrivex.app.ui.player.ytdlp.YtdlpManager.runProcess(listOf("sleep", "30"), context) {} }
        delay(500)
        // cancelAndJoin returns within 5 seconds only if cancelling the coroutine also stops the
        // wait on the child process.
        withTimeout(5_000) { run.cancelAndJoin() }
    }
}
