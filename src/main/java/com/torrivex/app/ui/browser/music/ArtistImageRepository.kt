package com.torrivex.app.ui.browser.music

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request

/** Looks up a picture of a music artist by name in a public artist search, for the artist avatars. */
object ArtistImageRepository {
    const val SEARCH_URL = "https://api.deezer.com/search/artist?limit=5&q="

    /**
     * The picture URL of the search hit named [query] (case ignored), else of the first hit; null
     * when the search fails or finds nothing. [encodedQuery] is [query] encoded for the URL. Blocks
     * on the network, so callers run it off the main thread.
     */
    fun fetchArtistImageUrl(client: OkHttpClient, query: String, encodedQuery: String): String? = runCatching {
        client.newCall(Request.Builder().url(SEARCH_URL + encodedQuery).build()).execute().use { response ->
            if (!response.isSuccessful) return null
            val hits = Json.parseToJsonElement(response.body.string()).jsonObject["data"]?.jsonArray
                ?.map { it.jsonObject }.orEmpty()
            val hit = hits.firstOrNull { it.text("name").equals(query.trim(), ignoreCase = true) } ?: hits.firstOrNull()
            hit?.let { it.text("picture_xl") ?: it.text("picture_big") ?: it.text("picture") }?.takeIf { it.isNotBlank() }
        }
    }.getOrNull()

    private fun JsonObject.text(key: String): String? = this[key]?.jsonPrimitive?.contentOrNull
}
