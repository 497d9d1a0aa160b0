/*
 * Builds one VideoCard from a video file item, taking its playback position, newly added and
 * watched flags from the passed map and sets and its selection state from the selection manager. A
 * tap on the card body opens the video, while a tap on the thumbnail either opens it or selects
 * it, depending on a state flag.
 */
package com.torrivex.app.ui.browser.filesystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

/**
 * Click and long-click callbacks may be null, and then those gestures do nothing; reading
 * tapThumbnailToSelectDelegate.value here makes this card recompose when the flag changes.
 */
@Composable
internal fun VideoCardContent(
    videoFile: FileSystemItem.VideoFile,
    videoFilesWithPlayback: Map<Long, Float>,
    selectionManager: SelectionManager,
    onVideoClick: ((FileSystemItem.VideoFile) -> Unit)?,
    newVideoIds: Set<Long>,
    watchedVideoIds: Set<Long>,
    onVideoLongClick: ((FileSystemItem.VideoFile) -> Unit)?,
    showSubtitleIndicator: Boolean,
    videoCardUiConfig: VideoCardUiConfig,
    /** Whether a tap on the thumbnail selects the video instead of opening it. */
    tapThumbnailToSelectDelegate: State<Boolean>,
    /** True when the card is shown in the grid, false in the list. */
    gridLayout: Boolean,
) {
    val video = videoFile.video
    // Null when the map has no entry for this id, and it is passed to the card as is.
    val playbackPosition = videoFilesWithPlayback[video.id]
    val isSelected = selectionManager.isSelected(videoFile)
    // With the flag on, a thumbnail tap calls selectVideo while a tap elsewhere on the card still
    // opens the video.
    val onThumbnailClick: () -> Unit = if (tapThumbnailToSelectDelegate.value) {
        { selectionManager.selectVideo(videoFile) }
    } else {
        { onVideoClick?.invoke(videoFile) }
    }
    VideoCard(
        video = video,
        onClick = { onVideoClick?.invoke(videoFile) },
        showFileIcon = false,
        onLongClick = { onVideoLongClick?.invoke(videoFile) },
        isSelected = isSelected,
        playbackPosition = playbackPosition,
        isNewlyAdded = newVideoIds.contains(video.id),
        isWatched = watchedVideoIds.contains(video.id),
        onThumbnailClick = onThumbnailClick,
        gridLayout = gridLayout,
        showSubtitleIndicator = showSubtitleIndicator,
        hasEngagementRow = false,
        hasCustomPoster = false,
        uiConfig = videoCardUiConfig,
    )
}
