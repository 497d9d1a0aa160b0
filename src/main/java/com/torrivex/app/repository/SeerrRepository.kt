package com.torrivex.app.repository

import android.util.Log
import com.torrivex.app.data.jellyfin.awaitResponse
import com.torrivex.app.domain.seerr.CreateRequestBody
import com.torrivex.app.domain.seerr.JellyseerrRequest
import com.torrivex.app.domain.seerr.JellyseerrSearchResult
import com.torrivex.app.domain.seerr.JellyseerrUser
import com.torrivex.app.domain.seerr.MediaDetails
import com.torrivex.app.domain.seerr.MediaResultsResponse
import com.torrivex.app.domain.seerr.MediaType
import com.torrivex.app.domain.seerr.SeerrRadarrServer
import com.torrivex.app.domain.seerr.SeerrSonarrServer
import com.torrivex.app.repository.ai.GroqClientVerifyKey
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The Seerr (Overseerr/Jellyseerr) API at `<server>/api/v1`: sign-in by a local or Jellyfin
 * account (session cookie, kept by the client's cookie jar) or by an API key, and the calls the
 * discover and request screens make. Decoded replies are cached per path until cleared.
 */
class SeerrRepository(
    val httpClient: OkHttpClient,
    val json: Json,
) {
    /** For reachability probes: fails fast on an address that does not answer. */
    val shortClient: OkHttpClient = httpClient.newBuilder().connectTimeout(3, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build()

    @Volatile
    var serverUrl: String = ""

    @Volatile
    var apiKey: String? = null

    private val cache = ConcurrentHashMap<String, Any>()

    /** A request to `<serverUrl>/<path>` with [queryParams]; [body] is sent as JSON. */
    fun buildRequest(path: String, method: String = "GET", body: String? = null, queryParams: Map<String, String>? = null): Request {
        val url = (serverUrl.trimEnd('/') + "/" + path.trimStart('/')).toHttpUrl().newBuilder()
            .apply { queryParams?.forEach { (k, v) -> addQueryParameter(k, v) } }
            .build()
        val builder = Request.Builder().url(url).header("Accept", "application/json")
        apiKey?.takeIf { it.isNotBlank() }?.let { builder.header("X-Api-Key", it) }
        return builder.method(method, body?.toRequestBody(JSON))
            .build()
    }

    /** Sends [request] and decodes a 2xx reply with [deserializer]; any error becomes a failure. */
    suspend fun <T> execute(request: Request, deserializer: DeserializationStrategy<T>): Result<T> = withContext(Dispatchers.IO) {
        try {
            httpClient.newCall(request).awaitResponse().use { response ->
                val text = response.body.string()
                if (response.isSuccessful) Result.success(json.decodeFromString(deserializer, text))
                else Result.failure(Exception("Seerr request failed (HTTP ${response.code}): $text"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Seerr request failed: ${e.message}", e)
            Result.failure(e)
        }
    }

    /** [execute] for a GET of [path], answered from the cache when it was read before. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> getCached(path: String, deserializer: DeserializationStrategy<T>, force: Boolean = false): Result<T> {
        if (!force) (cache[path] as? T)?.let { return Result.success(it) }
        return execute(buildRequest(path), deserializer).onSuccess { cache[path] = it }
    }

    /** Forgets the cached replies about one film or series. */
    fun clearCacheForMedia(mediaId: Int, mediaType: String) {
        cache.keys.removeAll { it.contains("/$mediaType/$mediaId") || it.startsWith("api/v1/request") }
    }

    /** True when `<url>/api/v1/status` answers 2xx. */
    suspend fun isServerReachable(url: String): Boolean = withContext(Dispatchers.IO) {
        GroqClientVerifyKey(3, url, this@SeerrRepository)(null) as Boolean
    }

    /** Signs in at [url] with a Jellyfin or a local account; the signed-in user. */
    suspend fun login(url: String, username: String, password: String, isJellyfin: Boolean): Result<JellyseerrUser> {
        serverUrl = url.trim().trimEnd('/')
        apiKey = null
        cache.clear()
        val body = if (isJellyfin) {
            JsonObject(mapOf("username" to JsonPrimitive(username), "password" to JsonPrimitive(password)))
        } else {
            JsonObject(mapOf("email" to JsonPrimitive(username), "password" to JsonPrimitive(password)))
        }
        val path = if (isJellyfin) "api/v1/auth/jellyfin" else "api/v1/auth/local"
        val request = runCatching { buildRequest(path, "POST", body.toString()) }.getOrElse { return Result.failure(it) }
        return execute(request, JellyseerrUser.serializer())
    }

    /** Uses an API key instead of a session; the user the key belongs to. */
    suspend fun connectWithApiKey(url: String, key: String): Result<JellyseerrUser> {
        serverUrl = url.trim().trimEnd('/')
        apiKey = key.trim()
        cache.clear()
        val request = runCatching { buildRequest("api/v1/auth/me") }.getOrElse { return Result.failure(it) }
        return execute(request, JellyseerrUser.serializer())
    }

    suspend fun getCurrentUser(): Result<JellyseerrUser> = execute(buildRequest("api/v1/auth/me"), JellyseerrUser.serializer())

    /** Approves a pending request; the request as the server now holds it. */
    suspend fun approveRequest(requestId: Int): Result<JellyseerrRequest> =
        execute(buildRequest("api/v1/request/$requestId/approve", "POST", "{}"), JellyseerrRequest.serializer())

    /** Declines a pending request; the request as the server now holds it. */
    suspend fun declineRequest(requestId: Int): Result<JellyseerrRequest> =
        execute(buildRequest("api/v1/request/$requestId/decline", "POST", "{}"), JellyseerrRequest.serializer())

    /** Sends a failed request on again; the request as the server now holds it. */
    suspend fun retryRequest(requestId: Int): Result<JellyseerrRequest> =
        execute(buildRequest("api/v1/request/$requestId/retry", "POST", "{}"), JellyseerrRequest.serializer())

    suspend fun getTrending(): Result<JellyseerrSearchResult> = SeerrCalls(this, buildRequest("api/v1/discover/trending")).getTrending()

    suspend fun discoverMovies(): Result<JellyseerrSearchResult> = SeerrCalls(this, buildRequest("api/v1/discover/movies")).discoverMovies()

    suspend fun discoverTvShows(): Result<JellyseerrSearchResult> = SeerrCalls(this, buildRequest("api/v1/discover/tv")).discoverTvShows()

    suspend fun getUpcomingMovies(): Result<JellyseerrSearchResult> = SeerrCalls(this, buildRequest("api/v1/discover/movies/upcoming")).getUpcomingMovies()

    suspend fun getUpcomingTv(): Result<JellyseerrSearchResult> = SeerrCalls(this, buildRequest("api/v1/discover/tv/upcoming")).getUpcomingTv()

    /** The titles most recently made available on the server. */
    suspend fun getRecentlyAdded(): Result<MediaResultsResponse> = SeerrCalls(
        this, buildRequest("api/v1/media", queryParams = mapOf("filter" to "allavailable", "take" to "20", "sort" to "mediaAdded")),
    ).getRecentlyAdded()

    /** Films, series and people matching [query]. */
    suspend fun searchMedia(query: String): Result<JellyseerrSearchResult> = SeerrRepositorySearchMediaExecuteCall(
        this, buildRequest("api/v1/search", queryParams = mapOf("query" to query, "page" to "1")), "Failed to search media",
    ).execute()

    suspend fun getMovieDetails(id: Int, force: Boolean = false): Result<MediaDetails> = getCached("api/v1/movie/$id", MediaDetails.serializer(), force)

    suspend fun getTvDetails(id: Int, force: Boolean = false): Result<MediaDetails> = getCached("api/v1/tv/$id", MediaDetails.serializer(), force)

    suspend fun getMediaDetails(id: Int, type: MediaType, force: Boolean = false): Result<MediaDetails> =
        if (type == MediaType.TV) getTvDetails(id, force) else getMovieDetails(id, force)

    /** The newest [take] requests, [sort]ed as the server names it ("added", "modified"). */
    suspend fun getRequests(take: Int = 20, sort: String = "added"): Result<List<JellyseerrRequest>> = com.torrivex.app.repository.getRequests(this, take, sort)

    /**
     * The raw request entries that decode as [JellyseerrRequest], each given its title's name, dates and
     * artwork from the title's details.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun enrichRequests(results: List<JsonObject>): List<JellyseerrRequest> = GroqClientVerifyKey(
        2, results.mapNotNull { runCatching { json.decodeFromJsonElement(JellyseerrRequest.serializer(), it) }.getOrNull() }, this,
    )(null) as List<JellyseerrRequest>

    /** Requests [mediaId] (for a series, the given [seasons]); the new request. */
    suspend fun createRequest(
        mediaId: Int, mediaType: MediaType, seasons: List<Int>?, is4k: Boolean, serverId: Int?, profileId: Int?, rootFolder: String?,
    ): Result<JellyseerrRequest> {
        val body = CreateRequestBody(mediaType.value, mediaId, seasons?.map { JsonPrimitive(it) }, is4k, serverId, profileId, rootFolder)
        return execute(buildRequest("api/v1/request", "POST", json.encodeToString(CreateRequestBody.serializer(), body)), JellyseerrRequest.serializer())
            .onSuccess { clearCacheForMedia(mediaId, mediaType.value) }
    }

    /** Deletes request [requestId] on the server. */
    suspend fun deleteRequest(requestId: Int): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { httpClient.newCall(buildRequest("api/v1/request/$requestId", "DELETE")).awaitResponse().use { check(it.isSuccessful) { "Seerr request failed (HTTP ${it.code})" } } }
    }

    /** Deletes media entry [mediaId] (the server's media id, not the TMDB id) with its requests and files state. */
    suspend fun deleteMedia(mediaId: Int): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { httpClient.newCall(buildRequest("api/v1/media/$mediaId", "DELETE")).awaitResponse().use { check(it.isSuccessful) { "Seerr request failed (HTTP ${it.code})" } } }
    }

    companion object {
        const val TAG = "SeerrRepository"
        val JSON = "application/json".toMediaType()

        /** What a request's title is looked up by: its TMDB id and media type (null without an id). */
        fun mediaDetailsKey(request: JellyseerrRequest): Pair<Int, MediaType>? = request.media.tmdbId?.let { it to request.mediaType }
    }

    /** The details of the title [key] names, or null when they can't be read. */
    suspend fun getMediaDetails(key: Pair<Int, MediaType>): MediaDetails? = getMediaDetails(key.first, key.second).getOrNull()

    /** The Radarr servers the Seerr server sends films to. */
    suspend fun getRadarrServers(): Result<List<SeerrRadarrServer>> = SeerrCalls(this, buildRequest("api/v1/service/radarr")).getRadarrServers()

    /** The Sonarr servers the Seerr server sends series to. */
    suspend fun getSonarrServers(): Result<List<SeerrSonarrServer>> = SeerrCalls(this, buildRequest("api/v1/service/sonarr")).getSonarrServers()
}
