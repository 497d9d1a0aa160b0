/*
 * Sends a playback-start report for one item to a Jellyfin server by POSTing a small JSON body to
 * its Sessions/Playing endpoint, doing the network call on the IO dispatcher and returning the
 * outcome as a Result instead of throwing.
 */
package com.torrivex.app.data.jellyfin

import android.util.Log
import com.torrivex.app.data.jellyfin.JellyfinClient.Companion.addJellyfinHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun JellyfinClient.reportPlaybackStart(
    serverUrl: String,
    itemId: String,
    positionTicks: Long,
    token: String,
): Result<Unit> = withContext(Dispatchers.IO) {
    runCatching {
        val base = JellyfinClient.normalizeUrl(serverUrl)
        val url = "$base/Sessions/Playing"
        val json = JsonObject(mapOf("ItemId" to JsonPrimitive(itemId), "PositionTicks" to JsonPrimitive(positionTicks))).toString()
        val request = Request.Builder()
            .url(url)
            .addJellyfinHeaders(token)
            .addHeader("Content-Type", "application/json")
            .post(json.toRequestBody(JellyfinClient.JSON_MEDIA_TYPE))
            .build()
        // A non-2xx status is turned into an exception inside runCatching, so the caller gets a
        // failed Result and the failure is logged.
        httpClient.newCall(request).awaitResponse().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
        }
        Unit
    }.onFailure { error -> Log.e("JellyfinClient", "Failed reporting playback start: ${error.message}") }
}
