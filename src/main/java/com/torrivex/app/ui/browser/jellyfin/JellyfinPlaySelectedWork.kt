/*
 * Resolves fresh data for the chosen Jellyfin item, saves a local resume point for videos, tells
 * the view model to play the item and then opens the player with the whole playlist. run must be
 * called from a coroutine, and the caller supplies a scope for the server-side play call. The
 * resume state is written before startPlayback is invoked.
 */
package com.torrivex.app.ui.browser.jellyfin

import android.content.Context
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.database.repository.PlaybackStateRepositoryImpl
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JellyfinPlaySelectedWork(
    private val model: JellyfinViewModel,
    private val server: JellyfinServer,
    private val firstItem: JellyfinItem,
    private val isAudio: Boolean,
    private val playable: ArrayList<JellyfinItem>,
    private val mediaIdentifier: String,
    private val streamUrl: String,
    private val context: Context,
    private val itemTitle: String,
    private val headers: Map<String, String>,
    private val posterUrl: String,
    private val backdropUrl: String,
    private val playlistUris: ArrayList<String>,
    private val playlistTitles: ArrayList<String>,
) {
    suspend fun run(scope: CoroutineScope) {
        // A failed or empty server lookup falls back to the item already in hand, so later steps
        // always have an item.
        val resolvedItem = model.jellyfinRepository.getItem(server, firstItem.id).getOrNull() ?: firstItem
        // The server's fresh position wins, then the cached one, then zero, which means starting
        // from the beginning.
        val resumeTicks = resolvedItem.playbackPositionTicks ?: firstItem.playbackPositionTicks ?: 0L
        // Jellyfin ticks are 100 ns units: 10,000,000 ticks per second
        val startSeconds = (resumeTicks / 10_000_000L).toInt()
        // Audio and items without a resume point skip the local state write.
        if (startSeconds > 0 && !isAudio) {
            // Example: 36,000,000,000 runtime ticks give 3600 s; with a start of 1800 s,
            // timeRemaining becomes 1800, and it is clamped to 0 if the start passes the runtime.
            val runTimeSeconds = (resolvedItem.runTimeTicks ?: firstItem.runTimeTicks ?: 0L) / 10_000_000L
            // Any failure here, including the cast or a database error, is swallowed, so playback
            // still starts.
            runCatching {
                val repo = model.playbackStateRepository as PlaybackStateRepositoryImpl
                val existingState = repo.getVideoDataByTitle(mediaIdentifier)
                // An existing row keeps its other settings and only gets its position updated;
                // with no row, a new entity is built with default values.
                repo.upsert(
                    existingState?.copy(
                        lastPosition = startSeconds,
                        timeRemaining = (runTimeSeconds - startSeconds).toInt().coerceAtLeast(0),
                        hasBeenWatched = false
                    ) ?: PlaybackStateEntity(
                        mediaIdentifier, startSeconds, 1.0, 0f, -1, -1, 0, 1.0, -1, 0,
                        timeRemaining = (runTimeSeconds - startSeconds).toInt().coerceAtLeast(0),
                        externalSubtitles = "", hasBeenWatched = false,
                    )
                )
            }
        }
        // Launched without waiting, so the server call runs alongside the player start.
        scope.launch { model.playItem(server, firstItem, resumeTicks) }
        // Poster URLs are built for audio playlists only, one per playable entry in the same
        // order, before switching to the main thread.
        val posterUrlsSnapshot = if (isAudio) playable.map { model.jellyfinRepository.getImageUrl(server, it) } else emptyList()
        withContext(Dispatchers.Main) {
            startPlayback(
                streamUrl = streamUrl,
                context = context,
                isAudioStream = isAudio,
                title = itemTitle,
                headers = headers,
                itemToPlay = firstItem,
                posterUrl = posterUrl,
                backdropUrl = backdropUrl,
                playlistUrls = playlistUris,
                playlistTitles = playlistTitles,
                playlistServerItems = playable,
                playlistPosterUrls = posterUrlsSnapshot
            )
        }
    }
}
