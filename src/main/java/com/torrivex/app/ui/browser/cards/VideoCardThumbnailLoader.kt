/*
 * Fetches a video's thumbnail at the resolved pixel size from a thumbnail repository, running the
 * fetch on the IO dispatcher when kind is 1 or 2 and in the caller's own context for any other
 * kind.
 */
package com.torrivex.app.ui.browser.cards

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.domain.thumbnail.getThumbnail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoCardThumbnailLoader(
    repository: ThumbnailRepository,
    video: Video,
    resolvedThumbWidthPx: Int,
    resolvedThumbHeightPx: Int,
    kind: Int
): Any? = if (kind == 1 || kind == 2) {
    withContext(Dispatchers.IO) { repository.getThumbnail(video, resolvedThumbWidthPx, resolvedThumbHeightPx) }
} else {
    repository.getThumbnail(video, resolvedThumbWidthPx, resolvedThumbHeightPx)
}
