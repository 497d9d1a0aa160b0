package com.torrivex.app.ui.browser.cards

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/** The card thumbnail of [video] at one size, when the memory cache holds it. */
fun ThumbnailRepository.getThumbnailFromMemory(video: Video, width: Int, height: Int): Bitmap? =
    synchronized(memoryCache) { memoryCache.get(thumbnailKey(video, width, height)) }

/** Whether a ready key announced by the repository names a size of [video]'s thumbnail. */
fun ThumbnailRepository.isThumbnailKeyForVideo(video: Video, thumbnailKey: String): Boolean =
    thumbnailKey.startsWith(diskCacheKey(video) + "_")

/** The thumbnail file stored under [key] (see [ThumbnailRepository.writeBitmapToDisk]), decoded; null when there is none. */
fun ThumbnailRepository.readBitmapFromDisk(key: String, isNetwork: Boolean): Bitmap? {
    val cacheDir = org.koin.core.context.GlobalContext.get().get<android.content.Context>().cacheDir
    val file = File(cacheDir, if (isNetwork) "thumbnails/network" else "thumbnails/local").resolve("$key.jpg")
    return if (file.isFile) BitmapFactory.decodeFile(file.path) else null
}

/** [bitmap] scaled down to fit [widthPx] x [heightPx]; a size of 0 or less keeps it. */
fun scaleBitmap(bitmap: Bitmap, widthPx: Int, heightPx: Int): Bitmap {
    if (widthPx <= 0 || heightPx <= 0 || (bitmap.width <= widthPx && bitmap.height <= heightPx)) return bitmap
    val scale = minOf(widthPx.toFloat() / bitmap.width, heightPx.toFloat() / bitmap.height)
    return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
}

/** Loads a card thumbnail through the repository (memory, running generation, disk, then a new frame). */
class ThumbnailDiskLoadTask(
    private val thumbnailRepository: ThumbnailRepository,
    private val video: Video,
    private val resolvedThumbWidthPx: Int,
    private val resolvedThumbHeightPx: Int,
    private val classId: Int,
) {
    suspend operator fun invoke(): Bitmap? =
        VideoCardThumbnailLoader(thumbnailRepository, video, resolvedThumbWidthPx, resolvedThumbHeightPx, classId) as Bitmap?
}

/** Puts the thumbnail that became ready for the card into [thumbnail]; a key with no memory entry keeps the shown one. */
fun thumbnailUpdater(
    thumbnailRepository: ThumbnailRepository,
    video: Video,
    thumbnailWidthPx: Int,
    thumbnailHeightPx: Int,
    thumbnail: MutableState<Any?>,
): FlowCollector<String> = FlowCollector {
    thumbnailRepository.getThumbnailFromMemory(video, thumbnailWidthPx, thumbnailHeightPx)?.let { thumbnail.value = it }
}
