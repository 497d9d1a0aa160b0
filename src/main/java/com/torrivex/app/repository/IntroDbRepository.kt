package com.torrivex.app.repository

import com.torrivex.app.preferences.IntroSegmentProvider
import com.torrivex.app.preferences.PlayerPreferences
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext

/** One skip marker: its kind ("intro", "opening", "ending", "recap", "preview") and bounds in seconds. */
@Serializable
data class IntroDbSegment(
    val type: String,
    val start: Double? = null,
    val end: Double? = null,
    val startSec: Double? = null,
    val endSec: Double? = null,
)

/** How a lookup found the title's id. */
enum class IntroDbResolutionSource { PROVIDED_ID, TMDB_SEARCH, ANIME_SEARCH }

/** Online intro/outro markers (IntroDB, AniSkip) over the shared HTTP client. */
class IntroDbRepository(val client: OkHttpClient, val json: Json) {
    val preferences: PlayerPreferences get() = GlobalContext.get().get()

    /**
     * Finds the title's id (the request's imdb/tmdb id, else a title search; for AniSkip an anime
     * search) and loads its markers. The searches block: callers run it on the IO dispatcher.
     */
    suspend fun lookup(request: IntroDbLookupRequest): IntroDbLookupOutcome {
        val provider = request.provider
        val title = request.lookupHint ?: request.canonicalTitle ?: request.mediaTitle
        if (provider == IntroSegmentProvider.ANI_SKIP) {
            val anime = getJson(preferences.jikanBaseUrl.get(), "anime", "q" to title, "limit" to "1")
                .let { json.decodeFromJsonElement(JikanAnimeSearchResponse.serializer(), it) }.data
            val malId = (anime.firstOrNull()?.jsonObject?.get("mal_id") as? JsonPrimitive)?.intOrNull
                ?: return IntroDbLookupOutcome.Unresolved(title, provider)
            val segments = fetchAniSkipSegments(malId, request.episode ?: 1).getOrThrow()
            return outcome(malId.toString(), segments, IntroDbResolutionSource.ANIME_SEARCH, provider)
        }
        val base = preferences.introDbBaseUrl.get()
        val source = if (request.imdbId != null || request.tmdbId != null) IntroDbResolutionSource.PROVIDED_ID else IntroDbResolutionSource.TMDB_SEARCH
        val tmdbId = request.tmdbId ?: if (request.imdbId != null) null else
            json.decodeFromJsonElement(IntroDbTmdbSearchResponse.serializer(), getJson(base, "search", "query" to title))
                .results.firstOrNull { request.mediaType == null || it.mediaType == request.mediaType }?.id
                ?: return IntroDbLookupOutcome.Unresolved(title, provider)
        val idParam = if (request.imdbId != null) "imdb_id" to request.imdbId else "tmdb_id" to tmdbId.toString()
        val body = getJson(base, "segments", idParam, "season" to request.season?.toString(), "episode" to request.episode?.toString())
        val imdbId = (body["imdbId"] as? JsonPrimitive)?.contentOrNull ?: request.imdbId ?: "tmdb:$tmdbId"
        // The answer holds one object per kind ("intro", "recap", "outro") with its bounds in seconds.
        val segments = body.mapNotNull { (type, value) ->
            val bounds = value as? JsonObject ?: return@mapNotNull null
            IntroDbSegment(type, startSec = (bounds["startSec"] as? JsonPrimitive)?.doubleOrNull, endSec = (bounds["endSec"] as? JsonPrimitive)?.doubleOrNull)
        }
        return outcome(imdbId, segments, source, provider)
    }

    private fun outcome(id: String, segments: List<IntroDbSegment>, source: IntroDbResolutionSource, provider: IntroSegmentProvider) =
        if (segments.isEmpty()) IntroDbLookupOutcome.NoSegments(id, source, provider) else IntroDbLookupOutcome.Loaded(id, segments, source, provider)

    /** GETs base/path with the non-null [params]; a 404 reads as an empty object, other failures throw. */
    private fun getJson(base: String, path: String, vararg params: Pair<String, String?>): JsonObject {
        val url = "${base.trimEnd('/')}/$path".toHttpUrl().newBuilder().apply {
            params.forEach { (name, value) -> if (value != null) addQueryParameter(name, value) }
        }.build()
        return client.newCall(Request.Builder().url(url).header("Accept", "application/json").get().build()).execute().use { response ->
            if (response.code == 404) return@use JsonObject(emptyMap())
            check(response.isSuccessful) { "HTTP ${response.code}" }
            json.parseToJsonElement(response.body.string()).jsonObject
        }
    }
}
