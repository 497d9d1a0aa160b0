/*
 * Wraps the saved-server table and a Jellyfin HTTP client behind calls that take a JellyfinServer
 * and use its URL, user id and access token. Most library listings go through query with a
 * parameter map and the shared fields list inside runCatching, so failures come back as a failed
 * Result instead of an exception. Some calls return the client's own Result unchanged: getItem,
 * getGenres, getSimilarItems, getSeasons, markPlayed, markUnplayed and reportPlaybackStart.
 * getSubtitleTracks builds its request by hand and parses the JSON itself.
 */
package com.torrivex.app.repository

import com.torrivex.app.data.jellyfin.JellyfinAuthResult
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.data.jellyfin.JellyfinUser
import com.torrivex.app.data.jellyfin.getGenres
import com.torrivex.app.data.jellyfin.getItem
import com.torrivex.app.data.jellyfin.getSeasons
import com.torrivex.app.data.jellyfin.getSimilarItems
import com.torrivex.app.data.jellyfin.markPlayed
import com.torrivex.app.data.jellyfin.markUnplayed
import com.torrivex.app.data.jellyfin.reportPlaybackStart
import com.torrivex.app.database.dao.JellyfinServerDao_Impl
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinQueryResult
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.jellyfin.JellyfinSortBy
import com.torrivex.app.domain.jellyfin.JellyfinSortOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.torrivex.app.data.jellyfin.awaitResponse
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Saved Jellyfin servers and the library calls the screens make, each as a [Result]. */
class JellyfinRepository(
    val dao: JellyfinServerDao_Impl,
    val client: JellyfinClient,
) {
    /**
     * Re-emits on every change to the stored servers, converting each row to the domain type.
     */
    val allServers: Flow<List<JellyfinServer>> = dao.observeAllServers().map { rows -> rows.map(JellyfinServer::fromStorageEntity) }

    suspend fun deleteServer(id: Long) = dao.deleteById(id)

    /**
     * runCatching turns any exception thrown by the client, such as a rejected login or an
     * unreachable server, into a failed Result.
     */
    suspend fun authenticate(serverUrl: String, username: String, password: String): Result<JellyfinAuthResult> =
        runCatching { client.authenticate(serverUrl, username, password) }

    suspend fun validateToken(serverUrl: String, token: String): Result<JellyfinUser> =
        runCatching { client.validateToken(serverUrl, token) }

    /**
     * Shared path for item listings: the server URL and token come from the server, while the path
     * and parameters come from the caller.
     */
    private suspend fun query(server: JellyfinServer, path: String, params: Map<String, String?>) =
        client.queryItems(server.serverUrl, server.accessToken, path, params)

    /**
     * Names the extra item fields that most listings request, so that overview, ratings, user data
     * and trailers arrive in the same call.
     */
    private fun fields() = "Overview,PrimaryImageAspectRatio,UserData,SeriesName,ChildCount,ProductionYear,CommunityRating,Genres,RemoteTrailers"

    suspend fun getItems(
        server: JellyfinServer,
        parentId: String? = null,
        sortBy: JellyfinSortBy = JellyfinSortBy.NAME,
        sortOrder: JellyfinSortOrder = JellyfinSortOrder.ASCENDING,
        includeItemTypes: String? = null,
        filters: String? = null,
        genre: String? = null,
        isPlayed: Boolean? = null,
        limit: Int? = null,
        startIndex: Int = 0,
        searchTerm: String? = null,
    ): Result<JellyfinQueryResult> = runCatching {
        // Filters the caller leaves out are passed as null values, and StartIndex is always sent.
        // StartIndex and Limit page the results; for example, startIndex 50 with limit 25 asks for
        // the third page of 25.
        query(server, "/Users/${server.userId}/Items", mapOf(
            "ParentId" to parentId,
            "SortBy" to sortBy.apiValue,
            "SortOrder" to sortOrder.apiValue,
            "IncludeItemTypes" to includeItemTypes,
            "Filters" to filters,
            "Genres" to genre,
            "IsPlayed" to isPlayed?.toString(),
            "Limit" to limit?.toString(),
            "StartIndex" to startIndex.toString(),
            "SearchTerm" to searchTerm,
            "Recursive" to "true",
            "Fields" to fields(),
        ))
    }

    suspend fun getItem(server: JellyfinServer, itemId: String): Result<JellyfinItem> =
        client.getItem(server.serverUrl, server.userId, itemId, server.accessToken)

    suspend fun getLibraries(server: JellyfinServer): Result<List<JellyfinItem>> = runCatching {
        // Only the items are kept, not the total count of the query result.
        query(server, "/Users/${server.userId}/Views", emptyMap()).items
    }

    suspend fun getLatestMedia(server: JellyfinServer, parentId: String?, limit: Int, groupItems: Boolean = true): Result<List<JellyfinItem>> = runCatching {
        query(server, "/Users/${server.userId}/Items/Latest", mapOf(
            "ParentId" to parentId, "Limit" to limit.toString(), "GroupItems" to groupItems.toString(), "Fields" to fields(),
        )).items
    }

    suspend fun getResumeItems(server: JellyfinServer, limit: Int): Result<List<JellyfinItem>> = runCatching {
        query(server, "/Users/${server.userId}/Items/Resume", mapOf("Limit" to limit.toString(), "Fields" to fields()))
            .items
    }

    suspend fun getNextUp(server: JellyfinServer, limit: Int): Result<List<JellyfinItem>> = runCatching {
        // This path is not under /Users, so the user id travels as a query parameter instead of in
        // the path; getEpisodes does the same.
        query(server, "/Shows/NextUp", mapOf("UserId" to server.userId, "Limit" to limit.toString(), "Fields" to fields()))
            .items
    }

    suspend fun getSuggestions(server: JellyfinServer, limit: Int): Result<JellyfinQueryResult> = runCatching {
        // Unlike the other listings, this keeps the whole query result and requests no extra
        // fields.
        query(server, "/Users/${server.userId}/Suggestions", mapOf("Limit" to limit.toString(), "Type" to "Movie,Series"))
    }

    suspend fun getGenres(server: JellyfinServer, parentId: String): Result<List<String>> =
        client.getGenres(server.serverUrl, server.userId, parentId, server.accessToken)

    suspend fun getSimilarItems(server: JellyfinServer, itemId: String, limit: Int): Result<List<JellyfinItem>> =
        client.getSimilarItems(server.serverUrl, server.userId, itemId, limit, server.accessToken)

    suspend fun getSeasons(server: JellyfinServer, seriesId: String): Result<List<JellyfinItem>> =
        client.getSeasons(server.serverUrl, server.userId, seriesId, server.accessToken)

    suspend fun getEpisodes(server: JellyfinServer, seriesId: String, seasonId: String): Result<List<JellyfinItem>> = runCatching {
        query(server, "/Shows/$seriesId/Episodes", mapOf("UserId" to server.userId, "SeasonId" to seasonId, "Fields" to fields()))
            .items
    }

    /**
     * Example: item id abc with tag t1 gives the normalized base plus
     * /Items/abc/Images/Primary?maxWidth=400&quality=90&tag=t1. Without a tag the &tag part is
     * left off.
     */
    fun getImageUrl(server: JellyfinServer, item: JellyfinItem, maxWidth: Int = 400): String =
        "${JellyfinClient.normalizeUrl(server.serverUrl)}/Items/${item.id}/Images/Primary?maxWidth=$maxWidth&quality=90" +
            (item.primaryImageTag?.let { "&tag=$it" } ?: "")

    /**
     * The audio flag is passed so the client can build a different URL for audio items than for
     * video.
     */
    fun getStreamUrl(server: JellyfinServer, item: JellyfinItem): String =
        client.streamUrl(server.serverUrl, item.id, server.accessToken, item.isAudio())

    suspend fun setFavorite(server: JellyfinServer, itemId: String, favorite: Boolean): Result<Unit> = runCatching {
        client.setFavorite(server.serverUrl, server.userId, itemId, favorite, server.accessToken)
    }

    /**
     * Flips nothing itself: it forwards the given state for the item's id.
     */
    suspend fun toggleFavorite(server: JellyfinServer, item: JellyfinItem, favorite: Boolean) = setFavorite(server, item.id, favorite)

    suspend fun markPlayed(server: JellyfinServer, item: JellyfinItem): Result<Unit> =
        client.markPlayed(server.serverUrl, server.userId, item.id, server.accessToken)

    suspend fun markUnplayed(server: JellyfinServer, item: JellyfinItem): Result<Unit> =
        client.markUnplayed(server.serverUrl, server.userId, item.id, server.accessToken)

    /**
     * Takes the URL and token directly, so it works without a saved JellyfinServer.
     */
    suspend fun reportPlaybackStart(serverUrl: String, accessToken: String, itemId: String, positionTicks: Long): Result<Unit> =
        client.reportPlaybackStart(serverUrl, itemId, positionTicks, accessToken)

    /** The stream URLs of [itemId]'s external subtitle files, from its first media source. */
    suspend fun getSubtitleTracks(server: JellyfinServer, itemId: String): Result<List<String>> = runCatching {
        val base = JellyfinClient.normalizeUrl(server.serverUrl)
        // MediaSources and MediaStreams are requested explicitly through Fields so the stream list
        // can be read from the answer.
        val request = okhttp3.Request.Builder().url("$base/Users/${server.userId}/Items/$itemId?Fields=MediaSources,MediaStreams")
        JellyfinClient.addJellyfinHeaders(request, server.accessToken)
        // The call runs on the IO dispatcher. A non-success status throws inside runCatching and
        // becomes a failed Result.
        val body = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            client.httpClient.newCall(request.build()).awaitResponse().use {
                if (!it.isSuccessful) throw java.io.IOException("Failed to load subtitles: HTTP ${it.code}")
                it.body.string()
            }
        }
        // An item with no media source gives a successful empty list rather than a failure.
        val source = client.json.parseToJsonElement(body).jsonObject["MediaSources"]?.jsonArray?.firstOrNull()?.jsonObject ?: return@runCatching emptyList()
        // When the source has no Id, the item id is used in its place.
        val sourceId = source["Id"]?.jsonPrimitive?.content ?: itemId
        // Keeps only streams of type Subtitle that are marked external. Example: index 3 with
        // codec ass gives base/Videos/item/source/Subtitles/3/Stream.ass with the token as
        // api_key. Without a codec the extension is srt.
        source["MediaStreams"]?.jsonArray.orEmpty().map { it.jsonObject }
            .filter { it["Type"]?.jsonPrimitive?.content == "Subtitle" && it["IsExternal"]?.jsonPrimitive?.booleanOrNull == true }
            .map { "$base/Videos/$itemId/$sourceId/Subtitles/${it["Index"]?.jsonPrimitive?.content}/Stream.${it["Codec"]?.jsonPrimitive?.content ?: "srt"}?api_key=${server.accessToken}" }
    }
    /**
     * Music listings follow: album artists under a library, recently played albums sorted by
     * DatePlayed descending and capped at limit, and an artist's albums by production year, then
     * name.
     */
    suspend fun getAlbumArtists(server: JellyfinServer, parentId: String): Result<List<JellyfinItem>> = runCatching { query(server, "/Artists/AlbumArtists", mapOf("ParentId" to parentId, "UserId" to server.userId, "Fields" to fields())).items }
    suspend fun getRecentlyPlayedAlbums(server: JellyfinServer, parentId: String, limit: Int): Result<List<JellyfinItem>> = runCatching { query(server, "/Users/${server.userId}/Items", mapOf("ParentId" to parentId, "IncludeItemTypes" to "MusicAlbum", "Recursive" to "true", "Filters" to "IsPlayed", "SortBy" to "DatePlayed", "SortOrder" to "Descending", "Limit" to limit.toString(), "Fields" to fields())).items }
    suspend fun getArtistAlbums(server: JellyfinServer, artistId: String): Result<List<JellyfinItem>> = runCatching { query(server, "/Users/${server.userId}/Items", mapOf("ArtistIds" to artistId, "IncludeItemTypes" to "MusicAlbum", "Recursive" to "true", "SortBy" to "ProductionYear,SortName", "Fields" to fields())).items }
}
