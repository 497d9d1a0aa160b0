package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.utils.media.MediaUtils

/** Resolves the videos belonging to the currently selected folders (IO work). */
private suspend fun selectedVideos(
  selectionManager: SelectionManager,
  context: Context,
  audioOnly: Boolean,
): List<Video> {
  // Folders are resolved by bucketId. Duplicate ids collapse in the set.
  val selectedIds = selectionManager.getSelectedItems().map { (it as VideoFolder).bucketId }.toSet()
  // includeAudio is true in audio mode and null otherwise, never false.
  return MediaFileRepository.getVideosForBuckets(
    context = context,
    bucketIds = selectedIds,
    includeAudio = if (audioOnly) true else null,
  )
}

/** Shares every video contained in the selected folders. */
internal suspend fun shareSelectedVideos(
  selectionManager: SelectionManager,
  context: Context,
  audioOnly: Boolean,
) {
  val videos = selectedVideos(selectionManager, context, audioOnly)
  // An empty selection, or folders with no media, shares nothing.
  if (videos.isNotEmpty()) {
    MediaUtils.shareVideos(context, videos)
  }
}

/** Plays every video contained in the selected folders, then clears the selection. */
internal suspend fun playSelectedVideos(
  selectionManager: SelectionManager,
  context: Context,
  audioOnly: Boolean,
) {
  val videos = selectedVideos(selectionManager, context, audioOnly)
  if (videos.isNotEmpty()) {
    // A single item uses playFile. Two or more use playFiles.
    if (videos.size == 1) {
      MediaUtils.playFile(videos.first(), context)
    } else {
      MediaUtils.playFiles(videos, context)
    }
    // Selection is cleared only when something was played.
    selectionManager.clear()
  }
}
