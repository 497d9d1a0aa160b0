package com.torrivex.app.ui.update

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.startRule
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the start: with auto-update on, the offered release's sheet downloads its APK and installs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UpdateSheetStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** A release server on this machine, set up before the start so the first check asks it. */
    private val server = ReleaseServer(autoUpdate = true)
    private val rule = startRule()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(server).around(rule)

    /** Waits for [text], moving the main looper's clock on so the view model's delayed check comes due. */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theOfferedReleaseIsDownloadedAndInstalled() {
        waitForText(app.getString(R.string.update_whats_new))
        waitForText("faster seeking")
        // The notes are rendered from markdown: the heading shows without its markup.
        assertEquals(0, rule.onAllNodes(hasText("## Fixes", substring = true)).fetchSemanticsNodes().size)
        // The offered version's chip (VersionChip in compiled form, restarting through UpdateSheetLambda10).
        rule.onNode(hasText("1.5")).assertExists()
        rule.onNodeWithText("Download").performClick()
        waitForText("Install")
        rule.onNodeWithText("Install").performClick()
        val install = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}

/**
 * A release server on this machine offering one release with an APK: newer than the installed build (1.5, version code 5), or
 * while [offerNewer] is off, one of the installed build's own version code. Before the start it points the app at itself and
 * sets auto_update to [autoUpdate].
 */
class ReleaseServer(private val autoUpdate: Boolean) : ExternalResource() {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    val apk = ByteArray(40_000) { (it % 251).toByte() }
    @Volatile var offerNewer = true
    lateinit var http: HttpServer
    override fun before() {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${http.address.port}"
        http.createContext("/releases") { ex ->
            val code = if (offerNewer) 5L else app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
            val tag = if (offerNewer) "v1.5" else "v1.0"
            val body = """[{"tag_name":"$tag","name":"${tag.removePrefix("v")}","version_code":$code,"body":"## Fixes\n- faster seeking",
                "published_at":"2026-01-02T03:04:05Z","assets":[{"name":"app.apk","size":${apk.size},"browser_download_url":"$base/app.apk"}]}]""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        http.createContext("/app.apk") { ex -> ex.sendResponseHeaders(200, apk.size.toLong()); ex.responseBody.use { it.write(apk) } }
        http.start()
        app.getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE).edit()
            .putString("update_server_url", base).putBoolean("auto_update", autoUpdate).commit()
        app.getSharedPreferences("renderer_build_notice", 0).edit().putBoolean("non_vulkan_notice_shown", true).commit()
    }
    override fun after() = http.stop(0)
}
