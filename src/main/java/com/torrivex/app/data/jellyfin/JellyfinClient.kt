/*
 * Talks to a Jellyfin server over HTTP. Each request built here goes through send on the IO
 * dispatcher, which turns a non-2xx reply into an IOException and returns the body text for JSON
 * parsing. Before building headers, the helpers call deviceId so that the companion's shared
 * cachedDeviceId is set; authHeader reads it, and addJellyfinHeaders puts that value and any token
 * on the request. Replies are read leniently through str and parseItem, which default missing
 * fields, but login and token checks throw IOException when an id or token is absent. Stream and
 * image URLs are only built as strings, carrying the token as api_key.
 */
package com.torrivex.app.data.jellyfin

import android.content.Context
import android.os.Build
import com.hierynomus.utils.StringsShim
import com.torrivex.app.data.network.ServerUrlUtils
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinQueryResult
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** A signed-in user as the server returns it after a login or a token check. */
data class JellyfinAuthResult(
    val userId: String,
    val username: String,
    val accessToken: String,
    val normalizedServerUrl: String?,
    val subtitleLanguage: String?,
    val audioLanguage: String?,
)

/**
 * The user that validateToken returns: the same fields as a login result but with no access token,
 * since the caller already holds one.
 */
data class JellyfinUser(
    val id: String,
    val name: String,
    val normalizedServerUrl: String?,
    val subtitleLanguage: String?,
    val audioLanguage: String?,
)

/** Runs the call without blocking the coroutine's thread. */
suspend fun Call.awaitResponse(): Response = StringsShim.awaitResponse(this)

/** The Jellyfin URL helpers under the name some callers use. */
object JellyfinAuth {
    /**
     * Delegates straight to the companion, so both names give the same first candidate URL.
     */
    fun normalizeUrl(baseUrl: String): String = JellyfinClient.normalizeUrl(baseUrl)
}

/** The Jellyfin REST API: login, items, images, favourites, played state and playback reports. */
class JellyfinClient(
    val httpClient: OkHttpClient,
    val json: Json,
    private val context: Context? = null,
) {
    /**
     * Instance form of the companion's parser, for callers that hold a client rather than the
     * class.
     */
    fun parseItem(obj: JsonObject): JellyfinItem = Companion.parseItem(obj)

    /**
     * Returns the cached id when set; otherwise reads it from private preferences, or makes a
     * 32-character id by removing the dashes from a random UUID and saves it. With no context,
     * prefs is null, so nothing is read or saved and the new id lives only in the companion field
     * for this process.
     */
    private fun deviceId(): String = cachedDeviceId ?: run {
        val prefs = context?.getSharedPreferences("jellyfin_client_prefs", Context.MODE_PRIVATE)
        val id = prefs?.getString("device_id", null)?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs?.edit()?.putString("device_id", it)?.apply() }
        cachedDeviceId = id
        id
    }

    /**
     * use closes the response on both the error path and the success path; the HTTP code goes into
     * the exception message, so a rejected token shows up as, for example, HTTP 401.
     */
    private suspend fun send(request: Request): String = withContext(Dispatchers.IO) {
        httpClient.newCall(request).awaitResponse().use { response ->
            if (!response.isSuccessful) throw IOException("Jellyfin request failed: HTTP ${response.code}")
            response.body.string()
        }
    }

    private suspend fun getJson(url: String, token: String): JsonElement {
        // Called only for its side effect of filling cachedDeviceId before addJellyfinHeaders
        // reads it.
        deviceId()
        return json.parseToJsonElement(send(Request.Builder().url(url).addJellyfinHeaders(token).get().build()))
    }

    /**
     * With delete set the body is ignored; otherwise it is posted as JSON, and the default empty
     * string posts an empty body.
     */
    private suspend fun postOrDelete(url: String, token: String, delete: Boolean, body: String = "") {
        deviceId()
        val builder = Request.Builder().url(url).addJellyfinHeaders(token)
        send(if (delete) builder.delete().build() else builder.post(body.toRequestBody(JSON_MEDIA_TYPE)).build())
    }

    /**
     * Both preferences come from the user's Configuration object; when it is missing, str on null
     * gives null for both.
     */
    private fun languagesOf(user: JsonObject): Pair<String?, String?> {
        val config = user["Configuration"] as? JsonObject
        return config.str("SubtitleLanguagePreference") to config.str("AudioLanguagePreference")
    }

    /** Signs in with a user name and password (`/Users/AuthenticateByName`). */
    suspend fun authenticate(serverUrl: String, username: String, password: String): JellyfinAuthResult {
        // Fills the device id before the headers are built, because this request does not go
        // through getJson.
        deviceId()
        val base = normalizeUrl(serverUrl)
        // The JSON object builder escapes quotes in the user name and password, so they cannot
        // break the body.
        val body = JsonObject(mapOf("Username" to JsonPrimitive(username), "Pw" to JsonPrimitive(password))).toString()
        // No token exists yet, so only the authorization value without Token= is sent.
        val request = Request.Builder().url("$base/Users/AuthenticateByName").addJellyfinHeaders(null)
            .post(body.toRequestBody(JSON_MEDIA_TYPE)).build()
        val root = json.parseToJsonElement(send(request)).jsonObject
        // A reply without a User object, or without a user Id or AccessToken, fails with an
        // IOException rather than giving a partial result; a missing Name falls back to the name
        // typed in.
        val user = root["User"]?.jsonObject ?: throw IOException("Jellyfin login reply has no user")
        val (sub, audio) = languagesOf(user)
        return JellyfinAuthResult(
            userId = user.str("Id") ?: throw IOException("Jellyfin login reply has no user id"),
            username = user.str("Name") ?: username,
            accessToken = root.str("AccessToken") ?: throw IOException("Jellyfin login reply has no token"),
            normalizedServerUrl = base,
            subtitleLanguage = sub,
            audioLanguage = audio,
        )
    }

    /** Checks an API token or access token (`/Users/Me`). */
    suspend fun validateToken(serverUrl: String, token: String): JellyfinUser {
        val base = normalizeUrl(serverUrl)
        // The token is trimmed, since a pasted key with stray spaces would otherwise be rejected;
        // a reply with no Id means the token was not taken, and a missing name becomes empty.
        val user = getJson("$base/Users/Me", token.trim()).jsonObject
        val (sub, audio) = languagesOf(user)
        return JellyfinUser(user.str("Id") ?: throw IOException("Token not accepted"), user.str("Name") ?: "", base, sub, audio)
    }

    /** `GET <base><path>` with [params]; the reply's `Items` (or the reply itself when it is an array). */
    suspend fun queryItems(serverUrl: String, token: String, path: String, params: Map<String, String?>): JellyfinQueryResult {
        // The path is appended to the normalized base as is, so it must start with a slash;
        // parameters with null values are left out of the query rather than sent empty.
        val url = (normalizeUrl(serverUrl) + path).toHttpUrl().newBuilder().apply {
            params.forEach { (k, v) -> if (v != null) addQueryParameter(k, v) }
        }.build().toString()
        // Some endpoints return a bare array: then the total is its size and the start index 0.
        // For an object, TotalRecordCount falls back to the number of parsed items and StartIndex
        // to 0.
        return when (val root = getJson(url, token)) {
            is JsonArray -> JellyfinQueryResult(root.size, 0, root.map { parseItem(it.jsonObject) })
            else -> {
                val obj = root.jsonObject
                val items = obj["Items"]?.jsonArray?.map { parseItem(it.jsonObject) } ?: emptyList()
                JellyfinQueryResult(obj["TotalRecordCount"]?.jsonPrimitive?.intOrNull ?: items.size, obj["StartIndex"]?.jsonPrimitive?.intOrNull ?: 0, items)
            }
        }
    }

    /**
     * getOrThrow rethrows the failure that toggleFavoriteRequest reports, so callers get an
     * exception instead of a Result.
     */
    suspend fun setFavorite(serverUrl: String, userId: String, itemId: String, favorite: Boolean, token: String) =
        toggleFavoriteRequest(serverUrl, userId, itemId, favorite, token, this).getOrThrow()

    /** The direct stream URL of an item, authorised by `api_key`. */
    fun streamUrl(serverUrl: String, itemId: String, token: String, audio: Boolean): String =
        if (audio) "${normalizeUrl(serverUrl)}/Audio/$itemId/stream?static=true&api_key=$token"
        else "${normalizeUrl(serverUrl)}/Videos/$itemId/stream?static=true&api_key=$token"

    /**
     * Shared by every client instance, so the device id loaded by one client is seen by headers
     * built for any other.
     */
    companion object {
        /**
         * Null until some client's deviceId runs; until then authHeader sends a fixed fallback
         * device id.
         */
        @JvmField
        var cachedDeviceId: String? = null

        /**
         * The content type of every JSON body posted here.
         */
        @JvmField
        val JSON_MEDIA_TYPE = "application/json".toMediaType()

        /** The URL of [itemId]'s [imageType] image at most [maxHeight] px tall, [tag] naming its version. */
        fun getImageUrl(maxHeight: Int, serverUrl: String, itemId: String, tag: String?, imageType: String, token: String): String =
            "${normalizeUrl(serverUrl)}/Items/$itemId/Images/$imageType?maxHeight=$maxHeight&quality=90" + (tag?.let { "&tag=$it" } ?: "") + "&api_key=$token"

        /** The server URL a typed address stands for (the first candidate, default port 8096). */
        fun normalizeUrl(baseUrl: String): String =
            ServerUrlUtils.generateCandidateUrls(baseUrl, 8096).firstOrNull() ?: baseUrl.trim()

        /**
         * The extension compiles to a static method with the same JVM signature as
         * normalizeUrl(String), so it needs a different JVM name.
         */
        @JvmName("normalizeUrlOf")
        fun String.normalizeUrl(): String = normalizeUrl(this)

        /** The `MediaBrowser Client=..., Device=..., DeviceId=..., Version=...[, Token=...]` value. */
        fun authHeader(token: String?): String {
            // Build fields can be null on some devices, so both fall back to empty strings.
            val model = Build.MODEL ?: ""
            val maker = Build.MANUFACTURER ?: ""
            // The maker is prefixed only when the model does not already start with it, ignoring
            // case: maker Google with model Pixel 7 gives Google Pixel 7, while maker samsung with
            // model Samsung SM-A5 keeps the model alone.
            val device = if (model.startsWith(maker, ignoreCase = true)) model else "$maker $model".trim().ifBlank { "Android" }
            val value = "MediaBrowser Client=\"mpvRx\", Device=\"$device\", DeviceId=\"${cachedDeviceId ?: "mpvrx-android-player"}\", Version=\"1.0.0\""
            // A null or blank token leaves out the Token= part, as login needs.
            return if (token.isNullOrBlank()) value else "$value, Token=\"$token\""
        }

        /** The headers added to [builder] in place (the form the first-commit request helpers call). */
        fun addJellyfinHeaders(builder: Request.Builder, token: String? = null) {
            // Returns nothing; the builder is changed in place through the extension below.
            builder.addJellyfinHeaders(token)
        }

        /**
         * header replaces any earlier value, so calling this twice on one builder does not
         * duplicate headers. The same value goes in both authorization headers, and the token
         * headers are added only for a non-blank token.
         */
        fun Request.Builder.addJellyfinHeaders(token: String?): Request.Builder {
            val header = authHeader(token)
            header("X-Emby-Authorization", header)
            header("Authorization", header)
            if (!token.isNullOrBlank()) {
                header("X-Emby-Token", token)
                header("X-MediaBrowser-Token", token)
            }
            return this
        }

        /**
         * Only string primitives count: a numeric value or JSON null gives null, as does a missing
         * key or a null object.
         */
        private fun JsonObject?.str(key: String): String? =
            (this?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content

        /**
         * Every field tolerates absence: strings default to empty or null, flags to false, the
         * position to 0 and the lists to empty. Played, favourite and position come from the
         * nested UserData object.
         */
        fun parseItem(obj: JsonObject): JellyfinItem {
            val userData = obj["UserData"] as? JsonObject
            val images = obj["ImageTags"] as? JsonObject
            // Gives null for a missing key or for a value that is an object or array, so the
            // numeric readers below default instead of throwing.
            fun prim(o: JsonObject?, key: String) = o?.get(key) as? JsonPrimitive
            fun strings(key: String) = (obj[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content } ?: emptyList()
            // The technical details come from the first media source: its container and first video and audio streams.
            val source = (obj["MediaSources"] as? JsonArray)?.firstOrNull() as? JsonObject
            // Elements that are not objects are dropped, and a source without MediaStreams gives
            // an empty list, so video and audio are then null.
            val streams = (source?.get("MediaStreams") as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
            val video = streams.firstOrNull { it.str("Type") == "Video" }
            // Only the first stream of each type is used: with two audio tracks, the codec and
            // layout come from the one listed first.
            val audio = streams.firstOrNull { it.str("Type") == "Audio" }
            return JellyfinItem(
                id = obj.str("Id") ?: "",
                name = obj.str("Name") ?: "",
                type = obj.str("Type") ?: "",
                collectionType = obj.str("CollectionType"),
                mediaType = obj.str("MediaType"),
                seriesName = obj.str("SeriesName"),
                seriesId = obj.str("SeriesId"),
                seasonId = obj.str("SeasonId"),
                seasonName = obj.str("SeasonName"),
                indexNumber = prim(obj, "IndexNumber")?.intOrNull,
                parentIndexNumber = prim(obj, "ParentIndexNumber")?.intOrNull,
                overview = obj.str("Overview"),
                isFolder = prim(obj, "IsFolder")?.booleanOrNull ?: false,
                isPlayed = prim(userData, "Played")?.booleanOrNull ?: false,
                isFavorite = prim(userData, "IsFavorite")?.booleanOrNull ?: false,
                primaryImageTag = images.str("Primary"),
                backdropImageTag = (obj["BackdropImageTags"] as? JsonArray)?.firstOrNull()?.let { (it as? JsonPrimitive)?.content },
                playbackPositionTicks = prim(userData, "PlaybackPositionTicks")?.longOrNull ?: 0L,
                runTimeTicks = prim(obj, "RunTimeTicks")?.longOrNull,
                remoteTrailerUrl = (obj["RemoteTrailers"] as? JsonArray)?.firstOrNull()?.let { (it as? JsonObject).str("Url") },
                childCount = prim(obj, "ChildCount")?.intOrNull,
                productionYear = prim(obj, "ProductionYear")?.intOrNull,
                communityRating = prim(obj, "CommunityRating")?.doubleOrNull,
                criticRating = prim(obj, "CriticRating")?.doubleOrNull,
                officialRating = obj.str("OfficialRating"),
                genres = strings("Genres"),
                album = obj.str("Album"),
                albumArtist = obj.str("AlbumArtist"),
                artists = strings("Artists"),
                videoCodec = video.str("Codec")?.uppercase(),
                videoResolution = prim(video, "Height")?.intOrNull?.let { "${it}p" },
                audioCodec = audio.str("Codec")?.uppercase(),
                audioChannels = audio.str("ChannelLayout"),
                container = source.str("Container"),
            )
        }
    }
}
