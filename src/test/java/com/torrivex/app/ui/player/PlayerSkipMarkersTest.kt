package com.torrivex.app.ui.player

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.App
import com.torrivex.app.preferences.PlayerPreferences
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** N13: online skip markers for the file playing, from the marker service's stand-in on 127.0.0.1 the settings point at. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerSkipMarkersTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()
    private val surface = Surface(SurfaceTexture(0))
    private val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }

    /** Answers [path] with [body], recording each request. */
    private fun serve(path: String, body: String) = server.createContext(path) { ex ->
        requests += ex.requestURI.toString()
        val reply = body.toByteArray()
        ex.sendResponseHeaders(200, reply.size.toLong())
        ex.responseBody.use { it.write(reply) }
    }

    @After
    fun tearDown() {
        server.stop(0)
        PlayerTestMedia.releasePlayer(surface)
        stopKoin()
    }

    @Test
    fun introDbMarkersOfTheOpenedEpisodeAreAutoSkipped() {
        serve("/search", """{"results":[{"id":5,"mediaType":"movie","title":"Show"},{"id":77,"mediaType":"tv","title":"Show"}]}""")
        serve("/segments", """{"imdbId":"tt77","season":1,"episode":2,"intro":{"startSec":0.0,"endSec":50.0}}""")
        getKoin().get<PlayerPreferences>().run { enableIntroDb.set(true); autoSkipIntro.set(true); introDbBaseUrl.set("http://127.0.0.1:${server.address.port}") }
        val file = PlayerTestMedia.wav(folder.newFile("Show.S01E02.wav"), 60_000)

        val activity = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java)).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}

        // Playing on its own, the file would take 50 s to get past the intro (the wait gives up after 30 s).
        PlayerTestMedia.awaitTrue("past the intro") { (PlaybackSession.getPropertyDouble("time-pos") ?: 0.0) >= 50.0 }
        assertTrue(requests.toString(), "/segments?tmdb_id=77&season=1&episode=2" in requests)
    }
}
