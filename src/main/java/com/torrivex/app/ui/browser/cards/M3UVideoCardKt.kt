/*
 * Keeps a card's thumbnail bitmap state filled from the thumbnail repository. loadMissingThumbnail
 * makes a single fetch on the IO dispatcher while the state is still null. observeThumbnailReady
 * then fetches again through ThumbnailCollector whenever the repository reports this card's key,
 * and both write the same MutableState. The source is picked from a network reference, a network
 * flag or a local Video.
 */
package com.torrivex.app.ui.browser.cards

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.network.NetworkPlaybackUri
import com.torrivex.app.domain.thumbnail.ThumbnailRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.withContext

// Reloads the thumbnail each time the repository reports this card's key as ready.
private suspend fun observeThumbnailReady(thumbnailRepository: ThumbnailRepository, thumbnailKey: String, networkReference: NetworkPlaybackUri.Reference?, thumbWidthPx: Int, thumbHeightPx: Int, isNetwork: Boolean, url: String, actualVideo: Video, thumbnailState: MutableState<Bitmap?>) {
    // Only emissions equal to thumbnailKey reach the collector, and collect suspends the caller
    // for as long as thumbnailReadyKeys keeps emitting.
    thumbnailRepository.thumbnailReadyKeys.filter { it == thumbnailKey }.collect(
            ThumbnailCollector(
                networkReference = networkReference,
                thumbnailRepository = thumbnailRepository,
                thumbWidthPx = thumbWidthPx,
                thumbHeightPx = thumbHeightPx,
                isNetwork = isNetwork,
                url = url,
                actualVideo = actualVideo,
                thumbnailState = thumbnailState
            )
        )
}

// Loads the thumbnail on the IO dispatcher when none has been set yet.
private suspend fun MutableState<Bitmap?>.loadMissingThumbnail(networkReference: NetworkPlaybackUri.Reference?, thumbnailRepository: ThumbnailRepository, thumbWidthPx: Int, thumbHeightPx: Int, isNetwork: Boolean, thumbnailKey: String, actualVideo: Video) {
    // A bitmap that is already set is kept, so this fetch never replaces one written earlier.
    if (value != null) return
    value = withContext(Dispatchers.IO) {
        // A network reference takes priority over the isNetwork flag. The plain network path is
        // used only when there is no reference, and the local Video only when neither applies.
        if (networkReference != null) {
            thumbnailRepository.getThumbnailForNetworkSource(
                connectionId = networkReference.connectionId,
                remotePath = networkReference.path,
                width = thumbWidthPx,
                height = thumbHeightPx
            )
        } else if (isNetwork) {
            thumbnailRepository.getThumbnailForNetworkPath(
                playbackUrl = thumbnailKey,
                width = thumbWidthPx,
                height = thumbHeightPx
            )
        } else {
            thumbnailRepository.getThumbnail(
                video = actualVideo,
                width = thumbWidthPx,
                height = thumbHeightPx
            )
        }
    }
}
