/*
 * Exercises LyricsRepository over an OkHttp client whose interceptor answers every request itself,
 * so nothing leaves the process. The exact-match path always answers 404, and any other path
 * answers a two-entry search result. Every request is recorded in urls, so tests can assert the
 * order of lookups and that a repeated load makes none. One test loads a remote stream with no
 * sidecar; the other writes a .lrc beside a local track and checks that it is picked over the
 * online source.
 */
package com.torrivex.app.settingsextras

import com.torrivex.app.data.lyrics.LrcLibApiService
import com.torrivex.app.domain.lyrics.LyricsSourceType
import com.torrivex.app.repository.lyrics.LyricsRepository
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Lyrics: a sidecar .lrc wins, the LRCLIB lookup falls back from the exact match to the search. */
@RunWith(RobolectricTestRunner::class)
class LyricsRepositoryTest {
    /**
     * Each entry is a request's encoded path plus "?" plus its decoded query, in the order the
     * requests were made.
     */
    private val urls = mutableListOf<String>()
    private val http = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        urls += request.url.encodedPath + "?" + request.url.query
        // Chosen by path only: /api/get fails, so the repository has to fall back to the search
        // endpoint.
        val (code, body) = when (request.url.encodedPath) {
            "/api/get" -> 404 to """{"message":"not found"}"""
            else -> 200 to """[{"trackName":"Song","duration":300,"plainLyrics":"far"},
                {"trackName":"Song","duration":181,"syncedLyrics":"[00:01.50]hello\n[01:02.00][01:10.25]again","plainLyrics":"x"}]"""
        }
        // Building the response here instead of calling chain.proceed ends the chain without a
        // real connection; the builder requires the request, protocol, code and message.
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("x")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build()
    private val repository = LyricsRepository(LrcLibApiService(http, Json, "http://localhost"))

    @Test
    fun onlineSearchPicksClosestDurationAndParsesTimedLines() = runBlocking {
        // A URL track has no sidecar file, so the lookup goes online. The search returns durations
        // 300 and 181, and 181 is 1 s from the requested 180 against 120 s for the other entry, so
        // its synced lyrics are chosen.
        val result = repository.loadLyricsForTrack(false, "http://host/stream.mp3", "Song", "Band", 180)
        assertEquals(listOf("/api/get?track_name=Song&artist_name=Band&duration=180", "/api/search?q=Band Song"), urls)
        assertNull(result.embeddedLyrics)
        assertEquals(LyricsSourceType.ONLINE, result.selectedSource)
        val lines = result.activeLyrics!!.synced!!
        // A line with two time tags yields one entry per tag: [00:01.50] is 1 500 ms, [01:02.00]
        // is 62 000 ms and [01:10.25] is 70 250 ms, and the last two share the text.
        assertEquals(listOf(1500L to "hello", 62000L to "again", 70250L to "again"), lines.map { it.time to it.line })
        // The same track loaded again adds no requests, so the second result is served without
        // going back online.
        repository.loadLyricsForTrack(false, "http://host/stream.mp3", "Song", "Band", 180)
        assertEquals(2, urls.size)
    }

    @Test
    fun sidecarLrcBeatsOnline() = runBlocking {
        val dir = Files.createTempDirectory("lyr").toFile()
        // The sidecar shares the track's base name and holds one timed line with word tags and one
        // line without a time.
        File(dir, "track.lrc").writeText("[00:00.10]<00:00.10>one <00:00.60>two\nplain line\n")
        val result = repository.loadLyricsForTrack(false, File(dir, "track.flac").path, "Song", "Band", 180)
        // Both sources are still offered, with the local one listed first.
        assertEquals(listOf(LyricsSourceType.LOCAL, LyricsSourceType.ONLINE), result.availableSources)
        assertEquals(LyricsSourceType.LOCAL, result.selectedSource)
        val line = result.activeLyrics!!.synced!!.single()
        // The angle-bracket word tags are stripped from the line text and kept as word times:
        // 00:00.10 is 100 ms and 00:00.60 is 600 ms.
        assertEquals("one two", line.line)
        assertEquals(listOf(100L, 600L), line.words!!.map { it.time })
        // The untimed line is kept apart under plain, not dropped.
        assertEquals(listOf("plain line"), result.activeLyrics!!.plain)
    }
}
