/*
 * Starts Jellyfin playback through the view model LocalJellyfin builds against a FakeApiServer
 * that serves the item's stream. It then builds PlayerActivity from the intent that call started
 * and advances the main looper clock. Finally it polls the server's request log for a progress
 * report that carries the authorization token. tearDown stops the server and Koin and clears the
 * default exception handler.
 */
package com.torrivex.app.ui.player

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.network.FakeApiServer
import com.torrivex.app.network.LocalJellyfin
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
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
    /**
     * The map routes the item's stream path to a body of x.
     */
    private val server = FakeApiServer(mapOf("/Videos/m1/stream" to "x"))

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aPlayingJellyfinItemReportsItsPositionEveryTenSeconds() {
        val vm = LocalJellyfin.viewModel(app, server)
        vm.playItem(app, JellyfinItem(id = "m1", name = "Heat", type = "Movie", mediaType = "Video"), true)
        // setup() takes the activity through create, start and resume, so the player is showing
        // before time is advanced.
        Robolectric.buildActivity(PlayerActivity::class.java, LocalJellyfin.startedActivity(app)).setup()
        // Idling the main looper for 11 s moves its clock past the ten-second mark, so a report
        // due then can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // The report must hit /Sessions/Playing/Progress with an authorization header containing
        // tok.
        LocalJellyfin.waitFor("the progress report") { server.seen.any { it.uri == "/Sessions/Playing/Progress" && it.headers["authorization"].orEmpty().contains("tok") } }
    }
}
