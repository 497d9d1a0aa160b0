/*
 * Fetches one item, the genre names under an item, and the seasons of a series from a Jellyfin
 * server, each as a Result. Every function normalizes the server URL, sends a GET with the token
 * headers on the IO dispatcher, turns a non-success status into an IOException, and parses the
 * body with the client's shared json instance. Items and seasons both go through parseItem, so
 * each Fields list decides which properties it can find.
 */
package com.torrivex.app.data.jellyfin

import com.torrivex.app.data.jellyfin.JellyfinClient.Companion.addJellyfinHeaders
import com.torrivex.app.domain.jellyfin.JellyfinItem
import java.io.IOException
import okhttp3.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

suspend fun JellyfinClient.getItem(
    serverUrl: String,
    userId: String,
    itemId: String,
    token: String
): Result<JellyfinItem> = withContext(Dispatchers.IO) {
    // Any exception thrown inside, including the HTTP status error and JSON parse errors, becomes
    // a failed Result instead of propagating.
    runCatching {
        // The names are joined into one comma-separated Fields value, such as
        // "Overview,PrimaryImageAspectRatio,UserData".
        val fields = listOf(
            "Overview", "PrimaryImageAspectRatio", "UserData",
            "SeriesName", "SeriesId", "SeriesPrimaryImageTag",
            "SeasonName", "IndexNumber", "ParentIndexNumber",
            "MediaSources", "MediaStreams",
            "Genres", "OfficialRating", "CommunityRating", "CriticRating",
            "ProductionYear", "Taglines", "ChildCount", "PremiereDate",
            "Status", "People", "RemoteTrailers"
        ).joinToString(",")

        val url = "${JellyfinAuth.normalizeUrl(serverUrl)}/Users/$userId/Items/$itemId?Fields=$fields"

        val request = Request.Builder()
            .url(url)
            .addJellyfinHeaders(token)
            .get()
            .build()

        httpClient.newCall(request).awaitResponse().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Failed to load item: HTTP ${response.code}")
            }
            val body = response.body.string()
            // The label points at the client's json, because the receiver of the withContext block
            // is the coroutine scope.
            val json = this@getItem.json.parseToJsonElement(body).jsonObject
            parseItem(json)
        }
    }
}

suspend fun JellyfinClient.getGenres(
    serverUrl: String,
    userId: String,
    itemId: String,
    token: String
): Result<List<String>> = withContext(Dispatchers.IO) {
    runCatching {
        val url = "${JellyfinAuth.normalizeUrl(serverUrl)}/Genres?UserId=$userId&ParentId=$itemId&SortBy=SortName&SortOrder=Ascending"
        val request = Request.Builder()
            .url(url)
            .addJellyfinHeaders(token)
            .get()
            .build()

        httpClient.newCall(request).awaitResponse().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Failed to load genres: HTTP ${response.code}")
            }
            val json = this@getGenres.json.parseToJsonElement(response.body.string()).jsonObject
            // A missing Items array gives an empty list, and a missing or blank Name is dropped,
            // so names "Drama", "" and none yield ["Drama"].
            json["Items"]?.jsonArray?.mapNotNull { item ->
                item.jsonObject["Name"]?.jsonPrimitive?.content?.takeIf { it.isNotBlank() }
            } ?: emptyList()
        }
    }
}

/**
 * Fetch all seasons for a TV series.
 * Uses /Shows/{seriesId}/Seasons endpoint (not /Users/{userId}/Items).
 */
suspend fun JellyfinClient.getSeasons(
    serverUrl: String,
    userId: String,
    seriesId: String,
    token: String
): Result<List<JellyfinItem>> = withContext(Dispatchers.IO) {
    runCatching {
        val fields = listOf(
            "Overview", "PrimaryImageAspectRatio", "UserData",
            "ChildCount", "ProductionYear", "CommunityRating"
        ).joinToString(",")

        // Seasons are sorted by IndexNumber ascending and request a shorter Fields list than
        // getItem.
        val url = "${JellyfinAuth.normalizeUrl(serverUrl)}/Shows/$seriesId/Seasons?UserId=$userId&Fields=$fields&SortBy=IndexNumber&SortOrder=Ascending"

        val request = Request.Builder()
            .url(url)
            .addJellyfinHeaders(token)
            .get()
            .build()

        httpClient.newCall(request).awaitResponse().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Failed to load seasons: HTTP ${response.code}")
            }
            val body = response.body.string()
            val json = this@getSeasons.json.parseToJsonElement(body).jsonObject
            // An entry that is not a JSON object makes jsonObject throw, which fails the whole
            // Result.
            json["Items"]?.jsonArray?.map { parseItem(it.jsonObject) } ?: emptyList()
        }
    }
}
