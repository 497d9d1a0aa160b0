/*
 * Returns a network file's thumbnail from the memory cache, else shares one in-flight load per
 * key, so concurrent callers for the same file and size run networkCandidateThumbnail once.
 */
package com.torrivex.app.domain.thumbnail

import android.graphics.Bitmap
import com.torrivex.app.domain.network.NetworkConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async

internal suspend fun ThumbnailRepository.networkPathThumbnail(
    scope: CoroutineScope,
    path: String,
    connection: NetworkConnection,
    fileSize: Long,
    lastModified: Long,
    widthPx: Int,
    heightPx: Int,
    mimeType: String,
): Bitmap? {
    if (!appearancePreferences.showNetworkThumbnails.get()) return null
    val identity = ThumbnailRepository.networkThumbnailIdentity(path, connection, fileSize, lastModified)
    val key = networkThumbnailMemoryKey(widthPx, heightPx, identity)
    synchronized(memoryCache) { memoryCache.get(key) }?.let { return it }

    ongoingOperations[key]?.let { return it.await() }
    // Started lazily so that only the operation actually registered for this key runs.
    val operation = scope.async(NonCancellable, start = CoroutineStart.LAZY) {
        networkCandidateThumbnail(
            path = path,
            connection = connection,
            widthPx = widthPx,
            heightPx = heightPx,
            identity = identity,
            fileSize = fileSize,
            mimeType = mimeType,
            memKey = key,
        )
    }
    // putIfAbsent settles a race: if another caller registered first, this unstarted operation is
    // cancelled and the other one's result awaited.
    ongoingOperations.putIfAbsent(key, operation)?.let { existing ->
        operation.cancel()
        return existing.await()
    }
    // Once the operation completes, its entry is removed only if the key still maps to this
    // operation, so a different operation under that key stays.
    operation.invokeOnCompletion { ongoingOperations.remove(key, operation) }
    operation.start()
    return operation.await()
}
