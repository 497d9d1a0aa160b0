package com.torrivex.app.ui.browser.medialibrary

import com.torrivex.app.domain.media.model.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the rename of [video] to [newName] in [coroutineScope] and returns a successful
  * [kotlin.Result] right away. */
fun renameSelectedVideo(
  coroutineScope: CoroutineScope,
  viewModel: MediaLibraryViewModel,
  video: Video,
  newName: String,
): kotlin.Result<Unit> {
  coroutineScope.launch {
    viewModel.renameVideo(video, newName)
  }
  // Success is returned before the rename runs, so a failure in renameVideo never reaches this
  // Result.
  return kotlin.Result.success(Unit)
}
