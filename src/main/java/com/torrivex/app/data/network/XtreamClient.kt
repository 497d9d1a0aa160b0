package com.torrivex.app.data.network

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/** The Xtream Codes API of an IPTV account: the login check and the account's M3U playlist. */
class XtreamClient(private val httpClient: OkHttpClient, private val json: Json) {
    private fun url(serverUrl: String, endpoint: String, username: String, password: String, vararg extra: Pair<String, String>) =
        requireNotNull(serverUrl.trim().toHttpUrlOrNull()) { "Invalid Xtream server URL" }.newBuilder()
            .addPathSegment(endpoint)
            .addQueryParameter("username", username)
            .addQueryParameter("password", password)
            .apply { extra.forEach { (k, v) -> addQueryParameter(k, v) } }
            .build()

    private suspend fun fetch(url: okhttp3.HttpUrl, read: (okhttp3.Response) -> String = { it.body.string() }): String = withContext(Dispatchers.IO) {
        httpClient.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Xtream server replied HTTP ${response.code}")
            read(response)
        }
    }

    /**
     * Checks the credentials with `player_api.php`; true when the server reports the user as
     * authenticated. The account reply is read through MainActivityLambda2's capped reader (512 KiB).
     */
    suspend fun authenticate(serverUrl: String, username: String, password: String): Boolean {
        val body = fetch(url(serverUrl, "player_api.php", username, password)) { com.torrivex.app.MainActivityLambda2(3, it.body.byteStream()).invoke() as String }
        val userInfo = json.parseToJsonElement(body).jsonObject["user_info"]?.jsonObject ?: return false
        return userInfo["auth"]?.jsonPrimitive?.content == "1"
    }

    /** The account's channels, films and series as M3U text (`get.php?type=m3u_plus`). */
    suspend fun fetchM3uPlaylist(serverUrl: String, username: String, password: String): String =
        fetch(url(serverUrl, "get.php", username, password, "type" to "m3u_plus", "output" to "ts"))
}
