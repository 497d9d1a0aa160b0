/*
 * Runs OnlineSubtitleOrchestrator against a local com.sun HttpServer that answers for both
 * subtitle back ends: a TMDB lookup and subtitle search under the Wyzie base URL, and an HTML page
 * under the hub URL. Each handler records the request URI plus body in queries, so tests can check
 * what each provider was asked. The preferences point both repositories at the server before each
 * test, and hubStatus lets a test make the hub fail. scopeToEpisode is also tested on its own
 * against display names.
 */
package com.torrivex.app.repository.subtitle

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.subtitlehub.MpvRxSubtitleHubRepository
import com.torrivex.app.repository.wyzie.WyzieSearchRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnlineSubtitleSearchTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = SubtitlesPreferences(AndroidPreferenceStore(app))
    private lateinit var server: HttpServer
    private var hubStatus = 200
    private val queries = ArrayList<String>()

    /**
     * An archive with one .srt entry; download must unpack it rather than save the zip bytes.
     */
    private val zip = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { it.putNextEntry(ZipEntry("Show.S01E02.srt")); it.write("1\nhi".toByteArray()) }
    }.toByteArray()

    @Before
    fun start() {
        // Port 0 takes any free port; base is built from the port actually bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        // Each reply records the request URI and body before answering, so asserts can read both a
        // query string and a posted form.
        fun reply(status: Int, body: ByteArray) = com.sun.net.httpserver.HttpHandler { ex ->
            queries.add(ex.requestURI.toString() + " " + ex.requestBody.readBytes().decodeToString())
            ex.sendResponseHeaders(status, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        // The lookup returns id 77, which the search then sends as its id parameter.
        server.createContext("/api/tmdb/search", reply(200, """[{"id":77,"title":"Show","mediaType":"tv"}]""".toByteArray()))
        // One result for episode 2, kept by the episode scope, and one for episode 5, dropped by
        // it.
        server.createContext("/search", reply(200, """[
            {"id":"a","url":"$base/dl/a.zip","display":"Show S01E02 WEB","language":"en","format":"srt"},
            {"id":"b","url":"$base/dl/b.srt","display":"Show S01E05 WEB","language":"en","format":"srt"}]""".toByteArray()))
        server.createContext("/dl/a.zip", reply(200, zip))
        // The page has a link with hreflang and one without; only the first becomes a result, in
        // French.
        server.createContext("/hub") { ex ->
            val body = """<a href="/dl/hub.srt" hreflang="fr">Show 1x02</a><a href="/about">About</a>""".toByteArray()
            ex.requestBody.readBytes().decodeToString().let { queries.add("/hub $it") }
            ex.sendResponseHeaders(hubStatus, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        // Written after start, once the bound port is known.
        prefs.wyzieBaseUrl.set(base)
        prefs.subtitleHubBaseUrl.set("$base/hub")
    }

    @After
    fun stop() = server.stop(0)

    private fun orchestrator(): OnlineSubtitleOrchestrator {
        val client = OkHttpClient()
        val store = OnlineSubtitleFileStore(app, prefs)
        val json = Json { ignoreUnknownKeys = true }
        return OnlineSubtitleOrchestrator(
            WyzieSearchRepository(app, client, json, prefs, store),
            MpvRxSubtitleHubRepository(client, json, prefs, store),
        )
    }

    @Test
    fun hybridSearchScopesToTheEpisodeAndDownloadUnpacksTheArchive() = runBlocking {
        val request = OnlineSubtitleSearchRequest(query = "Show", season = 1, episode = 2)
        // The request carries no tmdbId, so the id comes from the lookup; the episode scope then
        // drops the S01E05 result.
        val found = orchestrator().search(request, OnlineSubtitleSearchMode.HYBRID, request, true, true) {}.getOrThrow()
        assertEquals(listOf("en:Show S01E02 WEB", "fr:Show 1x02"), found.map { it.language + ":" + it.displayName })
        // The looked-up id, season and episode all reach the search query.
        assert(queries.any { it.startsWith("/search?id=77&season=1&episode=2") }) { queries.toString() }
        // The hub gets the query in the request body as form field q.
        assert(queries.any { it == "/hub q=Show" }) { queries.toString() }
        val dir = File(app.cacheDir, "subs")
        // Fetches a.zip, unpacks its .srt and names the file from the display name and language.
        orchestrator().download(found.first(), dir.path).getOrThrow()
        assertEquals("1\nhi", File(dir, "Show S01E02 WEB.en.srt").readText())
    }

    @Test
    fun episodeScopeDropsAnotherEpisodesTagAndKeepsATagBeforeTheResolution() {
        // "S1.E20" tags episode 20, not 2, and plain "Show" has no tag, so both are dropped; the
        // tag in "Show.S01E02.1080p" comes before the resolution and matches.
        val names = listOf("Show S1.E20", "Show.S01E02.1080p", "Show")
        val subs = names.map { OnlineSubtitle(SubtitleProvider.WYZIE, it, "u/$it", it, "en") }
        val kept = OnlineSubtitleOrchestrator.scopeToEpisode(subs, OnlineSubtitleSearchRequest("Show", season = 1, episode = 2))
        assertEquals(listOf("Show.S01E02.1080p"), kept.map { it.displayName })
    }

    @Test
    fun hybridSearchSucceedsWhenOnlyOneProviderFails() = runBlocking {
        // Every hub request now answers 500.
        hubStatus = 500
        val request = OnlineSubtitleSearchRequest(query = "Show", tmdbId = 77, season = 1, episode = 2)
        val found = orchestrator().search(request, OnlineSubtitleSearchMode.HYBRID, request, true, true) {}
        // HYBRID still succeeds with the Wyzie result alone.
        assertEquals(listOf("a"), found.getOrThrow().map { it.id })
        val hubOnly = orchestrator().search(request, OnlineSubtitleSearchMode.SUBHUB, request, true, true) {}
        // SUBHUB has no other source, so the 500 becomes the failure message.
        assertEquals("SubtitleHub search failed: 500", hubOnly.exceptionOrNull()?.message)
    }
}
