package com.torrivex.app.ui.browser.cards

import android.graphics.Bitmap
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.domain.thumbnail.getThumbnail
import com.torrivex.app.domain.thumbnail.networkPathThumbnail
import com.torrivex.app.repository.NetworkRepository
import kotlinx.coroutines.coroutineScope
import org.koin.core.context.GlobalContext

/** The card thumbnail of [video] as the M3U card loads it (see [getThumbnail]). */
suspend fun ThumbnailRepository.getThumbnail(video: Video, width: Int, height: Int): Bitmap? =
    getThumbnail(video, widthPx = width, heightPx = height)

/** The thumbnail of the share file [remotePath] on the saved connection [connectionId]; null when the connection is gone. */
suspend fun ThumbnailRepository.getThumbnailForNetworkSource(connectionId: Long, remotePath: String, width: Int, height: Int): Bitmap? {
    val connection = GlobalContext.get().get<NetworkRepository>().getConnectionById(connectionId) ?: return null
    return coroutineScope { networkPathThumbnail(this, remotePath, connection, 0L, 0L, width, height, "video/*") }
}

/**
 * The thumbnail of the stream at [playbackUrl] (its first key frame), kept in memory and announced under the URL;
 * null while network thumbnails are off or the stream gives no frame.
 */
fun ThumbnailRepository.getThumbnailForNetworkPath(playbackUrl: String, width: Int, height: Int): Bitmap? {
    if (!isNetworkThumbnailAllowed(playbackUrl)) return null
    val key = networkThumbnailMemoryKey(width, height, playbackUrl)
    synchronized(memoryCache) { memoryCache.get(key) }?.let { return it }
    val bitmap = generateFastNetworkThumbnail(playbackUrl, width, height) ?: return null
    synchronized(memoryCache) { memoryCache.put(key, bitmap) }
    _thumbnailReadyKeys.tryEmit(playbackUrl)
    return bitmap
}
