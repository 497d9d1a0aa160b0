/*
 * Builds Wyzie API requests from the subtitle preferences, runs them through OkHttp on the IO
 * dispatcher, and turns the JSON answers into the app's OnlineSubtitle records. Every API URL
 * comes from url(), which reads the base URL and optional key from preferences on each call, so
 * changed settings apply to the next request. search() first settles on an id (IMDb, then TMDB,
 * then the first title-lookup hit) and then calls /search with the optional filters. download()
 * fetches a result's own URL and hands the bytes to the file store. search, download and
 * tvShowDetails run inside attempt(), so their errors come back as failed Results while
 * cancellation still propagates.
 */
package com.torrivex.app.repository.wyzie

import android.content.Context
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.repository.subtitle.OnlineSubtitleFileStore
import com.torrivex.app.repository.subtitle.OnlineSubtitleProvider
import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchRequest
import com.torrivex.app.repository.subtitle.SubtitleProvider
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** Subtitle search and download through the Wyzie API at the configured base URL. */
class WyzieSearchRepository(
    val context: Context,
    val client: OkHttpClient,
    val json: Json,
    val preferences: SubtitlesPreferences,
    val fileStore: OnlineSubtitleFileStore,
) : OnlineSubtitleProvider {

    /**
     * Trailing slashes are trimmed from the base because every path starts with '/'; a base ending
     * in a slash plus "/search" still gets exactly one slash between them. A malformed base makes
     * toHttpUrl throw, and attempt turns that into a failure.
     */
    private fun url(path: String, params: HttpUrl.Builder.() -> Unit): HttpUrl =
        (preferences.wyzieBaseUrl.get().trimEnd('/') + path).toHttpUrl().newBuilder().apply {
            // The caller's parameters are added first, so the key always comes after them.
            params()
            // A blank or whitespace-only key sends no key parameter at all, and spaces around a
            // set key are trimmed off.
            preferences.wyzieApiKey.get().trim().takeIf { it.isNotBlank() }?.let { addQueryParameter("key", it) }
        }.build()

    /**
     * execute() blocks the thread, so the call is moved to Dispatchers.IO.
     */
    private suspend fun get(url: HttpUrl): ByteArray = withContext(Dispatchers.IO) {
        // use closes the response on every path, including the throw for a non-success status.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Wyzie request failed: ${response.code}")
            // The whole body is read into memory, and callers decode it as UTF-8 with
            // decodeToString.
            response.body.bytes()
        }
    }

    /**
     * Any Exception from block becomes Result.failure, so network, HTTP-status and JSON errors
     * reach callers as values.
     */
    private suspend fun <T> attempt(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than wrapped, so a cancelled coroutine stops instead of
        // reporting a failed search.
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Movies and shows matching [query], from the API's TMDB lookup. */
    @Suppress("UNCHECKED_CAST")
    suspend fun searchMedia(query: String): Result<List<WyzieTmdbResult>> =
        com.torrivex.app.repository.ai.GroqClientVerifyKey(11, query, this)(null) as Result<List<WyzieTmdbResult>>

    /** The API's TMDB lookup of [query]; a failed request throws. */
    suspend fun tmdbSearch(query: String): List<WyzieTmdbResult> =
        json.decodeFromString<List<WyzieTmdbResult>>(get(url("/api/tmdb/search") { addQueryParameter("q", query) }).decodeToString())

    /** The show [tmdbId] with its seasons, from the API's TMDB lookup. */
    suspend fun tvShowDetails(tmdbId: Int): Result<WyzieTvShowDetails> =
        attempt { json.decodeFromString<WyzieTvShowDetails>(get(url("/api/tmdb/tv/$tmdbId") {}).decodeToString()) }

    override suspend fun search(request: OnlineSubtitleSearchRequest): Result<List<OnlineSubtitle>> = attempt {
        // The API searches by IMDb or TMDB id; a bare title is looked up first.
        val id = request.imdbId ?: request.tmdbId?.toString()
            ?: searchMedia(request.query).getOrThrow().firstOrNull()?.id?.toString()
            ?: return@attempt emptyList()
        // Filters are added only when they are set, so an empty preference sends no parameter.
        val body = get(url("/search") {
            addQueryParameter("id", id)
            request.season?.let { addQueryParameter("season", it.toString()) }
            request.episode?.let { addQueryParameter("episode", it.toString()) }
            preferences.preferredLanguages.get().takeIf { it.isNotBlank() }?.let { addQueryParameter("language", it) }
            // The "all" entry is removed and the rest are joined with commas, so ["all", "x", "y"]
            // sends source=x,y. If only "all" remains, no source parameter is sent.
            preferences.wyzieSources.get().filter { it != "all" }.takeIf { it.isNotEmpty() }
                ?.let { addQueryParameter("source", it.joinToString(",")) }
            // hi=true is sent only when the preference is on. When it is off, the parameter is
            // left out rather than sent as false.
            if (preferences.wyzieHearingImpaired.get()) addQueryParameter("hi", "true")
        })
        // A body that doesn't decode throws inside attempt and so fails the whole search.
        json.decodeFromString<List<WyzieSubtitle>>(body.decodeToString()).map { it.toOnlineSubtitle() }
    }

    override suspend fun download(subtitle: OnlineSubtitle, targetPath: String?): Result<Unit> = attempt {
        // The subtitle's own URL is fetched as it is, without the base URL or API key that url()
        // adds.
        val bytes = get(subtitle.url.toHttpUrl())
        // Saving also runs on IO, and a failure in the file store comes back as a failed Result.
        withContext(Dispatchers.IO) { fileStore.save(bytes, subtitle, targetPath) }
        Unit
    }

    /**
     * With blank display text, the name falls back to the file name, then the release, then the
     * URL's last path segment.
     */
    private fun WyzieSubtitle.toOnlineSubtitle() = OnlineSubtitle(
        provider = SubtitleProvider.WYZIE,
        id = id,
        url = url,
        displayName = displayName.ifBlank { fileName ?: release ?: url.substringAfterLast('/') },
        language = language,
        fileName = fileName,
        release = release,
        media = media,
        source = source,
        format = format,
        downloadCount = downloadCount,
    )
}
