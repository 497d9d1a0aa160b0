/*
 * Serves an in-memory Seerr API on a free loopback port, started from init. serve strips the
 * /api/v1/ prefix, parses any POST body into postData, and walks an ordered when over path and
 * method. Each branch builds JSON from titles, unlisted and requests as they stand at that moment,
 * and a null result becomes a 404 JSON message. The media status every view reports is derived
 * from a title's available flag and its requests.
 */
package com.torrivex.app.network

import fi.iki.elonen.NanoHTTPD
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * A Seerr server on loopback for the tests: a small catalogue of films and series (cast, seasons,
 * release dates) and the requests it is given. A new request starts pending; approve and decline
 * change its status; delete removes it; lists and details are built from what it holds at the time of the call.
 */
class FakeSeerrServer(private val apiKey: String, private val today: String = "2026-01-01") : NanoHTTPD("127.0.0.1", 0) {
    /**
     * date is an ISO day string compared to today as text, which orders correctly for that fixed
     * format. seasons is the count the details list.
     */
    class Title(val id: Int, val type: String, val name: String, val date: String, val available: Boolean = false, val seasons: Int = 0, val cast: List<String> = emptyList())
    /**
     * status starts at 1 and becomes 2 on approve or 3 on any other action.
     */
    class Request(val id: Int, val title: Title, var status: Int, val seasons: List<Int>)

    val titles = mutableListOf(
        Title(11, "movie", "Night Train", "2020-01-01", available = true, cast = listOf("Ann Lee")),
        Title(12, "movie", "Moon Harbor", "2099-05-01"),
        Title(21, "tv", "Glass Coast", "2019-03-01", seasons = 2, cast = listOf("Bo Kim", "Cy Ray")),
        Title(22, "tv", "Far Fields", "2099-02-01", seasons = 1),
    )
    val requests = mutableListOf<Request>()
    /** Titles only their details name: no list or search holds them. */
    val unlisted = mutableListOf<Title>()
    /**
     * listeningPort is only known after start, which init calls.
     */
    val url get() = "http://127.0.0.1:$listeningPort"

    init {
        // Daemon threads, so a server left running does not keep the test JVM alive.
        start(SOCKET_READ_TIMEOUT, true)
    }

    /**
     * Films carry title and releaseDate, and series carry name and firstAirDate.
     */
    private fun item(t: Title) = buildJsonObject {
        put("id", t.id); put("mediaType", t.type); put(if (t.type == "tv") "name" else "title", t.name)
        put(if (t.type == "tv") "firstAirDate" else "releaseDate", t.date); put("mediaInfo", media(t)); put("posterPath", "/p${t.id}.jpg")
    }

    private fun media(t: Title) = buildJsonObject {
        val requested = requests.filter { it.title == t }
        put("id", t.id + 1000); put("tmdbId", t.id); put("mediaType", t.type)
        // An available title gives 5. Otherwise an approved request gives 3, no request gives 1,
        // and pending or declined ones only give 2. Moon Harbor with one pending request reports
        // 2, and after approval 3.
        put("status", if (t.available) 5 else if (requested.any { it.status == 2 }) 3 else if (requested.isEmpty()) 1 else 2)
    }

    private fun request(r: Request) = buildJsonObject {
        put("id", r.id); put("status", r.status); put("media", media(r.title))
        put("requestedBy", buildJsonObject { put("id", 1); put("displayName", "Ann") })
        put("createdAt", "2026-01-0${r.id}T00:00:00Z"); put("updatedAt", "2026-01-0${r.id}T00:00:00Z")
        // Each requested season echoes the request's own status.
        put("seasons", buildJsonArray { r.seasons.forEach { n -> add(buildJsonObject { put("id", n); put("seasonNumber", n); put("status", r.status) }) } })
    }

    /**
     * Always one page holding every match.
     */
    private fun page(items: List<JsonElement>) = buildJsonObject { put("page", 1); put("totalPages", 1); put("totalResults", items.size); put("results", JsonArray(items)) }

    private fun details(t: Title) = buildJsonObject {
        put("id", t.id); put(if (t.type == "tv") "name" else "title", t.name)
        // The media object is extended with this title's requests, so details show the current
        // request state.
        put("mediaInfo", JsonObject(media(t) + ("requests" to JsonArray(requests.filter { it.title == t }.map(::request)))))
        put("credits", buildJsonObject { put("cast", buildJsonArray { t.cast.forEachIndexed { i, n -> add(buildJsonObject { put("id", i + 1); put("name", n) }) } }) })
        // Seasons run from 1 to the count, and a count of 0 gives an empty list.
        if (t.type == "tv") put("seasons", buildJsonArray { (1..t.seasons).forEach { n -> add(buildJsonObject { put("id", n); put("seasonNumber", n); put("name", "Season $n") }) } })
    }

    override fun serve(session: IHTTPSession): Response {
        val posted = HashMap<String, String>()
        // NanoHTTPD puts the raw POST body under the postData key.
        if (session.method == Method.POST) session.parseBody(posted)
        val path = session.uri.removePrefix("/api/v1/")
        val parts = path.split('/')
        // Text comparison against today; in the catalogue only Moon Harbor and Far Fields qualify.
        val upcoming = { type: String -> titles.filter { it.type == type && it.date > today }.map(::item) }
        val body: JsonElement? = when {
            path == "status" -> buildJsonObject { put("version", "1.0") }
            // Any other or missing key gives null and therefore 404.
            path == "auth/me" -> if (session.headers["x-api-key"] == apiKey) buildJsonObject { put("id", 1); put("displayName", "Ann"); put("permissions", 2) } else null
            // A missing body parses as an empty object, which fails the credential check and
            // yields 404.
            path == "auth/local" -> Json.parseToJsonElement(posted["postData"] ?: "{}").jsonObject.takeIf { it["email"]?.jsonPrimitive?.content == "ann" && it["password"]?.jsonPrimitive?.content == "pw" }
                ?.let { buildJsonObject { put("id", 1); put("displayName", "Ann") } }
            path == "discover/trending" -> page(titles.map(::item))
            path == "discover/movies" -> page(titles.filter { it.type == "movie" }.map(::item))
            path == "discover/tv" -> page(titles.filter { it.type == "tv" }.map(::item))
            path == "discover/movies/upcoming" -> page(upcoming("movie"))
            path == "discover/tv/upcoming" -> page(upcoming("tv"))
            path == "media" -> buildJsonObject { put("results", JsonArray(titles.filter { it.available }.map(::media))) }
            // Without a query parameter the empty string matches every title.
            path == "search" -> page(titles.filter { it.name.contains(session.parms["query"].orEmpty(), ignoreCase = true) }.map(::item))
            // Detail lookup also searches unlisted, unlike lists and search, and both type and id
            // must match.
            parts.size == 2 && parts[0] in setOf("movie", "tv") -> (titles + unlisted).firstOrNull { it.type == parts[0] && it.id.toString() == parts[1] }?.let(::details)
            // An unknown id gives 404, and a removed request answers with an empty object.
            parts.size == 2 && parts[0] == "request" && session.method == Method.DELETE ->
                requests.firstOrNull { it.id.toString() == parts[1] }?.also { requests -= it }?.let { buildJsonObject { } }
            // Newest first, since requests are appended.
            path == "request" && session.method == Method.GET -> buildJsonObject { put("results", JsonArray(requests.reversed().map(::request))) }
            // Any method other than GET on request lands here and is treated as a new request.
            path == "request" -> {
                val sent = Json.parseToJsonElement(posted["postData"] ?: "{}").jsonObject
                // Only listed titles can be requested, and both id and mediaType must match or the
                // answer is 404.
                titles.firstOrNull { it.id == sent["mediaId"]?.jsonPrimitive?.int && it.type == sent["mediaType"]?.jsonPrimitive?.content }?.let { t ->
                    val seasons = sent["seasons"]?.jsonArray?.map { it.jsonPrimitive.int }.orEmpty()
                    // New ids are the list size plus one, and every new request starts pending.
                    request(Request(requests.size + 1, t, 1, seasons).also { requests += it })
                }
            }
            // Any action word other than approve declines the request.
            parts.size == 3 && parts[0] == "request" && session.method == Method.POST ->
                requests.firstOrNull { it.id.toString() == parts[1] }?.also { it.status = if (parts[2] == "approve") 2 else 3 }?.let(::request)
            else -> null
        }
        return if (body == null) newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", """{"message":"Not found"}""")
        else newFixedLengthResponse(Response.Status.OK, "application/json", body.toString())
    }
}
