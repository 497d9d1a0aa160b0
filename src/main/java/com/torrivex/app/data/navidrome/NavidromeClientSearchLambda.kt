/*
 * Runs one Subsonic GET request against a Navidrome server and turns the JSON reply into a search
 * result, album, artist, playlist or song, with classId choosing the endpoint and the parsing. A
 * call goes through invoke, which uses create to make a fresh copy with the same arguments and
 * starts its invokeSuspend with a Unit success. invokeSuspend is a two-step state machine on
 * label: step 0 builds the URL with NavidromeClient.buildSubsonicUrl and calls executeGet, and
 * step 1 picks up the reply after a suspension. The reply is a Result, so a failed request comes
 * back as a failure and only a successful body is parsed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.torrivex.app.data.navidrome

import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Shared body of the Subsonic lookups: 0 = search, 1 = album, 2 = artist, 3 = playlist, else = song.
 * [query] holds the search text for the search and the item id for the others.
 */
class NavidromeClientSearchLambda(
    private val classId: Int,
    val client: NavidromeClient,
    val server: NavidromeServer,
    val query: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Step of the state machine: 0 before the request is sent, 1 once executeGet has been called;
     * any other value makes invokeSuspend throw.
     */
    var label = 0

    /**
     * Returns a new instance bound to the given completion with the same client, server and query;
     * the scope passed as value is not kept. Any classId other than 0 to 3 becomes 4, which
     * invokeSuspend still treats as the song lookup through its else branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (classId) {
            0 -> {
                NavidromeClientSearchLambda(0, client, server, query, continuation)
            }

            1 -> {
                NavidromeClientSearchLambda(1, client, server, query, continuation)
            }

            2 -> {
                NavidromeClientSearchLambda(2, client, server, query, continuation)
            }

            3 -> {
                NavidromeClientSearchLambda(3, client, server, query, continuation)
            }

            else -> {
                NavidromeClientSearchLambda(4, client, server, query, continuation)
            }
        }
    }

    /**
     * Runs a fresh copy rather than this instance, so its label starts at 0 and the first
     * invokeSuspend builds and sends the request. Every branch does the same, and the return is
     * either COROUTINE_SUSPENDED or the finished Result.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        val scope = p1
        val continuation = p2
        return when (classId) {
            0 -> {
                (create(scope, continuation) as NavidromeClientSearchLambda).invokeSuspend(Result.success(Unit))
            }

            1 -> {
                (create(scope, continuation) as NavidromeClientSearchLambda).invokeSuspend(Result.success(Unit))
            }

            2 -> {
                (create(scope, continuation) as NavidromeClientSearchLambda).invokeSuspend(Result.success(Unit))
            }

            3 -> {
                (create(scope, continuation) as NavidromeClientSearchLambda).invokeSuspend(Result.success(Unit))
            }

            else -> {
                (create(scope, continuation) as NavidromeClientSearchLambda).invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        // Fallback for a missing key: the parse functions then get an empty JsonObject instead of
        // the call failing, so they decide what an empty item looks like.
        val emptyContent = emptyMap<String, JsonElement>()
        val coroutineSuspended = COROUTINE_SUSPENDED
        // Every branch follows the same two steps and differs only in the endpoint and in how the
        // body is parsed.
        when (classId) {
            0 -> {
                val response = when (label) {
                    0 -> {
                        // Rethrows a failure given at start; on a normal start the value is Unit
                        // and is dropped.
                        o.getOrThrow()
                        // For query "blue" the URL carries query=blue, artistCount=20,
                        // albumCount=20 and songCount=50, the most artists, albums and songs the
                        // search asks for.
                        val searchUrl = NavidromeClient.buildSubsonicUrl(
                            server,
                            "search3.view",
                            mapOf(
                                Pair(
                                    "query",
                                    query,
                                ),
                                Pair(
                                    "artistCount",
                                    "20",
                                ),
                                Pair(
                                    "albumCount",
                                    "20",
                                ),
                                Pair(
                                    "songCount",
                                    "50",
                                ),
                            ),
                        )
                        // Set before the call, because if executeGet suspends it later resumes
                        // this object through invokeSuspend, and label 1 then routes to reading
                        // the reply instead of sending the request again.
                        label = 1
                        val value = client.executeGet_gIAlu_s(searchUrl, this)
                        if (value === coroutineSuspended) {
                            // Passing COROUTINE_SUSPENDED up tells the caller the result will
                            // arrive later through the completion.
                            return coroutineSuspended
                        }
                        // Without suspending, executeGet hands back the unboxed result
                        Result<JsonObject>(value)
                    }

                    1 -> {
                        // On resume, o holds the Result<JsonObject> of executeGet as its value;
                        // getOrThrow rethrows if the resume itself failed, and the cast restores
                        // the type.
                        o.getOrThrow() as Result<JsonObject>
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine",
                    )
                }
                // map leaves a failed Result as it is. On success each list is filled only if its
                // key exists under searchResult3, so a reply with only songs gives empty artists
                // and albums; a key whose value is not an array of objects throws out of map
                // rather than becoming a failed Result.
                return response.map { body ->
                    val jsonObject = body["searchResult3"]?.jsonObject ?: JsonObject(emptyContent)
                    val artistElement = jsonObject["artist"]
                    val artists = if (artistElement != null) {
                        artistElement.jsonArray.map { element ->
                            NavidromeClient.parseArtist(element.jsonObject)
                        }
                    } else {
                        emptyList()
                    }
                    val albumElement = jsonObject["album"]
                    val albums = if (albumElement != null) {
                        albumElement.jsonArray.map { element ->
                            NavidromeClient.parseAlbum(element.jsonObject)
                        }
                    } else {
                        emptyList()
                    }
                    val songElement = jsonObject["song"]
                    val songs = if (songElement != null) {
                        songElement.jsonArray.map { element ->
                            NavidromeClient.parseSong(element.jsonObject)
                        }
                    } else {
                        emptyList()
                    }
                    // Each list keeps the order of the reply's array.
                    NavidromeSearchResult(artists, albums, songs)
                }
            }

            1 -> {
                val response = when (label) {
                    0 -> {
                        o.getOrThrow()
                        // The item id in query goes out as the id parameter, as in the artist,
                        // playlist and song branches.
                        val albumUrl = NavidromeClient.buildSubsonicUrl(
                            server,
                            "getAlbum.view",
                            mapOf(
                                Pair(
                                    "id",
                                    query,
                                ),
                            ),
                        )
                        label = 1
                        val value = client.executeGet_gIAlu_s(albumUrl, this)
                        if (value === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        Result<JsonObject>(value)
                    }

                    1 -> {
                        o.getOrThrow() as Result<JsonObject>
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine",
                    )
                }
                return response.map { body ->
                    val jsonObject = body["album"]?.jsonObject ?: JsonObject(emptyContent)
                    // The album's own fields come from the album object and its tracks from that
                    // object's song array; a reply without an album key yields whatever parseAlbum
                    // makes of an empty object.
                    val album: NavidromeAlbum = NavidromeClient.parseAlbum(jsonObject)
                    val songElement = jsonObject["song"]
                    val songs = if (songElement != null) {
                        songElement.jsonArray.map { element ->
                            NavidromeClient.parseSong(element.jsonObject)
                        }
                    } else {
                        emptyList()
                    }
                    // copy keeps the parsed fields and sets songs to the track list, which is
                    // empty when there is no song key.
                    album.copy(songs = songs)
                }
            }

            2 -> {
                val response = when (label) {
                    0 -> {
                        o.getOrThrow()
                        val artistUrl = NavidromeClient.buildSubsonicUrl(
                            server,
                            "getArtist.view",
                            mapOf(
                                Pair(
                                    "id",
                                    query,
                                ),
                            ),
                        )
                        label = 1
                        val value = client.executeGet_gIAlu_s(artistUrl, this)
                        if (value === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        Result<JsonObject>(value)
                    }

                    1 -> {
                        o.getOrThrow() as Result<JsonObject>
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine",
                    )
                }
                return response.map { body ->
                    val jsonObject = body["artist"]?.jsonObject ?: JsonObject(emptyContent)
                    // Same shape as the album branch: the artist comes from the artist object and
                    // its albums from that object's album array.
                    val artist: NavidromeArtist = NavidromeClient.parseArtist(jsonObject)
                    val albumElement = jsonObject["album"]
                    val albums = if (albumElement != null) {
                        albumElement.jsonArray.map { element ->
                            NavidromeClient.parseAlbum(element.jsonObject)
                        }
                    } else {
                        emptyList()
                    }
                    // copy sets albums, which stays empty when the reply lists none.
                    artist.copy(albums = albums)
                }
            }

            3 -> {
                val response = when (label) {
                    0 -> {
                        o.getOrThrow()
                        val playlistUrl = NavidromeClient.buildSubsonicUrl(
                            server,
                            "getPlaylist.view",
                            mapOf(
                                Pair(
                                    "id",
                                    query,
                                ),
                            ),
                        )
                        label = 1
                        val value = client.executeGet_gIAlu_s(playlistUrl, this)
                        if (value === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        Result<JsonObject>(value)
                    }

                    1 -> {
                        o.getOrThrow() as Result<JsonObject>
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine",
                    )
                }
                return response.map { body ->
                    val jsonObject = body["playlist"]?.jsonObject ?: JsonObject(emptyContent)
                    // Tracks of a playlist sit under entry, not under song as in the album reply.
                    val playlist: NavidromePlaylist = NavidromeClient.parsePlaylist(jsonObject)
                    val entryElement = jsonObject["entry"]
                    val songs = if (entryElement != null) {
                        entryElement.jsonArray.map { element ->
                            NavidromeClient.parseSong(element.jsonObject)
                        }
                    } else {
                        emptyList()
                    }
                    playlist.copy(songs = songs)
                }
            }

            else -> {
                val response = when (label) {
                    0 -> {
                        o.getOrThrow()
                        val songUrl = NavidromeClient.buildSubsonicUrl(
                            server,
                            "getSong.view",
                            mapOf(
                                Pair(
                                    "id",
                                    query,
                                ),
                            ),
                        )
                        label = 1
                        val value = client.executeGet_gIAlu_s(songUrl, this)
                        if (value === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        Result<JsonObject>(value)
                    }

                    1 -> {
                        o.getOrThrow() as Result<JsonObject>
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine",
                    )
                }
                // The song lookup returns a single song, not a list; with no song key parseSong
                // gets an empty object rather than the call failing.
                return response.map { body ->
                    val songElement = body["song"]
                    NavidromeClient.parseSong(
                        if (songElement != null) songElement.jsonObject else JsonObject(emptyContent),
                    )
                }
            }
        }
    }
}
