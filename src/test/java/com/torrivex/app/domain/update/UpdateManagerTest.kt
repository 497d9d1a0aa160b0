/*
 * Serves a one-release feed and its APK from an in-process HttpServer and points the app's
 * update_server_url preference at it. UpdateManager and UpdateViewModel are then driven against
 * that server. The feed reads versionCode on every request, so a test that changes it before
 * checking changes the release offered. View-model tests poll the Robolectric main looper until
 * the update state reaches what they wait for.
 */
package com.torrivex.app.domain.update

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.ui.update.UpdateViewModel
import com.torrivex.app.ui.update.UpdateViewModel.UpdateState
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val apk = ByteArray(70_000) { (it % 251).toByte() }
    /**
     * Read inside the /releases handler at request time, not when the context is created.
     */
    private var versionCode = 5
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Port 0 takes a free port, and base uses the port actually bound, so the download URL in
        // the feed points back to this server.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        server.createContext("/releases") { ex ->
            val body = """[{"tag_name":"v1.$versionCode","name":"1.$versionCode","version_code":$versionCode,"body":"notes",
                "published_at":"2026-01-02T03:04:05Z","assets":[{"name":"app.apk","size":${apk.size},"browser_download_url":"$base/app.apk"}]}]""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.createContext("/app.apk") { ex -> ex.sendResponseHeaders(200, apk.size.toLong()); ex.responseBody.use { it.write(apk) } }
        server.start()
        // commit() writes synchronously, so the URL is in place before any test builds a manager
        // or view model.
        app.getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE).edit().putString("update_server_url", base).commit()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun newerReleaseIsFoundDownloadedAndCached() = runBlocking {
        val manager = UpdateManager(app)
        val release = manager.checkForUpdate(AppUpdateChannel.STABLE).getOrThrow()!!
        assertEquals("v1.5", release.tagName)
        // The published_at string is expected back as UTC epoch milliseconds.
        assertEquals(1767323045000L, release.publishTimestamp)
        assertNull(manager.getApkFile(release))
        // The progress flow is collected to its end and its last value must be 1f; only after that
        // is a cached file expected.
        assertEquals(1f, manager.downloadApk(release).toList().last())
        assertArrayEquals(apk, manager.getApkFile(release)!!.readBytes())
        manager.clearCache()
        assertNull(manager.getApkFile(release))
    }

    @Test
    fun releaseNotNewerThanInstalledIsNoUpdate() = runBlocking {
        // Version code 0 is not above the installed build, so the check succeeds with no release.
        versionCode = 0
        assertNull(UpdateManager(app).checkForUpdate(AppUpdateChannel.NIGHTLY).getOrThrow())
    }

    @Test
    fun silentCheckSkipsIgnoredVersionButManualCheckShowsIt() {
        val model = UpdateViewModel(app)
        model.ignoreVersion("v1.5")
        model.checkForUpdate(silent = true)
        // The loop ends early only if a non-Idle state shows up, so Idle here means the silent
        // check never surfaced the ignored release within 3 s.
        assertEquals(UpdateState.Idle, awaitState(model) { it != UpdateState.Idle })
        model.checkForUpdate(silent = false)
        assertTrue(awaitState(model) { it is UpdateState.Available } is UpdateState.Available)
    }

    @Test
    fun autoUpdateOffersNewerReleaseAfterStart() {
        app.getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE).edit().putBoolean("auto_update", true).commit()
        val model = UpdateViewModel(app)
        // Advances the paused main looper's clock by 1.5 s, so work the model posted with a delay
        // of up to that long can run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        assertTrue(awaitState(model) { it is UpdateState.Available } is UpdateState.Available)
    }

    /**
     * Polls every 20 ms for up to 3 s, idling the main looper each round so work dispatched there
     * proceeds. It returns the last state even on timeout and leaves the verdict to the caller's
     * assertion.
     */
    private fun awaitState(model: UpdateViewModel, done: (UpdateState) -> Boolean): UpdateState {
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end && !done(model.updateState.value)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model.updateState.value
    }
}
