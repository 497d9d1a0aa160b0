/*
 * Calls the Subsonic REST API of a Navidrome server. The companion builds each signed URL and
 * turns reply objects into songs, albums, artists and playlists. executeGet fetches a URL and
 * unwraps subsonic-response, and the list endpoints map its payload through the parsers. search,
 * getAlbum, getArtist, getPlaylist and getSong hand the coroutine scope and raw continuation to
 * NavidromeClientSearchLambda with ids 0 to 4. Starring runs NavidromeClientStarItemLambda on the
 * IO dispatcher through hand-written compiled-form entry points, and their continuation classes
 * re-enter those entry points on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.data.navidrome

import com.hierynomus.utils.StringsShim
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromeAuthMode
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeSong
import java.io.IOException
import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** Artists, albums and songs a `search3` found. */
data class NavidromeSearchResult(
    val artists: List<NavidromeArtist> = emptyList(),
    val albums: List<NavidromeAlbum> = emptyList(),
    val songs: List<NavidromeSong> = emptyList(),
)

/** The Subsonic REST API (`/rest/<endpoint>.view`, JSON) of a Navidrome server. */
class NavidromeClient(val httpClient: OkHttpClient, val json: Json) {
    /** GETs [url]; the `subsonic-response` object, or a failure for an HTTP error or a `failed` status. */
    suspend fun executeGet(url: String): Result<JsonObject> = withContext(Dispatchers.IO) {
        // Any exception in the block (an HTTP error, bad JSON or a failed status) becomes a failed
        // Result rather than being thrown.
        runCatching {
            val body = StringsShim.awaitResponse(httpClient.newCall(Request.Builder().url(url).get().build())).use { response ->
                if (!response.isSuccessful) throw IOException("Subsonic request failed: HTTP ${response.code}")
                response.body.string()
            }
            // The payload sits under subsonic-response; a reply without it fails as not Subsonic.
            val root = json.parseToJsonElement(body).jsonObject["subsonic-response"]?.jsonObject
                ?: throw IOException("Not a Subsonic response")
            // Any status other than ok fails, with the server's error message when it gives one
            // and a generic message otherwise.
            if (root.str("status") != "ok") {
                val error = root["error"] as? JsonObject
                throw IOException(error.str("message") ?: "Subsonic request failed")
            }
            root
        }
    }

    /** [executeGet] in the compiled form the client's coroutine bodies call (the inline Result unboxed when it does not suspend). */
    fun executeGet_gIAlu_s(url: String, continuation: Continuation<Any?>): Any? {
        // Starts executeGet directly on the caller's continuation, so the result is either the
        // suspension marker or the finished Result.
        val block: suspend () -> Any? = { executeGet(url) }
        val outcome = block.startCoroutineUninterceptedOrReturn(continuation)
        // The file-level suppression allows reading Result's internal value, which is the payload
        // on success or the failure holder.
        return if (outcome === COROUTINE_SUSPENDED) outcome else (outcome as Result<*>).value
    }

    /**
     * The body returns either the suspension marker or its finished value, and the cast needs that
     * value to be a Result of T.
     */
    private suspend fun <T> run(body: (CoroutineScope, Continuation<Any?>) -> Any?): Result<T> = coroutineScope {
        val scope = this
        @Suppress("UNCHECKED_CAST")
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> body(scope, c) } as Result<T>
    }

    /**
     * Id 0 selects the body run for a search; the other lookups pass ids 1 to 4 in the same way.
     */
    suspend fun search(server: NavidromeServer, query: String): Result<NavidromeSearchResult> =
        run { s, c -> NavidromeClientSearchLambda(0, this, server, query, null).invoke(s, c) }

    suspend fun getAlbum(server: NavidromeServer, id: String): Result<NavidromeAlbum> =
        run { s, c -> NavidromeClientSearchLambda(1, this, server, id, null).invoke(s, c) }

    suspend fun getArtist(server: NavidromeServer, id: String): Result<NavidromeArtist> =
        run { s, c -> NavidromeClientSearchLambda(2, this, server, id, null).invoke(s, c) }

    suspend fun getPlaylist(server: NavidromeServer, id: String): Result<NavidromePlaylist> =
        run { s, c -> NavidromeClientSearchLambda(3, this, server, id, null).invoke(s, c) }

    /** Stars (or with [starred] false unstars) a song, an album or an artist. */
    suspend fun setStarred(server: NavidromeServer, starred: Boolean, id: String? = null, albumId: String? = null, artistId: String? = null): Result<Unit> =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            @Suppress("UNCHECKED_CAST") val c = continuation as Continuation<Any?>
            // A non-suspended outcome is a raw value, so it is wrapped back into a Result here,
            // through the constructor that the file-level suppression makes visible.
            val outcome = if (starred) starItem_yxL6bBk(server, id, albumId, artistId, c) else unstarItem_yxL6bBk(server, id, albumId, artistId, c)
            if (outcome === COROUTINE_SUSPENDED) outcome else Result<Any?>(outcome)
        }

    /** `starItem(server, id, albumId, artistId)` in compiled form; [NavidromeClientStarItemContinuation] re-enters it on resume. */
    fun starItem_yxL6bBk(server: NavidromeServer?, id: String?, albumId: String?, artistId: String?, continuation: Continuation<Any?>): Any? {
        // A continuation of this type with the sign bit of its label set marks a resume, so the
        // stored result is unwrapped and returned; for example, label 0x80000000 and Int.MIN_VALUE
        // give a non-zero value. Any other continuation starts a new request.
        val resumed = continuation as? NavidromeClientStarItemContinuation
        if (resumed != null && resumed.label and Int.MIN_VALUE != 0) return (resumed.result as Result<*>).value
        // A null server throws here; the final 0 selects the star body, while unstar passes 1.
        return starOnIo(NavidromeClientStarItemLambda(id, albumId, artistId, this, server!!, null, 0), NavidromeClientStarItemContinuation(this, continuation))
    }

    /** `unstarItem(server, id, albumId, artistId)` in compiled form; [NavidromeClientUnstarItemContinuation] re-enters it on resume. */
    fun unstarItem_yxL6bBk(server: NavidromeServer?, id: String?, albumId: String?, artistId: String?, continuation: Continuation<Any?>): Any? {
        val resumed = continuation as? NavidromeClientUnstarItemContinuation
        if (resumed != null && resumed.label and Int.MIN_VALUE != 0) return (resumed.result as Result<*>).value
        return starOnIo(NavidromeClientStarItemLambda(id, albumId, artistId, this, server!!, null, 1), NavidromeClientUnstarItemContinuation(this, continuation))
    }

    @Suppress("UNCHECKED_CAST")
    private fun starOnIo(body: NavidromeClientStarItemLambda, state: Continuation<Any?>): Any? {
        // The body runs as a receiver block under withContext, so the HTTP work happens on the IO
        // dispatcher.
        val call: suspend () -> Any? = { withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> Any?) }
        val outcome = call.startCoroutineUninterceptedOrReturn(state)
        // As in executeGet_gIAlu_s, only a finished outcome is unwrapped; the suspension marker
        // passes through to the caller.
        return if (outcome === COROUTINE_SUSPENDED) outcome else (outcome as Result<*>).value
    }

    /**
     * The reply payload is dropped, so success only means the server answered with status ok.
     */
    suspend fun ping(server: NavidromeServer): Result<Unit> = executeGet(buildSubsonicUrl(server, "ping.view", emptyMap())).map { }

    /**
     * A missing albumList2 or album key gives an empty list rather than a failure.
     */
    suspend fun getAlbumList(server: NavidromeServer, type: String, size: Int): Result<List<NavidromeAlbum>> =
        executeGet(buildSubsonicUrl(server, "getAlbumList2.view", mapOf("type" to type, "size" to size.toString()))).map { body ->
            ((body["albumList2"] as? JsonObject)?.get("album") as? JsonArray).orEmpty().map { parseAlbum(it.jsonObject) }
        }

    /**
     * Artists come grouped under index entries, flattened in order: an index with 2 artists
     * followed by one with 1 gives 3 artists.
     */
    suspend fun getArtists(server: NavidromeServer): Result<List<NavidromeArtist>> =
        executeGet(buildSubsonicUrl(server, "getArtists.view", emptyMap())).map { body ->
            ((body["artists"] as? JsonObject)?.get("index") as? JsonArray).orEmpty().flatMap { index ->
                (index.jsonObject["artist"] as? JsonArray).orEmpty().map { parseArtist(it.jsonObject) }
            }
        }

    suspend fun getPlaylists(server: NavidromeServer): Result<List<NavidromePlaylist>> =
        executeGet(buildSubsonicUrl(server, "getPlaylists.view", emptyMap())).map { body ->
            ((body["playlists"] as? JsonObject)?.get("playlist") as? JsonArray).orEmpty().map { parsePlaylist(it.jsonObject) }
        }

    suspend fun getRandomSongs(server: NavidromeServer, size: Int): Result<List<NavidromeSong>> =
        executeGet(buildSubsonicUrl(server, "getRandomSongs.view", mapOf("size" to size.toString()))).map { body ->
            ((body["randomSongs"] as? JsonObject)?.get("song") as? JsonArray).orEmpty().map { parseSong(it.jsonObject) }
        }

    suspend fun getStarredSongs(server: NavidromeServer): Result<List<NavidromeSong>> =
        executeGet(buildSubsonicUrl(server, "getStarred2.view", emptyMap())).map { body ->
            ((body["starred2"] as? JsonObject)?.get("song") as? JsonArray).orEmpty().map { parseSong(it.jsonObject) }
        }

    companion object {
        /**
         * Sent as the v parameter on every URL.
         */
        private const val API_VERSION = "1.16.1"

        /**
         * Takes the content of any primitive, so numeric ids come back as text.
         */
        private fun JsonObject?.str(key: String): String? = (this?.get(key) as? JsonPrimitive)?.content
        private fun JsonObject.int(key: String): Int? = (get(key) as? JsonPrimitive)?.intOrNull
        /**
         * Turns a missing array into an empty list so that the payload readers can map without
         * null checks.
         */
        private fun JsonArray?.orEmpty(): List<kotlinx.serialization.json.JsonElement> = this ?: emptyList()

        /**
         * Two lower-case hex digits per byte, so the result is always 32 characters.
         */
        fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

        /**
         * `<server>/rest/<endpoint>?u=..&v=..&c=..&f=json` plus the signature: a salted token of the
         * password (`t`, `s`); in token mode the server's API key (`apiKey`), or with a username the
         * token as that user's app password (`p`, hex-encoded, which servers before API 1.13 take); then [params].
         */
        fun buildSubsonicUrl(server: NavidromeServer, endpoint: String, params: Map<String, String>): String {
            // Surrounding spaces and trailing slashes are removed, so a base with and one without
            // a trailing slash give the same URL; toHttpUrl throws for an address it cannot parse.
            // The fixed parameters come first, then the credentials, then params.
            val builder = (server.serverUrl.trim().trimEnd('/') + "/rest/" + endpoint).toHttpUrl().newBuilder()
                .addQueryParameter("v", API_VERSION)
                .addQueryParameter("c", "mpvRx")
                .addQueryParameter("f", "json")
            // Token mode with a username sends the token in the p parameter as enc: plus its hex
            // bytes, for example ab becomes enc:6162; token mode without a username sends it as
            // apiKey.
            if (server.authMode == NavidromeAuthMode.TOKEN && server.username.isNotBlank()) {
                builder.addQueryParameter("u", server.username)
                    .addQueryParameter("p", "enc:" + server.token.toByteArray().joinToString("") { "%02x".format(it) })
            } else if (server.authMode == NavidromeAuthMode.TOKEN) {
                builder.addQueryParameter("apiKey", server.token)
            } else {
                // A new 12-character salt from a random UUID on every call, so each URL carries a
                // different t; the server checks t against the MD5 of password plus salt.
                val salt = UUID.randomUUID().toString().replace("-", "").take(12)
                builder.addQueryParameter("u", server.username)
                    .addQueryParameter("t", md5(server.password + salt))
                    .addQueryParameter("s", salt)
            }
            // addQueryParameter appends, so a key that repeats an earlier one is sent twice rather
            // than replaced.
            params.forEach { (k, v) -> builder.addQueryParameter(k, v) }
            return builder.build().toString()
        }

        /**
         * A song counts as a favourite whenever the starred key is present, whatever its value; a
         * missing duration gives 0.
         */
        fun parseSong(o: JsonObject) = NavidromeSong(
            id = o.str("id") ?: "",
            title = o.str("title") ?: "",
            artist = o.str("artist") ?: "",
            artistId = o.str("artistId"),
            album = o.str("album") ?: "",
            albumId = o.str("albumId"),
            coverArtId = o.str("coverArt"),
            durationSeconds = o.int("duration") ?: 0,
            year = o.int("year"),
            track = o.int("track"),
            path = o.str("path"),
            suffix = o.str("suffix"),
            isFavorite = o["starred"] != null,
        )

        /**
         * The title is read from name first and then from title.
         */
        fun parseAlbum(o: JsonObject) = NavidromeAlbum(
            id = o.str("id") ?: "",
            title = o.str("name") ?: o.str("title") ?: "",
            artist = o.str("artist") ?: "",
            artistId = o.str("artistId"),
            coverArtId = o.str("coverArt"),
            year = o.int("year"),
            songCount = o.int("songCount") ?: 0,
            duration = o.int("duration") ?: 0,
            isFavorite = o["starred"] != null,
        )

        /**
         * Missing counts default to 0, while the cover and image fields stay null.
         */
        fun parseArtist(o: JsonObject) = NavidromeArtist(
            id = o.str("id") ?: "",
            name = o.str("name") ?: "",
            albumCount = o.int("albumCount") ?: 0,
            coverArtId = o.str("coverArt"),
            artistImageUrl = o.str("artistImageUrl"),
            isFavorite = o["starred"] != null,
        )

        /**
         * Only the playlist summary is read, with counts and duration defaulting to 0.
         */
        fun parsePlaylist(o: JsonObject) = NavidromePlaylist(
            id = o.str("id") ?: "",
            name = o.str("name") ?: "",
            songCount = o.int("songCount") ?: 0,
            durationSeconds = o.int("duration") ?: 0,
            coverArtId = o.str("coverArt"),
            owner = o.str("owner"),
        )
    }

    /** One song by id (`getSong.view`). */
    suspend fun getSong(server: NavidromeServer, id: String): Result<NavidromeSong> =
        run { s, c -> NavidromeClientSearchLambda(4, this, server, id, null).invoke(s, c) }
}
