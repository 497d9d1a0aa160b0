/*
 * FakeApiServer is a NanoHTTPD server on loopback that answers fixed routes, Jellyfin item and
 * item-query requests from held items, and favourite and played calls that update its sets.
 * JellyfinStartTest and LocalJellyfin use it as well. MediaServersTest drives JellyfinClient,
 * XtreamClient and SeerrRepository directly over one OkHttpClient. It checks what they parse, and
 * uses the recorded sessions to check the parameters and headers they send.
 */
package com.torrivex.app.network

import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.data.network.XtreamClient
import com.torrivex.app.repository.SeerrRepository
import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A media server on 127.0.0.1 that answers each path from [routes], and a Jellyfin item request from the
 * [items] it holds with the favourite flag it stores (POST/DELETE on FavoriteItems); it records what it was asked.
 */
internal class FakeApiServer(private val routes: Map<String, String>, private val items: Map<String, JsonObject> = emptyMap()) : NanoHTTPD("127.0.0.1", 0) {
    /**
     * NanoHTTPD serves on its own threads while tests read this list, so it is a copy-on-write
     * list.
     */
    val seen = java.util.concurrent.CopyOnWriteArrayList<IHTTPSession>()
    /**
     * Favourite item ids, updated from serving threads.
     */
    val favourites: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    /**
     * Played item ids, updated the same way.
     */
    val played: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    /**
     * listeningPort is the port bound at start, since the server asks for port 0.
     */
    val url get() = "http://127.0.0.1:$listeningPort"

    /**
     * The server starts as soon as it is constructed.
     */
    init {
        // The socket read timeout is NanoHTTPD's own. true makes the serving threads daemons.
        start(SOCKET_READ_TIMEOUT, true)
    }

    /**
     * Answers in a fixed order of precedence, set out at the body line below.
     */
    override fun serve(session: IHTTPSession): Response {
        // Parsing the body on POST consumes it and adds any form fields to the parameters before
        // the session is recorded.
        if (session.method == Method.POST) session.parseBody(HashMap())
        // Each request is recorded, whatever answer it then gets.
        seen += session
        // DELETE removes the id. Every other method, POST included, adds it.
        Regex("/Users/[^/]+/FavoriteItems/([^/]+)").matchEntire(session.uri)?.let { match ->
            val id = match.groupValues[1]
            if (session.method == Method.DELETE) favourites -= id else favourites += id
        }
        // Same rule as favourites, applied to the played set.
        Regex("/Users/[^/]+/PlayedItems/([^/]+)").matchEntire(session.uri)?.let { match ->
            if (session.method == Method.DELETE) played -= match.groupValues[1] else played += match.groupValues[1]
        }
        // Merges the item's own UserData with IsFavorite and Played from the sets. For example,
        // after a POST on FavoriteItems/m1, a GET on /Users/u1/Items/m1 returns IsFavorite true
        // and Played false. An unknown id gives null.
        val item = Regex("/Users/[^/]+/Items/([^/]+)").matchEntire(session.uri)?.groupValues?.get(1)?.let { id ->
            items[id]?.let { JsonObject(it + ("UserData" to JsonObject(it["UserData"]?.jsonObject.orEmpty() + ("IsFavorite" to JsonPrimitive(id in favourites)) + ("Played" to JsonPrimitive(id in played))))) }
        }
        // Precedence: an exact route, then the single item, then an item query, then {} for
        // favourite or played calls. Anything else gets 404, so a fixed route for /Users/u1/Items
        // overrides the query.
        val body = routes[session.uri] ?: item?.toString() ?: query(session) ?: if (session.uri.contains("/FavoriteItems/") || session.uri.contains("/PlayedItems/")) "{}" else null
            ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "")
        // Every answer that is found is sent as JSON.
        return newFixedLengthResponse(Response.Status.OK, "application/json", body)
    }

    /** An item query or the album artists, answered from the held items by type, parent and artist. */
    private fun query(session: IHTTPSession): String? {
        // /Artists/AlbumArtists always asks for type MusicArtist.
        val artists = session.uri == "/Artists/AlbumArtists"
        // Any other path except /Users/{id}/Items returns null.
        if (!artists && !session.uri.matches(Regex("/Users/[^/]+/Items"))) return null
        // Only the first value of a repeated parameter counts.
        fun param(name: String) = session.parameters[name]?.firstOrNull()
        // IncludeItemTypes is split on commas. Without it, any type matches.
        val types = if (artists) listOf("MusicArtist") else param("IncludeItemTypes")?.split(',')
        // A missing or non-primitive value gives null, which matches no given filter.
        fun text(item: JsonObject, key: String) = (item[key] as? JsonPrimitive)?.content
        // For example, IncludeItemTypes=MusicAlbum with ParentId=lib2 picks only the album Waters.
        val hits = items.values.filter { item ->
            (types == null || text(item, "Type") in types) && param("ParentId").let { it == null || text(item, "ParentId") == it } &&
                param("ArtistIds").let { it == null || text(item, "ArtistId") == it }
        }
        // TotalRecordCount is the number of hits. StartIndex and Limit are not applied.
        return hits.joinToString(",", "{\"Items\":[", "],\"TotalRecordCount\":${hits.size}}")
    }
}

/**
 * Runs under Robolectric, with each client built directly instead of through Koin.
 */
@RunWith(RobolectricTestRunner::class)
class MediaServersTest {
    /**
     * One client is shared by every test.
     */
    private val http = OkHttpClient()
    private val json = Json { ignoreUnknownKeys = true }
    private var server: FakeApiServer? = null

    /**
     * Records the new fake for stop().
     */
    private fun serve(routes: Map<String, String>) = FakeApiServer(routes).also { server = it }

    /**
     * Runs after each test.
     */
    @After
    fun stop() {
        // Null when a test started no fake.
        server?.stop()
    }

    @Test
    fun jellyfinLoginThenItemsCarryTheToken() = runBlocking {
        val fake = serve(mapOf(
            "/Users/AuthenticateByName" to """{"AccessToken":"tok1","User":{"Id":"u1","Name":"ann","Configuration":{"AudioLanguagePreference":"fre"}}}""",
            "/Users/u1/Items" to """{"TotalRecordCount":3,"StartIndex":0,"Items":[{"Id":"m1","Name":"Film","Type":"Movie","RunTimeTicks":1000,
                "UserData":{"Played":false,"IsFavorite":true,"PlaybackPositionTicks":250},"ImageTags":{"Primary":"p1"}}]}""",
        ))
        // The client is given the shared http client and parser.
        val client = JellyfinClient(http, json)
        val auth = client.authenticate(fake.url, "ann", "pw")
        assertEquals("tok1", auth.accessToken)
        // The audio language comes from User.Configuration.AudioLanguagePreference in the login
        // reply.
        assertEquals("fre", auth.audioLanguage)

        // The fixed route answers this path, so the query filters are not applied.
        val page = client.queryItems(fake.url, auth.accessToken, "/Users/u1/Items", mapOf("SearchTerm" to "Fi"))
        val film = page.items.single()
        assertTrue(film.isFavorite && film.isVideo())
        // Progress is position over runtime, 250 ticks of 1000, which gives 0.25.
        assertEquals(0.25f, film.progressPercent)
        // The total is taken from the reply, 3, not from the single item returned.
        assertEquals(3, page.totalRecordCount)
        // The search term reaches the server as a query parameter.
        assertEquals("Fi", fake.seen.last().parameters["SearchTerm"]?.single())
        // NanoHTTPD lowercases header names, and the header must end with the token in quotes.
        assertTrue(fake.seen.last().headers["authorization"]!!.endsWith("Token=\"tok1\""))
    }

    @Test
    fun xtreamAndSeerrSignIn() = runBlocking {
        val fake = serve(mapOf(
            "/player_api.php" to """{"user_info":{"auth":1,"status":"Active"}}""",
            "/api/v1/status" to """{"version":"2.0"}""",
            "/api/v1/auth/jellyfin" to """{"id":4,"username":"ann","permissions":2}""",
        ))
        // The account reply's user_info must count as signed in.
        assertTrue(XtreamClient(http, json).authenticate(fake.url, "ann", "pw"))
        // The password reaches the server as a query parameter.
        assertEquals("pw", fake.seen.last().parameters["password"]?.single())

        val seerr = SeerrRepository(http, json)
        // /api/v1/status is answered, so the server counts as reachable.
        assertTrue(seerr.isServerReachable(fake.url))
        // The extra path has no route, so the fake returns 404 and it counts as unreachable.
        assertFalse(seerr.isServerReachable(fake.url + "/nothing"))
        // getOrThrow fails the test if login returns a failure.
        val user = seerr.login(fake.url, "ann", "pw", isJellyfin = true).getOrThrow()
        // The login reply's user must come back as admin.
        assertTrue(user.isAdmin)
    }

    @Test
    fun anXtreamAccountReplyOverHalfAMebibyteFailsSignIn() = runBlocking {
        // 512 × 1024 characters of padding alone make the reply larger than half a mebibyte.
        val fake = serve(mapOf("/player_api.php" to """{"user_info":{"auth":1},"pad":"${"x".repeat(512 * 1024)}"}"""))
        // The failure is caught so that its message can be compared.
        val failure = runCatching { XtreamClient(http, json).authenticate(fake.url, "ann", "pw") }.exceptionOrNull()
        // The exact message must match.
        assertEquals("Xtream account response is too large", failure?.message)
    }
}
