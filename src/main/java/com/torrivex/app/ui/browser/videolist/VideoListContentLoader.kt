/*
 * Prefetches thumbnails for the videos on screen plus one row either side, and redoes it as the
 * user scrolls or the list changes. load watches the grid or list layout state, depending on the
 * layout mode. It turns the visible indexes into a range with visibleVideoWindow, slices the
 * current videos, and passes the slice to the repository. When thumbnail loading is not allowed,
 * it instead cancels and discards the repository's job and state for this folder and layout.
 */
package com.torrivex.app.ui.browser.videolist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.MediaLayoutMode

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class VideoListContentLoader(
    private val folderId: String,
    private val mediaLayoutMode: MediaLayoutMode,
    private val allowThumbnailLoading: Boolean,
    private val thumbnailRepository: ThumbnailRepository,
    private val showVideoThumbnails: MutableState<Boolean>,
    private val latestVideosWithInfo: MutableState<List<VideoWithPlaybackInfo>>,
    private val gridState: LazyGridState,
    private val listState: LazyListState,
    private val videoGridColumns: Int,
    private val thumbWidthPx: Int,
    private val thumbHeightPx: Int
) {
    suspend fun load() {
        // The key joins folder and layout mode, so grid and list prefetches are tracked apart; the
        // cleanup below uses the same key.
        val thumbnailKey = "$folderId:${mediaLayoutMode.name}"
        if (showVideoThumbnails.value && latestVideosWithInfo.value.isNotEmpty() && allowThumbnailLoading) {
            // snapshotFlow re-runs this block whenever scroll state or the video list changes.
            // distinctUntilChanged passes on only new (list, window) pairs, and collectLatest
            // cancels an unfinished prefetch when a newer window arrives; load stays suspended
            // until its coroutine is cancelled.
            snapshotFlow {
                val videos = latestVideosWithInfo.value
                val videoCount = videos.size
                val visibleIndices = if (mediaLayoutMode == MediaLayoutMode.GRID) {
                    gridState.layoutInfo.visibleItemsInfo.map { it.index }
                } else {
                    listState.layoutInfo.visibleItemsInfo.map { it.index }
                }

                // Before the first layout no items are visible, so the first visible index serves
                // as a one-item window.
                if (visibleIndices.isEmpty()) {
                    val idx = if (mediaLayoutMode == MediaLayoutMode.GRID) {
                        gridState.firstVisibleItemIndex
                    } else {
                        listState.firstVisibleItemIndex
                    }
                    // Pairing the list with the window makes a changed list emit again even when
                    // the window is the same.
                    videos to visibleVideoWindow(idx, idx, videoCount, videoGridColumns)
                } else {
                    val first = visibleIndices.minOrNull() ?: 0
                    val last = visibleIndices.maxOrNull() ?: 0
                    videos to visibleVideoWindow(first, last, videoCount, videoGridColumns)
                }
            }.distinctUntilChanged()
                // Resolve the visible window against the current video list
                .map { (videos, window) -> videos.slice(window) }
                .collectLatest { visibleVideos ->
                    thumbnailRepository.prefetchThumbnails(thumbnailKey, visibleVideos, thumbWidthPx, thumbHeightPx)
                }
        } else if (!allowThumbnailLoading) {
            // Stops any running prefetch for this key and drops its cached state.
            thumbnailRepository.folderJobs.remove(thumbnailKey)?.cancel()
            thumbnailRepository.folderStates.remove(thumbnailKey)
        }
    }
}

/** The indexes to prefetch around the visible items [first]..[last]: one row ([columns] items) either side, within [count]. */
internal fun visibleVideoWindow(first: Int, last: Int, count: Int, columns: Int): IntRange {
    if (count <= 0) return IntRange.EMPTY
    val margin = columns.coerceAtLeast(1)
    // Example: first 10, last 15, columns 3, count 17 gives 7..16; a columns value of 0 still adds
    // one item either side.
    return (first - margin).coerceIn(0, count - 1)..(last + margin).coerceIn(0, count - 1)
}
