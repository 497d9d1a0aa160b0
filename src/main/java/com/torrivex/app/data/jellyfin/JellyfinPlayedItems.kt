/*
 * Sets and clears a user's played flag for one Jellyfin item, both against the same PlayedItems
 * path: POST marks it played, DELETE marks it unplayed. Each body runs inside runCatching, so a
 * non-success status or an I/O failure comes back as a failed Result instead of being thrown.
 */
package com.torrivex.app.data.jellyfin

import com.torrivex.app.data.jellyfin.JellyfinClient.Companion as zzas
import com.hierynomus.utils.StringsShim as Strings
import java.io.IOException
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request

suspend fun JellyfinClient.markPlayed(
    serverUrl: String,
    userId: String,
    itemId: String,
    accessToken: String,
): Result<Unit> = runCatching {
    val url = zzas.normalizeUrl(serverUrl) + "/Users/$userId/PlayedItems/$itemId"
    // OkHttp's post() requires a body, so a zero-length body with no content type is sent.
    val request = Request.Builder().url(url).also { zzas.addJellyfinHeaders(it, accessToken) }
        .post(ByteArray(0).toRequestBody(null)).build()
    // use closes the response even when the status check throws.
    Strings.awaitResponse(httpClient.newCall(request)).use { response ->
        if (!response.isSuccessful) throw IOException("Failed to mark as played: HTTP ${response.code}")
    }
}

/**
 * Mirrors markPlayed; only the HTTP method and the error message differ.
 */
suspend fun JellyfinClient.markUnplayed(
    serverUrl: String,
    userId: String,
    itemId: String,
    accessToken: String,
): Result<Unit> = runCatching {
    val url = zzas.normalizeUrl(serverUrl) + "/Users/$userId/PlayedItems/$itemId"
    val request = Request.Builder().url(url).also { zzas.addJellyfinHeaders(it, accessToken) }
        .delete().build()
    Strings.awaitResponse(httpClient.newCall(request)).use { response ->
        if (!response.isSuccessful) throw IOException("Failed to mark as unplayed: HTTP ${response.code}")
    }
}
