/*
 * Runs one suspendable block that creates a media request, with classId choosing between two
 * bodies over the same fields. With classId 0 it serializes a CreateRequestBody and POSTs it to
 * api/v1/request through the repository on the IO dispatcher. After a successful POST it clears
 * that media's cache. With classId 1 it marks the view model as requesting and calls
 * SeerrRepository.createRequest. It then folds the returned request into the UI state and ends by
 * refreshing the detail and the dashboard. label records the step to resume at.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.repository

import com.torrivex.app.domain.seerr.CreateRequestBody
import com.torrivex.app.domain.seerr.JellyseerrRequest
import com.torrivex.app.domain.seerr.MediaInfoSeason
import com.torrivex.app.domain.seerr.MediaType
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel

import kotlin.Result

import kotlinx.coroutines.flow.update

/**
 * Implements Function2 over a CoroutineScope and a continuation, matching the arity 2 that both
 * constructors pass to SuspendLambda.
 */
class CreateRequestLambda : kotlin.coroutines.jvm.internal.SuspendLambda, kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Any>, Any?> {
    /**
     * Resume point: 0 at start, 1 after the send or createRequest, and 2 after refreshAndReload
     * (view-model side only).
     */
    var label: Int = 0
    /**
     * 0 is set by the repository constructor and 1 by the view-model one. Any value other than 0
     * takes the view-model path in create and invokeSuspend.
     */
    val classId: Int
    /**
     * Cast back to the repository or the view model according to classId, so the two must agree.
     */
    val outer: Any
    val mediaType: MediaType
    val mediaId: Int
    /**
     * Season numbers or null. On the repository side each becomes a JSON number. On the view-model
     * side each listed season's status is set to 3.
     */
    val seasons: List<Int>?
    val is4k: Boolean
    val serverId: Int?
    val profileId: Int?
    val rootFolder: String?

    /** Repository side: sends the request to the server. */
    constructor(mediaType: MediaType, mediaId: Int, seasons: List<Int>?, is4k: Boolean, serverId: Int?, profileId: Int?, rootFolder: String?, repository: SeerrRepository, completion: kotlin.coroutines.Continuation<Any?>?) : super(2, completion) {
        this.classId = 0
        this.mediaType = mediaType
        this.mediaId = mediaId
        this.seasons = seasons
        this.is4k = is4k
        this.serverId = serverId
        this.profileId = profileId
        this.rootFolder = rootFolder
        this.outer = repository
    }

    /** View-model side: submits the request and updates the UI state. */
    constructor(model: SeerrViewModel, mediaId: Int, mediaType: MediaType, seasons: List<Int>?, is4k: Boolean, serverId: Int?, profileId: Int?, rootFolder: String?, completion: kotlin.coroutines.Continuation<Any?>?) : super(2, completion) {
        // Unlike the repository constructor, this one takes mediaId before mediaType, and create
        // has to match each order.
        this.classId = 1
        this.outer = model
        this.mediaId = mediaId
        this.mediaType = mediaType
        this.seasons = seasons
        this.is4k = is4k
        this.serverId = serverId
        this.profileId = profileId
        this.rootFolder = rootFolder
    }

    /**
     * Builds a fresh instance with the same fields and classId, bound to the given completion.
     * value is ignored, so the scope from invoke is not kept.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return when (classId) {
            0 -> CreateRequestLambda(mediaType, mediaId, seasons, is4k, serverId, profileId, rootFolder, outer as SeerrRepository, completion as kotlin.coroutines.Continuation<Any?>)
            else -> CreateRequestLambda(outer as SeerrViewModel, mediaId, mediaType, seasons, is4k, serverId, profileId, rootFolder, completion as kotlin.coroutines.Continuation<Any?>)
        }
    }

    /**
     * Starts a new copy from create at label 0 with a successful Unit, and leaves this instance's
     * own label untouched.
     */
    override fun invoke(p1: kotlinx.coroutines.CoroutineScope, p2: kotlin.coroutines.Continuation<Any>): Any? {
        return (create(p1, p2) as CreateRequestLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * A step that suspends returns COROUTINE_SUSPENDED, and the later resume arrives here with
     * that step's result in value. A label with no case ends in IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(value: Result<Any?>): Any {
        when (classId) {
            0 -> {
                val repository = outer as SeerrRepository
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        // A null seasons stays null in the body instead of becoming an empty
                        // array. For example, [1, 3] is sent as the numbers 1 and 3.
                        val body = CreateRequestBody(
                            mediaType = mediaType.value,
                            mediaId = mediaId,
                            seasons = seasons?.map { kotlinx.serialization.json.JsonPrimitive(it) },
                            is4k = is4k,
                            serverId = serverId,
                            profileId = profileId,
                            rootFolder = rootFolder
                        )
                        val url = "api/v1/request"
                        val jsonStr = repository.json.encodeToString(CreateRequestBody.serializer(), body)
                        val request = repository.buildRequest(url, "POST", jsonStr)
                        // label is set before the call so that a suspended send resumes in case 1.
                        label = 1
                        val send: suspend () -> Result<JellyseerrRequest> = { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { repository.execute(request, JellyseerrRequest.serializer()) } }
                        // Invokes the suspend lambda directly with this object as its
                        // continuation, so a suspended send resumes here.
                        val result = (send as Function1<kotlin.coroutines.Continuation<Any?>, Any?>)(this)
                        if (result === kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
                        val res = result as Result<*>
                        // A failed Result is returned as it is and the cache is left alone.
                        if (res.isFailure) return res
                        repository.clearCacheForMedia(mediaId, mediaType.value)
                        return res
                    }
                    // value wraps the Result from send, and it is checked the same way as on the
                    // direct path.
                    1 -> {
                        val res = value.getOrThrow() as Result<*>
                        if (res.isFailure) return res
                        repository.clearCacheForMedia(mediaId, mediaType.value)
                        return res
                    }
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            else -> {
                val model = outer as SeerrViewModel
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        // isRequesting goes true before the call and is reset to false on both
                        // outcomes below.
                        model._uiState.update { it.copy(isRequesting = true) }
                        label = 1
                        // With label already 1, a suspension here resumes in case 1 with the same
                        // handling.
                        val result = (SeerrRepository::createRequest as Function9<SeerrRepository, Int, MediaType, List<Int>?, Boolean, Int?, Int?, String?, kotlin.coroutines.Continuation<Any?>, Any?>)(model.seerrRepository, mediaId, mediaType, seasons, is4k, serverId, profileId, rootFolder, this)
                        if (result === kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
                        val res = result as Result<*>
                        val e = res.exceptionOrNull()
                        if (e != null) {
                            // On failure the coroutine ends with Unit and the refresh step is
                            // skipped.
                            model._uiState.update { it.copy(isRequesting = false, message = "Failed: ${e.message}") }
                            return kotlin.Unit
                        }
                        val request = res.getOrNull() as JellyseerrRequest
                        val media = request.media
                        val status = media.status
                        // Keep a known media status, otherwise derive it from the new request's status
                        val newStatus = if (status != null && status != 1) status else if (request.status == 1) 2 else 3
                        val requests = listOf(request) + (media.requests ?: emptyList())
                        val requestedSeasons = seasons
                        // With media seasons 1, 2 and 3 and a request for [2], season 2 becomes
                        // status 3 and keeps its id. If the media has no seasons, an entry with a
                        // null id is made for each requested season. If both are null, seasons
                        // stays null.
                        val updatedSeasons = media.seasons?.map { season ->
                            if (requestedSeasons != null && season.seasonNumber in requestedSeasons) MediaInfoSeason(season.id, season.seasonNumber, 3) else season
                        } ?: requestedSeasons?.map { MediaInfoSeason(null, it, 3) }
                        val updatedMediaInfo = media.copy(status = newStatus, seasons = updatedSeasons, requests = requests)
                        // Any active request with the same id is dropped before the new one is put
                        // first, so an id is never listed twice. The detail and the search item
                        // are updated only when they are set.
                        model._uiState.update { state ->
                            state.copy(
                                isRequesting = false,
                                activeRequests = listOf(request) + state.activeRequests.filter { it.id != request.id },
                                selectedMediaDetails = state.selectedMediaDetails?.copy(mediaInfo = updatedMediaInfo) ?: state.selectedMediaDetails,
                                selectedSearchItem = state.selectedSearchItem?.copy(mediaInfo = updatedMediaInfo) ?: state.selectedSearchItem,
                                message = "Request submitted successfully"
                            )
                        }
                        // label 2 is set before the refresh, so resuming from it goes straight to
                        // case 2.
                        label = 2
                        // The refresh lambda's result, or COROUTINE_SUSPENDED, becomes this
                        // coroutine's return value.
                        return (refreshAndReload(model) as Function1<kotlin.coroutines.Continuation<Any?>, Any>)(this)
                    }
                    1 -> {
                        val res = value.getOrThrow() as Result<*>
                        val e = res.exceptionOrNull()
                        if (e != null) {
                            model._uiState.update { it.copy(isRequesting = false, message = "Failed: ${e.message}") }
                            return kotlin.Unit
                        }
                        val request = res.getOrNull() as JellyseerrRequest
                        val media = request.media
                        val status = media.status
                        // Keep a known media status, otherwise derive it from the new request's status
                        val newStatus = if (status != null && status != 1) status else if (request.status == 1) 2 else 3
                        val requests = listOf(request) + (media.requests ?: emptyList())
                        val requestedSeasons = seasons
                        val updatedSeasons = media.seasons?.map { season ->
                            if (requestedSeasons != null && season.seasonNumber in requestedSeasons) MediaInfoSeason(season.id, season.seasonNumber, 3) else season
                        } ?: requestedSeasons?.map { MediaInfoSeason(null, it, 3) }
                        val updatedMediaInfo = media.copy(status = newStatus, seasons = updatedSeasons, requests = requests)
                        model._uiState.update { state ->
                            state.copy(
                                isRequesting = false,
                                activeRequests = listOf(request) + state.activeRequests.filter { it.id != request.id },
                                selectedMediaDetails = state.selectedMediaDetails?.copy(mediaInfo = updatedMediaInfo) ?: state.selectedMediaDetails,
                                selectedSearchItem = state.selectedSearchItem?.copy(mediaInfo = updatedMediaInfo) ?: state.selectedSearchItem,
                                message = "Request submitted successfully"
                            )
                        }
                        label = 2
                        return (refreshAndReload(model) as Function1<kotlin.coroutines.Continuation<Any?>, Any>)(this)
                    }
                    // Rethrows a failed refresh. Otherwise it ends with the refresh's value, or
                    // Unit if that value is null.
                    2 -> return value.getOrThrow() ?: kotlin.Unit
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    /** After a request: the open sheet's title reloaded from the server, then the dashboard. */
    private fun refreshAndReload(model: SeerrViewModel): suspend () -> Unit = { model.refreshDetailSilently(mediaId, mediaType); model.loadDashboard() }
}
