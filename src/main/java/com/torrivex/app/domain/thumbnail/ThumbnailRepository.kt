package com.torrivex.app.domain.thumbnail

import android.graphics.Bitmap
import com.torrivex.app.domain.media.model.Video
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.withPermit

class ThumbnailRepository(private val context: android.content.Context) {

    /**
     * At most two local decodes run at once.
     */
    private val localGenerationSemaphore = kotlinx.coroutines.sync.Semaphore(2)
    /**
     * Network thumbnails are fetched one at a time.
     */
    private val networkGenerationSemaphore = kotlinx.coroutines.sync.Semaphore(1)
    private val ongoingOperations = mutableMapOf<String, Deferred<Bitmap?>>()

    private val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    /**
     * Capacity is one eighth of the heap limit in kilobytes; a 256 MB limit gives 262144 / 8 =
     * 32768 KB.
     */
    private val memoryCache = object : android.util.LruCache<String, Bitmap>(maxMemory / 8) {
        // Sized in kilobytes
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount / 1024
        }
    }

    private val _thumbnailReadyKeys = MutableSharedFlow<String>(extraBufferCapacity = 512)
    val thumbnailReadyKeys = _thumbnailReadyKeys.asSharedFlow()

    suspend fun candidateThumbnail(
        video: Video,
        widthPx: Int,
        heightPx: Int,
        key: String
    ): Bitmap? {
        val videoBitmap = withContext(Dispatchers.IO) {
            videoCardThumbnail(video, widthPx, heightPx)
        }
        // This result is kept in memory only and is never written to the disk cache.
        if (videoBitmap != null) {
            synchronized(memoryCache) { memoryCache.put(key, videoBitmap) }
            // tryEmit never suspends; once subscribers lag by 512 keys the key is dropped and they
            // miss this update.
            _thumbnailReadyKeys.tryEmit(key)
            return videoBitmap
        }

        val bitmap = when {
            video.path.startsWith("http://", ignoreCase = true) ||
                video.path.startsWith("https://", ignoreCase = true) -> {
                networkGenerationSemaphore.withPermit {
                    getOrCreateNetworkVideoThumbnail(video, widthPx, heightPx)
                }
            }
            isNetworkUrl(video.path) -> null
            else -> {
                localGenerationSemaphore.withPermit {
                    generateLocalThumbnail(video, widthPx, heightPx)
                }
            }
        } ?: return null

        // Throws if the caller was cancelled, so an abandoned request neither caches, writes to
        // disk nor announces its bitmap.
        currentCoroutineContext().ensureActive()
        synchronized(memoryCache) { memoryCache.put(key, bitmap) }
        writeBitmapToDisk(
            diskCacheKey(video),
            bitmap,
            isNetworkUrl(video.path)
        )
        _thumbnailReadyKeys.tryEmit(key)
        return bitmap
    }

    private data class FolderState(
        val signature: String,
        @Volatile var nextIndex: Int = 0
    )

    private data class ResolvedMetadata(
        val size: Long,
        val dateModified: Long,
        val duration: Long
    )
}
