/*
 * Suspend helpers that push one state change into the navigation back stack, a tooltip, the
 * playback service, the player activity or the player preferences. Several of them take a
 * hasNavEntries flag. syncPlaylistItems rebuilds the player's playlist from the shared
 * PlaybackSession queue and publishes it to _playlistItems. When hasNavEntries is true, it also
 * restarts a background job on the IO dispatcher that fills in missing metadata.
 */
package com.torrivex.app

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.ui.browser.MainScreen
import com.torrivex.app.ui.player.MediaPlaybackService
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem
import com.torrivex.app.ui.player.extractLocalPath
import com.torrivex.app.utils.storage.FileTypeUtils
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The MainScreen entry is pushed only when hasNavEntries is false.
 */
internal suspend fun addMainScreenToBackstack(stack: NavBackStack<NavKey>, hasNavEntries: Boolean) {
    if (!hasNavEntries) {
        stack.add(MainScreen)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun dismissTooltip(tooltipState: TooltipState, hasNavEntries: Boolean) {
    if (!hasNavEntries) {
        tooltipState.dismiss()
    }
}

/**
 * The flag is assigned before the three refresh calls, which then run in this fixed order.
 */
internal suspend fun updateServicePaused(service: MediaPlaybackService, paused: Boolean) {
    service.paused = paused
    service.updateMediaSessionPlaybackState()
    service.updateNotification()
    service.schedulePlaybackStateSave(true)
}

internal suspend fun updateActivityAmbientPresentation(activity: PlayerActivity, active: Boolean) {
    activity.setVideoAmbientPresentationActive(active)
}

internal suspend fun PlayerViewModel.syncPlaylistItems(hasNavEntries: Boolean) {
    val queueState = PlaybackSession.queue.value
    // Only an explicit, non-empty queue produces a list; otherwise newList is null and the current
    // playlist and cache stay as they are.
    val newList = if (queueState.isExplicitQueue && queueState.items.isNotEmpty()) {
        val currentPos = pos ?: 0
        val totalDur = duration ?: 0
        // For example, pos 30 with duration 120 gives 25%; a duration of zero or null gives 0.
        val progress = if (totalDur > 0) {
            (currentPos.toFloat() / totalDur.toFloat() * 100f).coerceIn(0f, 100f)
        } else {
            0f
        }

        queueState.items.mapIndexed { index, item ->
            val uri = item.originalUri.toUri()
            val title = item.title?.takeIf { it.isNotBlank() }
                ?: uri.lastPathSegment.orEmpty()
            // A content URI becomes a file URI when a local path can be extracted from it;
            // otherwise it is kept unchanged.
            val mpvUri = if (uri.scheme == "content") {
                val path = uri.extractLocalPath()
                if (path != null) File(path).toUri() else uri
            } else {
                uri
            }
            
            val realPath = uri.extractLocalPath() ?: if (uri.scheme == "file") uri.path else null
            // The entry's path is picked in this order: the extracted real path, then the mpv
            // URI's path if that file exists, then the full mpv URI string.
            val targetString = realPath
                ?: mpvUri.path?.takeIf { File(it).exists() }
                ?: mpvUri.toString()

            // Any hint from the player state, mime type, extension or URL marks the entry as audio
            val isAudioOnlyTrack = isAudioOnly.value ||
                item.mimeType?.startsWith("audio/", ignoreCase = true) == true ||
                FileTypeUtils.AUDIO_EXTENSIONS.contains(
                    targetString.substringBefore('?')
                        .substringBefore('#')
                        .substringAfterLast('.', "")
                        .lowercase(Locale.ROOT)
                ) ||
                mpvUri.toString().lowercase().contains("audio") ||
                uri.toString().lowercase().contains("audio") ||
                mpvUri.toString().lowercase().contains("stream.view") ||
                uri.toString().lowercase().contains("stream.view") ||
                mpvUri.toString().lowercase().contains("/rest/stream") ||
                uri.toString().lowercase().contains("/rest/stream") ||
                (!item.artist.isNullOrBlank() && item.durationSeconds != null)

            val isPlaying = index == queueState.currentIndex
            val cacheKey = mpvUri.toString()
            // For example, durationSeconds 125.0 is formatted from 125000 ms; null or zero seconds
            // give an empty string.
            val durationText = item.durationSeconds?.toInt()
                ?.takeIf { it > 0 }
                ?.let { formatDuration(it * 1000L) }
                .orEmpty()
            // A cached (duration, resolution) pair keyed by the mpv URI string wins over the
            // queue-derived text; the lookup runs while holding the cache's lock.
            val (duration, resolution) = synchronized(metadataCache) { metadataCache[cacheKey] }
                ?: Pair(durationText, "")

            // Only the current entry carries progress, and it is marked as finished once that
            // progress reaches 95%.
            PlaylistItem(
                mpvUri,
                title,
                item.artist.orEmpty(),
                index,
                isPlaying,
                if (isPlaying) progress else 0f,
                isPlaying && progress >= 95f,
                targetString,
                duration,
                resolution,
                isAudioOnlyTrack,
                item.artworkUri.orEmpty(),
                item.networkSource?.connectionId,
                item.networkSource?.relativePath.orEmpty()
            )
        }
    } else {
        null
    }

    if (newList != null) {
        // A change in list length clears the whole metadata cache; a list of the same length keeps
        // it.
        if (_playlistItems.value.size != newList.size) {
            metadataCache.evictAll()
        }

        _playlistItems.value = newList
        if (hasNavEntries) {
            playlistMetadataJob?.cancel()
            // The previous job is cancelled first, so only the newest list gets scanned; entries
            // that already have both duration and resolution are skipped.
            playlistMetadataJob = viewModelScope.launch(Dispatchers.IO) {
                newList.forEach { item ->
                    if (!isActive) return@forEach
                    if (item.durationText.isNullOrEmpty() || item.resolution.isNullOrEmpty()) {
                        extractNativeMetadata(item)
                    }
                }
            }
        }
    }
}

/**
 * The hasNavEntries value is stored directly as the preference value.
 */
internal suspend fun PlayerPreferences.includeSubtitlesInSnapshot(hasNavEntries: Boolean) {
    includeSubtitlesInSnapshot.set(hasNavEntries)
}
