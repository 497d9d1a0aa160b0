/*
 * Resolves one video's thumbnail at a target size through ThumbnailRepository. With classId 1 it
 * checks the memory cache first, then reads the disk cache, scales that bitmap and stores the
 * scaled copy in memory. Any other classId only calls the repository's memory lookup.
 */
package com.torrivex.app.ui.browser.cards

import android.graphics.Bitmap

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.thumbnail.ThumbnailRepository

class ThumbnailLoadTask(
    private val thumbnailRepository: ThumbnailRepository,
    private val video: Video,
    private val resolvedThumbWidthPx: Int,
    private val resolvedThumbHeightPx: Int,
    private val classId: Int
) {
    suspend operator fun invoke(): Bitmap? {
        return if (classId == 1) {
            // Network videos whose thumbnails are not allowed yield null before any cache is read.
            if (thumbnailRepository.isNetworkUrl(video.path) && !thumbnailRepository.isNetworkThumbnailAllowed(video.path)) {
                return null
            }
            // The key is built from the video plus the target width and height, while the disk
            // entry is looked up from the video alone.
            val key = thumbnailRepository.thumbnailKey(video, resolvedThumbWidthPx, resolvedThumbHeightPx)
            // Both the get and the later put lock memoryCache itself.
            val cached = synchronized(thumbnailRepository.memoryCache) {
                thumbnailRepository.memoryCache.get(key)
            }
            if (cached != null) {
                cached
            } else {
                val cacheFile = thumbnailRepository.diskCacheKey(video)
                val raw = thumbnailRepository.readBitmapFromDisk(cacheFile, thumbnailRepository.isNetworkUrl(video.path))
                if (raw != null) {
                    // The scaled copy is cached and returned, so the next call with the same key
                    // is served from memory.
                    val scaled = scaleBitmap(raw, resolvedThumbWidthPx, resolvedThumbHeightPx)
                    synchronized(thumbnailRepository.memoryCache) {
                        thumbnailRepository.memoryCache.put(key, scaled)
                    }
                    scaled
                } else {
                    // A disk miss returns null; nothing is generated here.
                    null
                }
            }
        } else {
            thumbnailRepository.getThumbnailFromMemory(video, resolvedThumbWidthPx, resolvedThumbHeightPx)
        }
    }
}
