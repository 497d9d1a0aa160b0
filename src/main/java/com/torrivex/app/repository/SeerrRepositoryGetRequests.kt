/*
 * Top-level suspend helpers that share no state with each other: one loads Seerr requests into a
 * Result, one fetches Navidrome random songs, one looks up AniSkip segments for an episode, and
 * one copies fetched Seerr details into the view model's UI state. Smaller helpers run an Int
 * animation, report clamped progress, toggle visibility after a delay and await two deferred jobs.
 * The network helpers build a URL, read the response body, then decode JSON with
 * kotlinx.serialization.
 */
package com.torrivex.app.repository

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import com.torrivex.app.data.jellyfin.awaitResponse
import com.torrivex.app.data.navidrome.NavidromeClient
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.seerr.MediaType
import com.torrivex.app.domain.seerr.RequestsResponse
import com.torrivex.app.repository.ai.RealtimeSubtitleService.RealtimeProgress
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.player.VideoOpenAnimationState
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import okhttp3.Request

/**
 * Only the first page is fetched, since skip is always 0. Cancellation is rethrown so the caller's
 * coroutine still stops, and any other exception becomes Result.failure.
 */
suspend fun getRequests(repository: SeerrRepository, take: Int, sort: String) = try {
    val urlBuilder = repository.buildRequest("api/v1/request", queryParams = mutableMapOf<String, String>().apply {
        put("take", "$take")
        put("skip", "0")
        put("sort", sort)
    })
    // The body is read before the status check so that the error message can carry the server's
    // reply, and use closes the response either way.
    val responseBody = repository.httpClient.newCall(urlBuilder).awaitResponse().use { response ->
        val resBody = response.body.string()
        if (!response.isSuccessful) throw Exception("Failed to load requests (HTTP ${response.code}): $resBody")
        resBody
    }
    val parsed = repository.json.decodeFromString(RequestsResponse.serializer(), responseBody)
    // Enrichment runs on the IO dispatcher, and any exception it throws also ends up as a failure.
    Result.success(withContext(Dispatchers.IO) { repository.enrichRequests(parsed.results) })
} catch (e: CancellationException) { throw e } catch (e: Exception) {
    Result.failure(e)
}

suspend fun animateToTarget(
    animatable: Animatable<Int, AnimationVector1D>,
    target: Int,
    animationSpec: AnimationSpec<Int>,
) {
    // Suspends until the animation reaches its target or is cancelled.
    animatable.animateTo(target, animationSpec)
}

suspend fun getRandomSongs(client: NavidromeClient, server: NavidromeServer, size: Int) =
    client.executeGet(
        NavidromeClient.buildSubsonicUrl(server, "getRandomSongs.view", mapOf("size" to size.toString()))
    ).map { root ->
        // A missing "randomSongs" or "song" node means there is nothing to return
        val songs = root["randomSongs"]?.jsonObject?.get("song")?.jsonArray ?: emptyList()
        songs.map { NavidromeClient.parseSong(it.jsonObject) }
    }

/**
 * Runs on IO because execute() blocks, and failures are logged and returned inside the Result.
 */
suspend fun IntroDbRepository.fetchAniSkipSegments(malId: Int, episode: Int) = withContext(Dispatchers.IO) {
    runCatching {
        val request = Request.Builder()
            .url(
                "${preferences.aniSkipBaseUrl.get().trimEnd('/')}/v1/skip-times/$malId/$episode" +
                    "?types=op&types=ed&types=mixed-op&types=mixed-ed&types=recap&types=preview&episodeLength=0"
            )
            .header("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; rv:109.0) Gecko/20100101 Firefox/109.0")
            .header("Accept", "application/json")
            .get()
            .build()
        val segments = client.newCall(request).execute().use { response ->
            if (response.code == 404) return@use emptyList()
            check(response.isSuccessful) { "AniSkip request failed with HTTP ${response.code}" }
            val body = response.body.string()
            if (body.isBlank()) return@use emptyList()
            val parsed = json.decodeFromString(AniSkipLookupResponse.serializer(), body)
            if (!parsed.found) return@use emptyList()
            parsed.results.mapNotNull { result ->
                val interval = result.interval ?: return@mapNotNull null
                val start = interval.startTime
                val end = interval.endTime
                // An interval with neither a start nor an end time has no position, so it is
                // skipped.
                if (start == null && end == null) return@mapNotNull null
                val rawType = result.skipType
                // A null skip type becomes an empty string, which matches no branch, so the type
                // falls back to "intro". For example, "mixed-ed" becomes "ending" and "Recap"
                // becomes "recap".
                val normalized = rawType?.lowercase(Locale.ROOT) ?: ""
                // Map AniSkip's skip types onto the segment types used by the player;
                // "op" is checked first because "mixed-op" also contains "ed"
                val type = when {
                    "recap" in normalized -> "recap"
                    "preview" in normalized -> "preview"
                    "op" in normalized || "opening" in normalized -> "opening"
                    "ed" in normalized || "ending" in normalized -> "ending"
                    else -> rawType ?: "intro"
                }
                IntroDbSegment(type, start, end)
            }
        }
        // Keeps a segment if either its start side or its end side has a value.
        segments.filter { segment ->
            (segment.startSec ?: segment.start)?.coerceAtLeast(0.0) != null ||
                (segment.endSec ?: segment.end)?.coerceAtLeast(0.0) != null
        }
    }.onFailure { e ->
        Log.w("IntroDbRepository", "Failed to fetch AniSkip data for malId=$malId episode=$episode", e)
    }
}

suspend fun reportRealtimeProgress(
    onProgress: (RealtimeProgress) -> Unit,
    processed: Int,
    total: Int,
    message: String,
) {
    // Processed is capped at total, so 12 of 10 is reported as 10 of 10.
    onProgress(RealtimeProgress(processed.coerceAtMost(total), total, message))
}

suspend fun loadSelectedItemDetails(viewModel: SeerrViewModel, mediaType: MediaType, id: Int) {
    // Any media type other than TV is looked up as a movie.
    val result = if (mediaType == MediaType.TV) {
        viewModel.seerrRepository.getTvDetails(id, true)
    } else {
        viewModel.seerrRepository.getMovieDetails(id, true)
    }
    // On failure nothing is changed, so the earlier state stays.
    result.onSuccess { details ->
        viewModel._uiState.update { state ->
            val selected = state.selectedSearchItem
            // Only apply the details if the same item is still selected
            if (selected != null && selected.id == id) {
                state.copy(
                    selectedSearchItem = selected.copy(mediaInfo = details.mediaInfo),
                    selectedMediaDetails = details,
                )
            } else {
                state
            }
        }
    }
}

suspend fun awaitVideoOpenDelay(
    animationState: VideoOpenAnimationState,
    delayMillis: Int,
    visible: MutableState<Boolean>,
) {
    // While a video is still pending, the view is shown at once with no delay; otherwise it is
    // hidden after delayMillis.
    if (animationState.isWaitingForVideo) {
        visible.value = true
        return
    }
    delay(delayMillis.toLong())
    visible.value = false
}

suspend fun awaitBothSucceeded(first: Deferred<Int>, second: Deferred<*>): Boolean {
    // Both jobs are awaited in order, and an exception from either propagates. The result of the
    // second job is discarded, so only an exit code of 0 from the first gives true.
    val code = first.await()
    second.await()
    return code == 0
}
