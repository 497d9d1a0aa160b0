/*
 * Produces one network thumbnail, sharing state with the rest of the repository: the failure-time
 * map keyed by identity, the disk cache keyed only by identity, the memory cache keyed by memKey,
 * and the ready-key flow. An HTTP(S) source passes through the failure check, then a disk read,
 * then generation under the semaphore. A failure records a timestamp. A success clears that
 * record, writes to disk and memory, and emits the key.
 */
package com.torrivex.app.domain.thumbnail

import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log

import com.torrivex.app.domain.network.NetworkConnection

import kotlinx.coroutines.sync.withPermit

/**
 * Produces the thumbnail for one network path candidate. Non-HTTP sources are
 * delegated to `getNonHttpNetworkThumbnail`; HTTP(S) streams try the disk cache
 * first before running `extractNetworkVideoFrame`.
 */
internal suspend fun ThumbnailRepository.networkCandidateThumbnail(
    path: String,
    connection: NetworkConnection,
    widthPx: Int,
    heightPx: Int,
    identity: String,
    fileSize: Long,
    mimeType: String,
    memKey: String,
): Bitmap? {
    // Only HTTP / HTTPS streams are handled below; everything else has its own path.
    if (!(path.startsWith("http://", ignoreCase = true) ||
        path.startsWith("https://", ignoreCase = true))
    ) {
        return getNonHttpNetworkThumbnail(path, connection, widthPx, heightPx, identity, fileSize, mimeType)
    }

    if (hasRecentNetworkThumbnailFailure(identity)) {
        Log.d("ThumbnailRepository", "Skipping network thumbnail (previously failed): $path")
        return null
    }

    // The disk key ignores size, so a stored bitmap is rescaled on read for each requested width
    // and height.
    val diskKey = networkThumbnailDiskKey(identity)
    readBitmapFromDisk(diskKey, true)?.let { cached ->
        val scaled = scaleBitmap(cached, widthPx, heightPx)
        // A disk hit fills the memory cache but emits no ready key.
        synchronized(memoryCache) { memoryCache.put(memKey, scaled) }
        return scaled
    }

    val thumbnailMode = browserPreferences.thumbnailMode.get()
    val framePosition = browserPreferences.thumbnailFramePosition.get()
    val strategy = thumbnailMode.toThumbnailStrategy(framePosition.toFloat())

    // Only generation holds a permit, so disk hits never wait on it.
    val scaled = networkGenerationSemaphore.withPermit {
        // A size of zero or less becomes null, so extraction gets no size limit, while the
        // fallback and scaleBitmap still receive the raw values.
        val requestWidth = widthPx.takeIf { it > 0 }
        val requestHeight = heightPx.takeIf { it > 0 }
        // Frame extraction first; the fast network generator is the fallback.
        val thumbnailBitmap = run {
            extractNetworkVideoFrame(path, strategy, requestWidth, requestHeight)
                ?: generateFastNetworkThumbnail(path, widthPx, heightPx)
        }
        thumbnailBitmap?.let { scaleBitmap(it, widthPx, heightPx) }
    }

    if (scaled == null) {
        Log.w("ThumbnailRepository", "All strategies failed for network stream $path")
        // Elapsed-realtime is monotonic, so changes to the wall clock do not shift the failure
        // age.
        networkThumbnailFailedAt[identity] = SystemClock.elapsedRealtime()
        return null
    }

    networkThumbnailFailedAt.remove(identity)
    writeBitmapToDisk(diskKey, scaled, true)

    synchronized(memoryCache) { memoryCache.put(memKey, scaled) }
    _thumbnailReadyKeys.tryEmit(memKey)
    return scaled
}
