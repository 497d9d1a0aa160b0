/*
 * Looks lyrics up on an LRCLIB server. fetchLyrics first asks the exact endpoint by title, artist
 * and duration, and uses that track only when it has lyrics; otherwise it searches on artist and
 * title and picks the result with lyrics whose duration is closest. toLyrics prefers synced lyrics
 * and falls back to plain lines. Blocking calls run inside withContext on the IO dispatcher.
 */
package com.torrivex.app.data.lyrics

import com.torrivex.app.domain.lyrics.Lyrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** Looks lyrics up on an LRCLIB server ([baseUrl]): exact match by title, artist and duration first, then a search. */
class LrcLibApiService(private val client: OkHttpClient, json: Json, private val baseUrl: String = "https://lrclib.net") {
    /**
     * A copy of the given configuration that skips fields the data class does not declare, so
     * extra keys in replies do not fail decoding.
     */
    private val json = Json(from = json) { ignoreUnknownKeys = true }

    @Serializable
    data class LrcLibTrack(
        val trackName: String? = null,
        val artistName: String? = null,
        val duration: Double? = null,
        val instrumental: Boolean = false,
        val plainLyrics: String? = null,
        val syncedLyrics: String? = null,
    )

    suspend fun fetchLyrics(title: String, artist: String, durationSec: Int): Lyrics? = withContext(Dispatchers.IO) {
        /**
         * A blank title gives null with no request.
         */
        if (title.isBlank()) return@withContext null
        val exact = get("api/get", buildMap {
            put("track_name", title); put("artist_name", artist)
            // A duration of 0 or less is left out rather than sent, so the exact lookup matches on
            // title and artist alone.
            if (durationSec > 0) put("duration", durationSec.toString())
        })?.let { json.decodeFromString(LrcLibTrack.serializer(), it) }
        /**
         * For a 200-second song, candidates of 198 and 210 seconds give 198; a candidate with no
         * duration counts as 0. Without a known duration every distance is 0 and the first result
         * with lyrics wins.
         */
        val track = exact?.takeIf { it.hasLyrics() }
            ?: get("api/search", mapOf("q" to "$artist $title".trim()))
                ?.let { json.decodeFromString(kotlinx.serialization.builtins.ListSerializer(LrcLibTrack.serializer()), it) }
                ?.filter { it.hasLyrics() }
                ?.minByOrNull { if (durationSec > 0) kotlin.math.abs((it.duration ?: 0.0) - durationSec) else 0.0 }
        track?.toLyrics()
    }

    private fun LrcLibTrack.hasLyrics() = !syncedLyrics.isNullOrBlank() || !plainLyrics.isNullOrBlank()

    private fun LrcLibTrack.toLyrics(): Lyrics {
        // Synced text is used only when parseLrc yields synced lines; otherwise the plain lyrics
        // are split into lines, dropping blank ones.
        val synced = syncedLyrics?.takeIf { it.isNotBlank() }?.let { Lyrics.parseLrc(it) }
        return if (synced?.synced != null) synced
        else Lyrics(null, plainLyrics.orEmpty().lines().filter { it.isNotBlank() })
    }

    /** The body of a successful GET, or null on 404 and other failures. */
    private fun get(path: String, query: Map<String, String>): String? {
        // Trailing slashes on the base are trimmed before exactly one is added, so both a base
        // with and one without a trailing slash give the same URL.
        val url = baseUrl.trimEnd('/').plus("/").plus(path).toHttpUrl().newBuilder()
            .apply { query.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        // execute blocks the thread, which fetchLyrics allows by running on the IO dispatcher; use
        // closes the response either way.
        return client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) response.body.string() else null
        }
    }
}
