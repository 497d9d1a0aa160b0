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
    private val payload = ByteArray(300_000) { (it * 7).toByte() }
    private lateinit var db: MpvRxDatabase
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun setUp() {
        db = MpvRxDatabase.build(context)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/movie.mp4") { ex -> ex.sendResponseHeaders(200, payload.size.toLong()); ex.responseBody.use { it.write(payload) } }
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
        preferences.downloadLocationPath.set(tmp.root.absolutePath)
        return AppDownloadManager(context, db.downloadItemDao(), DownloadLocations(context, preferences))
    }

    private fun AppDownloadManager.awaitStatus(id: Long, status: AppDownloadStatus) = runBlocking {
        withTimeout(10_000) { downloads.first { list -> list.any { it.id == id && it.status == status } } }.first { it.id == id }
    }

    @Test
    fun directLinkIsDownloadedIntoTheChosenFolder() {
        val manager = manager()
        val id = runBlocking { manager.download("$base/movie.mp4") }
        val done = manager.awaitStatus(id, AppDownloadStatus.SUCCESS)
        assertEquals(tmp.root.resolve("movie.mp4"), done.file)
        assertArrayEquals(payload, done.file.readBytes())
        assertEquals(AppDownloadStatus.SUCCESS.name, runBlocking { db.downloadItemDao().findById(id) }!!.status)
    }

    @Test
    fun httpErrorFailsWithReasonAndRemoveDropsTheRow() {
        val manager = manager()
        val id = runBlocking { manager.download("$base/missing.mp4") }
        val failed = manager.awaitStatus(id, AppDownloadStatus.FAILED)
        assertEquals("HTTP 404", failed.entity.failureReason)
        manager.remove(failed, deleteFile = true)
        assertEquals(emptyList<AppDownload>(), manager.downloads.value)
    }

    @Test
    fun treeUriOfPrimaryStorageResolvesToItsPath() {
        val uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMovies%2FNew")
        assertEquals("/storage/emulated/0/Movies/New", DownloadLocations.resolveTreeUriToPath(uri))
    }

    @Test
    fun ytdlpJobFailsWithoutRuntimeAndParsesProgress() = runBlocking {
        val engine = YtdlpDownloadEngine(context, YtdlPreferences(AndroidPreferenceStore(context)), db.ytdlpDownloadJobDao())
        val job = YtdlpDownloadEngine.Job(1, "https://example.invalid/watch", "t", tmp.root.path, YtdlpDownloadEngine.DEFAULT_FORMAT)
        engine._jobs.value = listOf(job)
        engine.runJob(job)
        assertEquals("yt-dlp runtime is not installed", engine.currentJob(1)!!.error)
        assertEquals(Triple(42.5f, "1.20MiB/s", "00:07"), YtdlpDownloadEngine.parseProgress("[download]  42.5% of 10.00MiB at 1.20MiB/s ETA 00:07"))
    }
}
