package com.torrivex.app.ui.player

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.App
import com.torrivex.app.preferences.IntroSegmentProvider
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.repository.IntroDbLookupOutcome
import com.torrivex.app.repository.IntroDbLookupRequest
import com.torrivex.app.repository.IntroDbResolutionSource
import com.torrivex.app.repository.IntroDbSegment
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** N13: online skip markers for the file playing, from the marker services' stand-in on 127.0.0.1 the settings point at. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerSkipMarkersTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()
    private val surface = Surface(SurfaceTexture(0))
    private val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
    private val base = "http://127.0.0.1:${server.address.port}"

    /** Answers [path] with [status] and [body], recording each request. */
    private fun serve(path: String, status: Int = 200, body: String) = server.createContext(path) { ex ->
        requests += ex.requestURI.toString()
        val reply = body.toByteArray()
        ex.sendResponseHeaders(status, reply.size.toLong())
        ex.responseBody.use { it.write(reply) }
    }

    /** Plays "Show.S01E02.wav" and runs the player's marker lookup (the hub's id 18) for it with [provider]. */
    private fun lookUp(provider: IntroSegmentProvider): Any? {
        getKoin().get<PlayerPreferences>().run { introDbBaseUrl.set(base); aniSkipBaseUrl.set(base); jikanBaseUrl.set("$base/jikan") }
        val file = PlayerTestMedia.wav(folder.newFile("Show.S01E02.wav"), 60_000)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java)).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        PlayerTestMedia.awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        val request = IntroDbLookupRequest(file.name, "Show", null, null, null, "tv", 1, 2, IntroSegmentProvider.INTRO_DB)
        return runBlocking { PlayerActivityReorderQueueItemCoroutine(activity.viewModel, request, provider, 18).invoke(this) }
    }

    @After
    fun tearDown() {
        server.stop(0)
        PlayerTestMedia.releasePlayer(surface)
        stopKoin()
    }

    @Test
    fun introDbFindsTheShowByTitleAndLoadsItsMarkers() {
        serve("/search", body = """{"results":[{"id":5,"mediaType":"movie","title":"Show"},{"id":77,"mediaType":"tv","title":"Show"}]}""")
        serve("/segments", body = """{"imdbId":"tt77","season":1,"episode":2,"intro":{"startSec":5.0,"endSec":30.0},"outro":{"startSec":50.0,"endSec":60.0}}""")

        val outcome = lookUp(IntroSegmentProvider.INTRO_DB) as IntroDbLookupOutcome.Loaded

        assertEquals(listOf(IntroDbSegment("intro", startSec = 5.0, endSec = 30.0), IntroDbSegment("outro", startSec = 50.0, endSec = 60.0)), outcome.segments)
        assertEquals("tt77" to IntroDbResolutionSource.TMDB_SEARCH, outcome.imdbId to outcome.source)
        assertEquals("IntroDB: loaded 2 markers", outcome.message)
        assertTrue(requests.toString(), "/segments?tmdb_id=77&season=1&episode=2" in requests)
    }

    @Test
    fun aniSkipFailureBecomesAnErrorNamingAniSkip() {
        serve("/jikan/anime", body = """{"data":[{"mal_id":20,"titles":[{"type":"Default","title":"Show"}]}]}""")
        serve("/v1/skip-times", status = 500, body = "")

        val outcome = lookUp(IntroSegmentProvider.ANI_SKIP) as IntroDbLookupOutcome.Error

        assertEquals("AniSkip failed: AniSkip request failed with HTTP 500", outcome.message)
        assertTrue(requests.toString(), requests.any { it.startsWith("/v1/skip-times/20/2?") })
    }
}
