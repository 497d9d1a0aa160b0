/*
 * Renders one video entry of the file-system browser as a VideoCard, in either a lazy list or a
 * lazy grid. The class holds the items, progress map and recently-played ids for all entries. Each
 * Content extension takes an index, looks up the item and its data by video id, and builds the
 * card; the two differ only in isGrid. Click and open-sorted both invoke onVideoClick, long-press
 * does nothing, and private-area, PiP and pinned-shortcut states are fixed off.
 */
package com.torrivex.app.ui.browser.filesystem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig

/**
 * videoFilesWithPlayback maps video id to playback progress, and newVideoIds lists the ids shown
 * as recently played. Content expects index to be within items.
 */
internal class FileSystemVideoItemContent(
    private val items: List<FileSystemItem.VideoFile>,
    private val videoFilesWithPlayback: Map<Long, Float>,
    private val newVideoIds: Set<Long>,
    private val onVideoClick: (Video) -> Unit,
    private val showSubtitleIndicator: Boolean,
    private val videoCardUiConfig: VideoCardUiConfig
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        val videoItem = items[index]
        val video = videoItem.video
        // This is null when the video has no entry, and VideoCard then receives no progress.
        val playbackProgress = videoFilesWithPlayback[video.id]
        val isRecentlyPlayed = newVideoIds.contains(video.id)

        VideoCard(
            video = video,
            onClick = { onVideoClick(video) },
            showPrivateAreaAction = false,
            onLongClick = NoOpAction,
            isAppInPipMode = false,
            playbackProgress = playbackProgress,
            isRecentlyPlayed = isRecentlyPlayed,
            onOpenSortedClick = { onVideoClick(video) },
            isGrid = false,
            showSubtitleIndicator = showSubtitleIndicator,
            cachedUpNextContext = null,
            isShortcutPinned = false,
            uiConfig = videoCardUiConfig
        )
    }

    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        val videoItem = items[index]
        val video = videoItem.video
        val playbackProgress = videoFilesWithPlayback[video.id]
        val isRecentlyPlayed = newVideoIds.contains(video.id)

        VideoCard(
            video = video,
            onClick = { onVideoClick(video) },
            showPrivateAreaAction = false,
            onLongClick = NoOpAction,
            isAppInPipMode = false,
            playbackProgress = playbackProgress,
            isRecentlyPlayed = isRecentlyPlayed,
            onOpenSortedClick = { onVideoClick(video) },
            isGrid = true,
            showSubtitleIndicator = showSubtitleIndicator,
            cachedUpNextContext = null,
            isShortcutPinned = false,
            uiConfig = videoCardUiConfig
        )
    }
}
