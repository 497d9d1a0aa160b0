package com.torrivex.app.ui.player

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.network.FakeApiServer
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A Jellyfin item played from the Jellyfin view model reports its position to its server while the player shows it (JellyfinProgressLoop #0). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class JellyfinProgressReportTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = FakeApiServer(mapOf("/Videos/m1/stream" to "x"))

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPlayingJellyfinItemReportsItsPositionEveryTenSeconds() {
        runBlocking {
            GlobalContext.get().get<MpvRxDatabase>().jellyfinServerDao()
                .insert(JellyfinServer(0, "Home", server.url, "u1", "ann", "tok").toStorageEntity())
        }
        val vm = JellyfinViewModel(app).also { vm -> waitFor("the active server") { vm.uiState.value.activeServer != null } }
        vm.playItem(app, JellyfinItem(id = "m1", name = "Heat", type = "Movie", mediaType = "Video"), true)
        var intent: Intent? = null
        waitFor("the player") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitFor("the progress report") { server.seen.any { it.uri == "/Sessions/Playing/Progress" && it.headers["authorization"].orEmpty().contains("tok") } }
    }
}
