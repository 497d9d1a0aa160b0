package com.torrivex.app.ui.browser.cards

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.network.NetworkPlaybackUri
import com.torrivex.app.domain.thumbnail.ThumbnailRepository

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects ready keys for one card and replaces its bitmap with a fresh repository lookup on every
 * emission.
 */
internal class ThumbnailCollector(
    private val networkReference: NetworkPlaybackUri.Reference?,
    private val thumbnailRepository: ThumbnailRepository,
    private val thumbWidthPx: Int,
    private val thumbHeightPx: Int,
    private val isNetwork: Boolean,
    private val url: String,
    private val actualVideo: Video,
    private val thumbnailState: MutableState<Bitmap?>
) : FlowCollector<String> {
    /**
     * The emitted key is ignored because the caller filters it first. No dispatcher switch happens
     * here.
     */
    override suspend fun emit(value: String) {
        // A non-null network reference wins over isNetwork. A null result clears the shown bitmap.
        thumbnailState.value = if (networkReference != null) {
            thumbnailRepository.getThumbnailForNetworkSource(
                connectionId = networkReference.connectionId,
                remotePath = networkReference.path,
                width = thumbWidthPx,
                height = thumbHeightPx
            )
        } else if (!isNetwork) {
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
