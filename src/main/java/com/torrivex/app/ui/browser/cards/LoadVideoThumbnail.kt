/*
 * Watches the repository's stream of ready thumbnail keys, keeps only keys for this video, and
 * passes each to a collector from thumbnailUpdater, which gets the pixel size and the Compose
 * state to write into.
 */
package com.torrivex.app.ui.browser.cards

import androidx.compose.runtime.MutableState
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn

suspend fun loadVideoThumbnail(
    allowThumbnailLoading: Boolean,
    thumbnailRepository: ThumbnailRepository,
    video: Video,
    thumbnailWidthPx: Int,
    thumbnailHeightPx: Int,
    thumbnail: MutableState<Any?>,
) {
    // When loading is not allowed, the function returns at once and thumbnail is left untouched.
    if (allowThumbnailLoading) {
        // Only react to ready-keys that belong to this video.
        thumbnailRepository.thumbnailReadyKeys
            .filter { thumbnailKey -> thumbnailRepository.isThumbnailKeyForVideo(video, thumbnailKey) }
            .flowOn(Dispatchers.IO)
            .collect(
                thumbnailUpdater(
                    thumbnailRepository = thumbnailRepository,
                    video = video,
                    thumbnailWidthPx = thumbnailWidthPx,
                    thumbnailHeightPx = thumbnailHeightPx,
                    thumbnail = thumbnail,
                ),
            )
    }
}
