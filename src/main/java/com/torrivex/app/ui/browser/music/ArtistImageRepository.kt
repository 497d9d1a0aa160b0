package com.torrivex.app.ui.browser.music

import com.torrivex.app.data.navidrome.NavidromeClient
import com.torrivex.app.repository.NavidromeRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext

/**
 * Pictures of music artists for the artist avatars, from the artist images the music server the
 * app knows (the first saved Navidrome server) keeps for its artists.
 */
object ArtistImageRepository {
    /**
     * The image URL of the server's artist named [query] (case ignored; else of its first search
     * hit): its own image URL, else its cover art. Null when no server is saved or the search fails
     * or finds nothing. [encodedQuery] is [query] encoded for the URL. Blocks on the network, so
     * callers run it off the main thread.
     */
    fun fetchArtistImageUrl(client: OkHttpClient, query: String, encodedQuery: String): String? = runCatching {
        val repository = GlobalContext.get().get<NavidromeRepository>()
        val server = runBlocking { repository.allServers.first() }.firstOrNull() ?: return null
        val url = NavidromeClient.buildSubsonicUrl(server, "search3.view", mapOf("artistCount" to "5", "albumCount" to "0", "songCount" to "0")) +
            "&query=" + encodedQuery
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) return null
            val result = Json.parseToJsonElement(response.body.string()).jsonObject["subsonic-response"]?.jsonObject
                ?.get("searchResult3")?.jsonObject
            val artists = (result?.get("artist") as? JsonArray).orEmpty().map { it.jsonObject }
            val hit = artists.firstOrNull { it.name().equals(query.trim(), ignoreCase = true) } ?: artists.firstOrNull() ?: return null
            repository.getArtistImageUrl(server, NavidromeClient.parseArtist(hit), 600)
        }
    }.getOrNull()

    private fun JsonObject.name(): String? = this["name"]?.jsonPrimitive?.content
}
