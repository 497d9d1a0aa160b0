/*
 * Sends the request to a Navidrome server and reports only whether it succeeded. invoke makes a
 * fresh copy through create and runs its invokeSuspend with a Unit success; at label 0 that builds
 * the query from the ids that are present, sets label to 1 and calls executeGet. A suspension
 * returns COROUTINE_SUSPENDED, and the later resume at label 1 takes the reply from the resumed
 * value. The outcome is a Result<Unit> whose failure, if any, comes from the request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.torrivex.app.data.navidrome

import com.torrivex.app.domain.navidrome.NavidromeServer

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** Star (classId 0) or unstar (any other classId) request for a song, album or artist. */
class NavidromeClientStarItemLambda(
    val id: String?,
    val albumId: String?,
    val artistId: String?,
    val client: NavidromeClient,
    val server: NavidromeServer,
    completion: Continuation<Any?>?,
    private val classId: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Step of the state machine: 0 before the request, 1 after executeGet has been called; any
     * other value makes invokeSuspend throw.
     */
    var label = 0

    /**
     * Copies the ids, client and server onto a new instance for the given completion; any classId
     * other than 0 becomes 1, which still selects unstar.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (classId) {
            0 -> {
                NavidromeClientStarItemLambda(id, albumId, artistId, client, server, continuation, 0)
            }

            else -> {
                NavidromeClientStarItemLambda(id, albumId, artistId, client, server, continuation, 1)
            }
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        val scope = p1
        val continuation = p2
        // Starting value for step 0, where getOrThrow just drops it.
        val res = Result.success(Unit)
        return when (classId) {
            0 -> {
                (create(scope, continuation) as NavidromeClientStarItemLambda).invokeSuspend(res)
            }

            else -> {
                (create(scope, continuation) as NavidromeClientStarItemLambda).invokeSuspend(res)
            }
        }
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (classId) {
            0 -> {
                val response = when (label) {
                    0 -> {
                        o.getOrThrow()
                        // Only ids that are non-null and not blank become parameters: id "s1",
                        // albumId "" and artistId null give just id=s1. With all three blank the
                        // map is empty and the request is still sent without any id.
                        val data = buildMap {
                            if (id != null && id.isNotBlank()) {
                                put("id", id)
                            }
                            if (albumId != null && albumId.isNotBlank()) {
                                put("albumId", albumId)
                            }
                            if (artistId != null && artistId.isNotBlank()) {
                                put("artistId", artistId)
                            }
                        }
                        val starUrl = NavidromeClient.buildSubsonicUrl(
                            server,
                            "star.view",
                            data,
                        )
                        // Set before the call so that a resume after suspension goes to step 1
                        // instead of sending the request again.
                        label = 1
                        val value = client.executeGet_gIAlu_s(starUrl, this)
                        if (value === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        // Without suspending, executeGet hands back the unboxed result
                        Result<JsonObject>(value)
                    }

                    1 -> {
                        // On resume, o holds the Result<JsonObject> of executeGet as its value;
                        // getOrThrow rethrows a failed resume.
                        o.getOrThrow() as Result<JsonObject>
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine",
                    )
                }
                // Only success or failure matters; the response body is dropped
                return response.map { }
            }

            else -> {
                // Same steps as the star branch, sending unstar.view instead.
                val response = when (label) {
                    0 -> {
                        o.getOrThrow()
                        val data2 = buildMap {
                            if (id != null && id.isNotBlank()) {
                                put("id", id)
                            }
                            if (albumId != null && albumId.isNotBlank()) {
                                put("albumId", albumId)
                            }
                            if (artistId != null && artistId.isNotBlank()) {
                                put("artistId", artistId)
                            }
                        }
                        val unstarUrl = NavidromeClient.buildSubsonicUrl(
                            server,
                            "unstar.view",
                            data2,
                        )
                        label = 1
                        val value = client.executeGet_gIAlu_s(unstarUrl, this)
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
                return response.map { }
            }
        }
    }
}
