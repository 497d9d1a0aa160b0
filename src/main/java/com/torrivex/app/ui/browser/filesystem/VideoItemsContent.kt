/*
 * Wraps one video file's card in swipe actions keyed by its path: a watched toggle, rename and
 * delete, each forwarded to the caller's callbacks with the file or its id. The card itself is
 * drawn by VideoCardContent, which gets every display and click parameter unchanged. The watched
 * swipe is offered only outside selection mode and only when a watched callback exists, and its
 * current state is read from watchedVideoIds.
 */
package com.torrivex.app.ui.browser.filesystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.cards.SwipeableVideoActions
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.SelectionManager

/** A video file row of the list or grid: its card wrapped in swipe actions. */
@Composable
internal fun VideoItemsContent(
    videoFile: FileSystemItem.VideoFile,
    isInSelectionMode: Boolean,
    onWatchedChange: ((Long, Boolean) -> Unit)?,
    watchedVideoIds: Set<Long>,
    onRename: (FileSystemItem.VideoFile) -> Unit,
    onDelete: (FileSystemItem.VideoFile) -> Unit,
    videoFilesWithPlayback: Map<Long, Float>,
    selectionManager: SelectionManager,
    onVideoClick: ((FileSystemItem.VideoFile) -> Unit)?,
    newVideoIds: Set<Long>,
    onVideoLongClick: ((FileSystemItem.VideoFile) -> Unit)?,
    showSubtitleIndicator: Boolean,
    videoCardUiConfig: VideoCardUiConfig,
    tapThumbnailToSelectDelegate: State<Boolean>,
    gridLayout: Boolean,
) {
    val video = videoFile.video
    // onWatchedSwipe passes the video id and the new watched value; its null-safe call does
    // nothing when onWatchedChange is null, which matches showWatchedSwipeToRight being false in
    // that case.
    SwipeableVideoActions(
        filePath = video.path,
        showWatchedSwipeToRight = !isInSelectionMode && onWatchedChange != null,
        isWatched = watchedVideoIds.contains(video.id),
        onWatchedSwipe = { watched -> onWatchedChange?.invoke(videoFile.video.id, watched) },
        onRename = {
            onRename(videoFile)
        },
        onDelete = {
            onDelete(videoFile)
        },
        content = {
            VideoCardContent(
                videoFile = videoFile,
                videoFilesWithPlayback = videoFilesWithPlayback,
                selectionManager = selectionManager,
                onVideoClick = onVideoClick,
                newVideoIds = newVideoIds,
                watchedVideoIds = watchedVideoIds,
                onVideoLongClick = onVideoLongClick,
                showSubtitleIndicator = showSubtitleIndicator,
                videoCardUiConfig = videoCardUiConfig,
                tapThumbnailToSelectDelegate = tapThumbnailToSelectDelegate,
                gridLayout = gridLayout,
            )
        },
    )
}
