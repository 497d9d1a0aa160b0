/*
 * Fetches up to limit items similar to a given item for a user from a Jellyfin server, and turns
 * each JSON entry into a JellyfinItem through JellyfinClient.parseItem. A bad status, malformed
 * JSON or an unexpected shape makes the whole call return a failed Result rather than a partial
 * list.
 */
package com.torrivex.app.data.jellyfin

import com.torrivex.app.data.jellyfin.JellyfinClient.Companion as zzas
import com.hierynomus.utils.StringsShim as Strings
import com.torrivex.app.domain.jellyfin.JellyfinItem
import java.io.IOException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import okhttp3.Request

suspend fun JellyfinClient.getSimilarItems(
    serverUrl: String,
    userId: String,
    itemId: String,
    limit: Int,
    accessToken: String,
): Result<List<JellyfinItem>> = runCatching {
    // The Fields list chooses which optional properties the server includes for each returned
    // item.
    val url = zzas.normalizeUrl(serverUrl) +
        "/Items/$itemId/Similar?UserId=$userId&Limit=$limit" +
        "&Fields=Overview,PrimaryImageAspectRatio,UserData,SeriesName,SeasonName," +
        "IndexNumber,ParentIndexNumber,MediaSources,MediaStreams,Genres,OfficialRating" +
        ",CommunityRating,CriticRating,ProductionYear,Taglines,ChildCount,PremiereDate,Status"
    val request = Request.Builder().url(url).also { zzas.addJellyfinHeaders(it, accessToken) }.get().build()
    Strings.awaitResponse(httpClient.newCall(request)).use { response ->
        if (!response.isSuccessful) throw IOException("Failed to load similar items: HTTP ${response.code}")
        // The body is read fully into a string while the response is still open, before use closes
        // it.
        val body = response.body.string()
        val root = json.parseToJsonElement(body).jsonObject
        // A missing Items key yields an empty list, but a present non-array value makes jsonArray
        // throw.
        val items = root["Items"]?.jsonArray ?: JsonArray(emptyList())
        // Any element that is not a JSON object throws here and fails the entire call.
        items.map { element -> JellyfinClient.parseItem(element.jsonObject) }
    }
}
