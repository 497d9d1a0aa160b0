package com.torrivex.app.domain.thumbnail

import android.graphics.Bitmap
import com.torrivex.app.domain.media.model.Video
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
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
    internal val networkGenerationSemaphore = kotlinx.coroutines.sync.Semaphore(1)
    internal val ongoingOperations: MutableMap<String, Deferred<Bitmap?>> = java.util.concurrent.ConcurrentHashMap()

    private val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    /**
     * Capacity is one eighth of the heap limit in kilobytes; a 256 MB limit gives 262144 / 8 =
     * 32768 KB.
     */
    internal val memoryCache = object : android.util.LruCache<String, Bitmap>(maxMemory / 8) {
        // Sized in kilobytes
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount / 1024
        }
    }

    internal val _thumbnailReadyKeys = MutableSharedFlow<String>(extraBufferCapacity = 512)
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

    /** Streams and share paths (http, smb, ftp, sftp, webdav...); local paths and file:// are not. */
    fun isNetworkUrl(path: String): Boolean {
        val scheme = path.substringBefore("://", "").lowercase()
        return scheme.isNotEmpty() && scheme != "file" && scheme != "content"
    }

    /** Names the disk-cache file of [video] by its path, size and modification date. */
    fun diskCacheKey(video: Video): String {
        val digest = java.security.MessageDigest.getInstance("MD5")
            .digest("${video.path}|${video.size}|${video.dateModified}".toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    private fun diskCacheFile(key: String, isNetwork: Boolean): java.io.File =
        java.io.File(context.cacheDir, if (isNetwork) "thumbnails/network" else "thumbnails/local").resolve("$key.jpg")

    /** The card thumbnail [video] already has on disk, scaled to the requested size. */
    fun videoCardThumbnail(video: Video, widthPx: Int, heightPx: Int): Bitmap? {
        val file = diskCacheFile(diskCacheKey(video), isNetworkUrl(video.path))
        if (!file.isFile) return null
        val bitmap = android.graphics.BitmapFactory.decodeFile(file.path) ?: return null
        return scaleToFit(bitmap, widthPx, heightPx)
    }

    /** A frame of the local file [video], a third of the way in (or the first frame). */
    fun generateLocalThumbnail(video: Video, widthPx: Int, heightPx: Int): Bitmap? =
        extractFrame(video.duration, widthPx, heightPx) { it.setDataSource(video.path) }

    /** A frame of the HTTP(S) stream [video], read through the platform retriever. */
    fun getOrCreateNetworkVideoThumbnail(video: Video, widthPx: Int, heightPx: Int): Bitmap? =
        extractFrame(video.duration, widthPx, heightPx) { it.setDataSource(video.path, emptyMap()) }

    private fun extractFrame(durationMs: Long, widthPx: Int, heightPx: Int, open: (android.media.MediaMetadataRetriever) -> Unit): Bitmap? {
        val retriever = android.media.MediaMetadataRetriever()
        return try {
            open(retriever)
            val frame = retriever.getFrameAtTime(durationMs * 1000 / 3, android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?: retriever.frameAtTime
            frame?.let { scaleToFit(it, widthPx, heightPx) }
        } catch (e: Exception) {
            android.util.Log.w("ThumbnailRepository", "No frame for thumbnail", e)
            null
        } finally {
            runCatching { retriever.release() }
        }
    }

    /** Scales [bitmap] down to fit [widthPx] x [heightPx]; a size of 0 or less keeps it as it is. */
    private fun scaleToFit(bitmap: Bitmap, widthPx: Int, heightPx: Int): Bitmap {
        if (widthPx <= 0 || heightPx <= 0 || (bitmap.width <= widthPx && bitmap.height <= heightPx)) return bitmap
        val scale = minOf(widthPx.toFloat() / bitmap.width, heightPx.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    }

    /** Stores [bitmap] as JPEG under [key]; a failed write only loses the cache entry. */
    fun writeBitmapToDisk(key: String, bitmap: Bitmap, isNetwork: Boolean) {
        runCatching {
            val file = diskCacheFile(key, isNetwork)
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        }.onFailure { android.util.Log.w("ThumbnailRepository", "Cannot write thumbnail $key", it) }
    }

    internal val folderStates = java.util.concurrent.ConcurrentHashMap<String, FolderState>()
    private val generationScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.IO)

    /** Memory-cache key of the card thumbnail of [video] at one size. */
    fun thumbnailKey(video: Video, widthPx: Int, heightPx: Int): String = "${diskCacheKey(video)}_${widthPx}x$heightPx"

    /**
     * Makes the card thumbnails of the videos a screen shows under [folderKey] in the background,
     * in list order, announcing each through [thumbnailReadyKeys]. Calling again with the same
     * videos and size carries on where the last call got to, so a screen that recomposes does not
     * start over; another list or size starts from the first video.
     */
    fun startFolderThumbnailGeneration(widthPx: Int, heightPx: Int, folderKey: String, videos: List<Video>) {
        val signature = "${widthPx}x$heightPx|" + videos.joinToString("|") { it.path }
        val state = folderStates.compute(folderKey) { _, old -> if (old?.signature == signature) old else FolderState(signature).also { old?.job?.cancel() } }!!
        synchronized(state) {
            if (state.job?.isActive != true) state.job = generationScope.launch { generateFolderThumbnails(state, videos, widthPx, heightPx) }
        }
    }

    internal data class FolderState(
        val signature: String,
        @Volatile var nextIndex: Int = 0,
        @Volatile var job: kotlinx.coroutines.Job? = null,
    )

    private data class ResolvedMetadata(
        val size: Long,
        val dateModified: Long,
        val duration: Long
    )

    /** Drops every thumbnail: the memory cache and the local and network files on disk. */
    suspend fun deleteAllCache() = withContext(Dispatchers.IO) { clearThumbnailCache() }
    fun clearThumbnailCache(): Boolean {
        synchronized(memoryCache) { memoryCache.evictAll() }
        return java.io.File(context.cacheDir, "thumbnails").deleteRecursively()
    }

    /** Stream thumbnails are made only when the appearance setting allows them. */
    fun isNetworkThumbnailAllowed(path: String): Boolean =
        isNetworkUrl(path) && org.koin.core.context.GlobalContext.get().get<com.torrivex.app.preferences.AppearancePreferences>().showNetworkThumbnails.get()

    /** Card thumbnails a folder generates at once, as many as local decodes may run together. */
    internal val localGenerationParallelism = 2

    val appearancePreferences: com.torrivex.app.preferences.AppearancePreferences get() = org.koin.core.context.GlobalContext.get().get()
    val browserPreferences: com.torrivex.app.preferences.BrowserPreferences get() = org.koin.core.context.GlobalContext.get().get()
    /** When making a network thumbnail last failed, by its identity (elapsed realtime). */
    internal val networkThumbnailFailedAt = java.util.concurrent.ConcurrentHashMap<String, Long>()
    /** A stream whose thumbnail failed within the last ten minutes is not tried again yet. */
    fun hasRecentNetworkThumbnailFailure(identity: String): Boolean =
        networkThumbnailFailedAt[identity]?.let { android.os.SystemClock.elapsedRealtime() - it < 10 * 60_000L } == true
    fun networkThumbnailMemoryKey(widthPx: Int, heightPx: Int, identity: String): String = "${networkThumbnailDiskKey(identity)}_${widthPx}x$heightPx"
    fun networkThumbnailDiskKey(identity: String): String =
        java.security.MessageDigest.getInstance("MD5").digest(identity.toByteArray()).joinToString("") { "%02x".format(it) }
    fun readBitmapFromDisk(key: String, isNetwork: Boolean): Bitmap? =
        diskCacheFile(key, isNetwork).takeIf { it.isFile }?.let { android.graphics.BitmapFactory.decodeFile(it.path) }
    fun scaleBitmap(bitmap: Bitmap, widthPx: Int, heightPx: Int): Bitmap = scaleToFit(bitmap, widthPx, heightPx)

    /** The frame of the stream at [url] that [strategy] picks, fitted into the size when one is given. */
    fun extractNetworkVideoFrame(url: String, strategy: ThumbnailStrategy, widthPx: Int?, heightPx: Int?): Bitmap? {
        val percent = strategy.positionPercent ?: return null
        val retriever = android.media.MediaMetadataRetriever()
        return try {
            retriever.setDataSource(url, emptyMap())
            val durationMs = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            retriever.getFrameAtTime((durationMs * percent / 100f).toLong() * 1000, android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?.let { if (widthPx != null && heightPx != null) scaleToFit(it, widthPx, heightPx) else it }
        } catch (e: Exception) {
            android.util.Log.w("ThumbnailRepository", "No frame for network thumbnail", e)
            null
        } finally {
            runCatching { retriever.release() }
        }
    }

    /** The stream's first key frame, the cheapest frame to read. */
    fun generateFastNetworkThumbnail(url: String, widthPx: Int, heightPx: Int): Bitmap? =
        extractFrame(0L, widthPx, heightPx) { it.setDataSource(url, emptyMap()) }

    /** A share file (smb, ftp, sftp, WebDAV) is read through the loopback streaming proxy while its frame is taken. */
    suspend fun getNonHttpNetworkThumbnail(path: String, connection: com.torrivex.app.domain.network.NetworkConnection, widthPx: Int, heightPx: Int, identity: String, fileSize: Long, mimeType: String): Bitmap? {
        val proxy = com.torrivex.app.data.network.proxy.NetworkStreamingProxy.shared
        val url = proxy.registerStream(connection.id, path, fileSize.takeIf { it > 0 }, mimeType)
        return try {
            networkCandidateThumbnail(url, connection, widthPx, heightPx, identity, fileSize, mimeType, networkThumbnailMemoryKey(widthPx, heightPx, identity))
        } finally {
            proxy.unregisterStream(url)
        }
    }

    companion object {
        /** Names a share file by connection, path, size and date, so a changed file gets a new thumbnail. */
        fun networkThumbnailIdentity(path: String, connection: com.torrivex.app.domain.network.NetworkConnection, fileSize: Long, lastModified: Long): String =
            "${connection.id}|${connection.protocol}|${connection.host}:${connection.port}|$path|$fileSize|$lastModified"
    }

    /** Running visible-window prefetches by list key, so a list that stops loading thumbnails can cancel its own. */
    internal val folderJobs = java.util.concurrent.ConcurrentHashMap<String, kotlinx.coroutines.Job>()

    /** Makes the card thumbnails of the videos a list shows now (its visible window under [folderKey]) in the background. */
    fun prefetchThumbnails(folderKey: String, visibleVideos: List<com.torrivex.app.ui.browser.videolist.VideoWithPlaybackInfo>, widthPx: Int, heightPx: Int) {
        startFolderThumbnailGeneration(widthPx, heightPx, folderKey, visibleVideos.map { it.video })
        folderStates[folderKey]?.job?.let { folderJobs[folderKey] = it }
    }
}

/** Which frame a thumbnail shows: [positionPercent] of the way in (0 is the first frame), or none when null. */
class ThumbnailStrategy(val positionPercent: Float?)

fun com.torrivex.app.preferences.ThumbnailMode.toThumbnailStrategy(framePosition: Float): ThumbnailStrategy = ThumbnailStrategy(
    when (this) {
        com.torrivex.app.preferences.ThumbnailMode.Disabled -> null
        com.torrivex.app.preferences.ThumbnailMode.FirstFrame -> 0f
        com.torrivex.app.preferences.ThumbnailMode.FrameAtPosition -> framePosition
    },
)
