/*
 * Once a network stream has loaded, this looks for a filename in the stream's HTTP headers,
 * fetching them on the IO dispatcher. If a usable name turns up, it updates the player's fileName
 * and title. It then reads playback stats from mpv on the main thread and stores them in recently
 * played with the resolved media path. Finally it saves the URL and name as a network stream
 * entry. Each suspension point is followed by a load-generation check, so a newer load is never
 * overwritten with stale data.
 */
package com.torrivex.app.ui.player

import android.content.Intent
import android.provider.MediaStore
import android.util.Log
import com.torrivex.app.utils.history.RecentlyPlayedOps
import com.torrivex.app.utils.media.HttpUtils
import `is`.xyz.mpv.MPVLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles fetching network stream title from headers.
 */
internal suspend fun PlayerActivity.fetchNetworkStreamTitle(
    loadGeneration: Long,
    intent: Intent,
    originalFileName: String,
) {
    try {
        // If a newer load has started since this call was scheduled, nothing is done.
        if (!PlaybackSession.isCurrentGeneration(loadGeneration)) return
        val uri = extractUriFromIntent(intent) ?: return
        if (!HttpUtils.isNetworkStream(uri)) return
        if (isCurrentStreamM3U()) {
            Log.d("mpvrx", "Skipping title fetch for m3u/m3u8 stream: $uri")
            return
        }

        // Skip if a title or filename was explicitly provided in the intent
        if (intent.hasExtra("title") || intent.hasExtra("filename")) {
            Log.d("mpvrx", "Skipping title fetch because title was explicitly provided in intent")
            return
        }

        // Skip local proxy URLs
        val host = uri.host?.lowercase()
        // Only these three literal hosts count as local, matched on the lowercased host, so
        // "LOCALHOST" is also skipped.
        val isLocalProxy = host == "localhost" || host == "0.0.0.0" || host == "127.0.0.1"

        if (isLocalProxy) {
            Log.d("mpvrx", "Skipping title fetch for local proxy URL: $uri")
            return
        }

        val url = uri.toString()
        Log.d("mpvrx", "Fetching title from network stream: $url")

        // Resolve a filename from the stream's HTTP headers.
        val headerName =
            withContext(Dispatchers.IO) {
                NetworkStreamTitleResolver.fetchHttpFilename(url)
            }

        // A header name is used only when it is non-blank and differs from both the original
        // filename and the bare host. For example, a header naming the stream's own host is
        // ignored.
        if (!headerName.isNullOrBlank() && headerName != originalFileName && headerName != uri.host) {
            // This literal placeholder is rejected as well, so the existing title is kept.
            if (headerName == "Network Stream") {
                return@fetchNetworkStreamTitle
            }
            // Ignore opaque or meaningless titles.
            if (HttpUtils.isLikelyJunkTitle(headerName)) {
                return@fetchNetworkStreamTitle
            }
            Log.d("mpvrx", "Found better filename from HTTP headers: $headerName")
            // The generation may have changed while the header fetch was suspended, so it is
            // checked again before fileName is touched.
            if (!PlaybackSession.isCurrentGeneration(loadGeneration)) return
            fileName = headerName
            withContext(Dispatchers.Main) {
                // This is checked once more inside the Main dispatch, because switching threads is
                // another suspension point.
                if (PlaybackSession.isCurrentGeneration(loadGeneration)) {
                    title = headerName
                }
            }

            // Resolve the media path stored in recently played.
            val currentMediaUri =
                when (uri.scheme) {
                    "content" -> {
                        // Prefer the file path behind a content URI.
                        var path: String? = null
                        // If the query returns null, the cursor is empty or the DATA column is
                        // absent, path stays null and the URI string is used instead.
                        contentResolver
                            .query(uri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)
                            ?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    val columnIndex =
                                        cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                                    if (columnIndex != -1) {
                                        path = cursor.getString(columnIndex)
                                    }
                                }
                            }
                        path ?: uri.toString()
                    }
                    "file" -> uri.path ?: uri.toString()
                    else -> uri.toString()
                }

            var duration = 0L
            var position = 0L
            var videoMode = 0
            var audioId = 0
            withContext(Dispatchers.Main) {
                if (PlaybackSession.isCurrentGeneration(loadGeneration)) {
                    // Read current playback stats
                    duration = MPVLib.getPropertyInt("duration")?.toLong() ?: 0L
                    position = MPVLib.getPropertyInt("time-pos")?.toLong() ?: 0L
                    // Get aspect ratio from video-params/aspect (it's a string property)
                    val aspectStr = MPVLib.getPropertyString("video-params/aspect")
                    val aspectRatio = aspectStr?.toFloatOrNull() ?: 0f
                    // Store the aspect ratio scaled by 100
                    videoMode = if (aspectRatio > 0) ((aspectRatio * 100).toInt()) else 0
                    audioId = MPVLib.getPropertyInt("aid") ?: 0
                }
            }

            // The Main dispatch may have skipped its reads on a stale generation, so this stops
            // before the zeroed stats are written.
            if (!PlaybackSession.isCurrentGeneration(loadGeneration)) return

            // If the recently-played update fails, the error is logged and the entry save below
            // still runs.
            runCatching {
                RecentlyPlayedOps.updateVideoMetadata(
                    headerName,
                    duration,
                    position,
                    videoMode,
                    audioId,
                    currentMediaUri,
                )
                Log.d("mpvrx", "Updated recently played metadata for current network item")
            }.onFailure { e ->
                Log.e("mpvrx", "Error updating video metadata in recently played", e)
            }

            // Streams launched with this launch_source are not saved as network stream entries.
            if (intent.getStringExtra("launch_source") == "jellyfin_stream") return

            // Any failure here is discarded without logging.
            runCatching {
                networkStreamEntryRepository.saveNormalEntry(url, headerName)
            }
        }
    } catch (e: Exception) {
        Log.e("mpvrx", "Error fetching network stream title", e)
    }
}
