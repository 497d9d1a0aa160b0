/*
 * Thumbnails the videos in groups of localGenerationParallelism, resuming at state.nextIndex; each
 * group runs concurrently and nextIndex moves past it only after the whole group finishes.
 */
package com.torrivex.app.domain.thumbnail

import com.torrivex.app.domain.media.model.Video
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

// Generates thumbnails in batches, recording progress in the folder state after each batch.
internal suspend fun ThumbnailRepository.generateFolderThumbnails(
    state: ThumbnailRepository.FolderState,
    filteredVideos: List<Video>,
    widthPx: Int,
    heightPx: Int,
) {
    for (startIndex in state.nextIndex until filteredVideos.size step localGenerationParallelism) {
        // Clamped so the last group stops at the list end: 10 videos with parallelism 4 give
        // groups 0–3, 4–7 and 8–9.
        val endIndex = minOf(startIndex + localGenerationParallelism, filteredVideos.size)
        coroutineScope {
            (startIndex until endIndex).map { index ->
                async { getThumbnail(filteredVideos[index], widthPx, heightPx) }
            }.awaitAll()
        }
        state.nextIndex = endIndex
        yield()
    }
}
