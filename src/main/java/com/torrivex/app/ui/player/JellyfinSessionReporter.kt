package com.torrivex.app.ui.player

import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.data.jellyfin.JellyfinClient.Companion.addJellyfinHeaders
import com.torrivex.app.data.jellyfin.awaitResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Reports the position of the Jellyfin item the player shows to its server (JellyfinProgressLoop #0); reports run in [coroutineScope]. */
class JellyfinSessionReporter(
    val client: JellyfinClient,
    val serverUrl: String,
    val accessToken: String,
    val itemId: String,
    val coroutineScope: CoroutineScope,
) {
    /** Sends the position ([positionMs], as ticks of 100 ns) and pause state; a failed report is dropped. */
    suspend fun reportProgress(positionMs: Long, isPaused: Boolean) = runCatching {
        val body = JsonObject(mapOf("ItemId" to JsonPrimitive(itemId), "PositionTicks" to JsonPrimitive(positionMs * 10_000), "IsPaused" to JsonPrimitive(isPaused))).toString()
        val request = Request.Builder().url("${JellyfinClient.normalizeUrl(serverUrl)}/Sessions/Playing/Progress").addJellyfinHeaders(accessToken)
            .post(body.toRequestBody(JellyfinClient.JSON_MEDIA_TYPE)).build()
        client.httpClient.newCall(request).awaitResponse().close()
    }
}
