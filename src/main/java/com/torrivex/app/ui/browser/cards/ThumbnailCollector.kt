/*
 * Turns each key emitted by a flow into a fresh thumbnail fetch that is written into a card's
 * bitmap state. The emitted string is never read; it only triggers the reload. An instance built
 * with a disk load id runs ThumbnailDiskLoadTask on the IO dispatcher. An instance without one
 * picks a repository call from the network reference, the network flag and the video.
 */
package com.torrivex.app.ui.browser.cards

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.network.NetworkPlaybackUri
import com.torrivex.app.domain.thumbnail.ThumbnailRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ThumbnailCollector(
    private val networkReference: NetworkPlaybackUri.Reference?,
    private val thumbnailRepository: ThumbnailRepository,
    private val thumbWidthPx: Int,
    private val thumbHeightPx: Int,
    private val isNetwork: Boolean,
    private val url: String,
    private val actualVideo: Video,
    private val thumbnailState: MutableState<Bitmap?>,
    private val diskLoadId: Int? = null,
) : FlowCollector<String> {
    /** The form that reloads the card through the disk task on every emission (ids 0 and 1 pick load 1 or 2). */
    constructor(
        thumbnailRepository: ThumbnailRepository,
        video: Video,
        resolvedThumbWidthPx: Int,
        resolvedThumbHeightPx: Int,
        state: MutableState<Bitmap?>,
        classId: Int
    ) : this(null, thumbnailRepository, resolvedThumbWidthPx, resolvedThumbHeightPx, false, "", video, state, if (classId == 0) 1 else 2)

    override suspend fun emit(value: String) {
        // The secondary constructor always sets a non-null id, which skips the branches below:
        // classId 0 gives 1, and any other value, such as 5, gives 2.
        if (diskLoadId != null) {
            val loaded = withContext(Dispatchers.IO) {
                ThumbnailDiskLoadTask(
                    thumbnailRepository, actualVideo,
                    thumbWidthPx, thumbHeightPx,
                    diskLoadId
                )()
            }
            // The state is written after withContext returns, so the write happens back on the
            // collector's own context.
            thumbnailState.value = loaded
            return
        }
        // Unlike the disk path, these repository calls run on whichever context collects the flow,
        // with no switch to IO.
        thumbnailState.value = if (networkReference != null) {
            thumbnailRepository.getThumbnailForNetworkSource(
                connectionId = networkReference.connectionId,
                remotePath = networkReference.path,
                width = thumbWidthPx,
                height = thumbHeightPx
            )
        } else if (!isNetwork) {
            // A local video is reloaded from memory here rather than through getThumbnail.
            thumbnailRepository.getThumbnailFromMemory(
                video = actualVideo,
                width = thumbWidthPx,
                height = thumbHeightPx
            )
        } else {
            thumbnailRepository.getThumbnailForNetworkPath(
                playbackUrl = url,
                width = thumbWidthPx,
                height = thumbHeightPx
            )
        }
    }
}
