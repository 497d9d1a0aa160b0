package com.torrivex.app.domain.thumbnail

import android.graphics.Bitmap

import com.torrivex.app.domain.media.model.Video

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Returns the thumbnail for [video] at the requested size.
 *
 * Network URLs are skipped (null) when network thumbnails are not allowed for them.
 * A memory-cache hit is returned directly. Otherwise requests are deduplicated by
 * key: a caller either joins the generation already running for the same key or
 * starts a new one and waits for its result.
 *
 * @param widthPx Requested output width.
 * @param heightPx Requested output height.
 */
suspend fun ThumbnailRepository.getThumbnail(
    video: Video,
    widthPx: Int = 0,
    heightPx: Int = 0,
): Bitmap? = coroutineScope {
    val key = thumbnailKey(video, widthPx, heightPx)

    if (isNetworkUrl(video.path) && !isNetworkThumbnailAllowed(video.path)) {
        return@coroutineScope null
    }

    synchronized(memoryCache) { memoryCache.get(key) }?.let { return@coroutineScope it }

    // ── In-flight dedup ───────────────────────────────────────────────────────
    ongoingOperations[key]?.let { return@coroutineScope it.await() }

    // Started lazily so only the request that wins the map slot actually runs.
    val candidate = async(NonCancellable, start = CoroutineStart.LAZY) {
        candidateThumbnail(video, widthPx, heightPx, key)
    }
    // Only one request per key wins this slot; a losing request adopts the operation already
    // running.
    val existing = ongoingOperations.putIfAbsent(key, candidate)
    val operation = if (existing != null) {
        // The losing job was created lazily and never started, so cancelling it runs no
        // generation.
        candidate.cancel()
        existing
    } else {
        // Removes the entry only while it still maps to this job, so a newer operation for the key
        // stays.
        candidate.invokeOnCompletion { ongoingOperations.remove(key, candidate) }
        candidate.start()
        candidate
    }
    operation.await()
}
