/*
 * Holds three separate suspend helpers: a sleep-timer countdown that publishes remaining seconds
 * and then pauses playback, a fetch of one TV season's episode list returned as a Result, and a
 * playlist reorder that updates the shown list and then saves the new order.
 */
package com.torrivex.app.ui.player

import android.util.Log
import com.torrivex.app.R
import com.torrivex.app.repository.wyzie.WyzieEpisodeInfo
import com.torrivex.app.repository.wyzie.WyzieSearchRepository
import com.torrivex.app.repository.wyzie.WyzieSeasonDetails
import com.torrivex.app.ui.browser.playlist.PlaylistDetailViewModel
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import okhttp3.Request

/**
 * The loop runs from seconds down to 0 inclusive, so seconds = 3 publishes 3, 2, 1, 0 and waits
 * about four seconds. Cancelling during delay ends it without pausing.
 */
internal suspend fun sleepTimerCountdown(model: com.torrivex.app.ui.player.PlayerViewModel, seconds: Int) {
    var secondsLeft = seconds
    while (secondsLeft >= 0) {
        model._remainingTime.value = secondsLeft
        delay(1000)
        secondsLeft--
    }
    PlaybackSession.setPropertyBoolean("pause", true)
    model.showToast(model.getAppContext().getString(R.string.toast_sleep_timer_ended))
}

suspend fun fetchSeasonEpisodes(
    repository: WyzieSearchRepository,
    tmdbId: Int,
    season: Int
): Result<List<WyzieEpisodeInfo>> {
    return try {
        val apiKey = repository.preferences.wyzieApiKey.get().trim()
        val url = buildString {
            // Trimming trailing slashes keeps a base ending in "/" from producing a double slash
            // before "api".
            append(repository.preferences.wyzieBaseUrl.get().trimEnd('/') + "/api/tmdb/tv/$tmdbId/$season")
            // A blank key adds no query string at all.
            if (apiKey.isNotBlank()) append("?key=${java.net.URLEncoder.encode(apiKey, "UTF-8")}")
        }
        val request = Request.Builder().url(url).build()

        repository.client.newCall(request).await().use { response ->
            if (!response.isSuccessful) throw IOException("Failed to get season episodes: ${response.code}")
            val bodyString = response.body.string()

            // Parse episode list from season details
            val seasonDetails = repository.json.decodeFromString<WyzieSeasonDetails>(bodyString)
            Result.success(seasonDetails.episodes)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it is not turned into a failure Result.
        throw e
    } catch (e: Exception) {
        Log.e("WyzieSearchRepository", "Failed to get season episodes", e)
        // Non-2xx codes, network errors and decode errors all end up here as a failure.
        Result.failure(e)
    }
}

suspend fun PlaylistDetailViewModel.moveItem(fromIndex: Int, toIndex: Int) {
    val currentList = _videoItems.value.toMutableList()
    // An out-of-range index does nothing and does not reach the repository.
    if (fromIndex !in currentList.indices || toIndex !in currentList.indices) return

    val movedItem = currentList.removeAt(fromIndex)
    // Insertion happens on the shortened list: moving 0 to 2 in [A,B,C] gives [B,C] then [B,C,A].
    currentList.add(toIndex, movedItem)

    // The shown list changes before the save call runs.
    _videoItems.value = currentList

    val reorderedIds = currentList.map { it.playlistItem.id }
    playlistRepository.reorderPlaylistItems(playlistId, reorderedIds)
}
