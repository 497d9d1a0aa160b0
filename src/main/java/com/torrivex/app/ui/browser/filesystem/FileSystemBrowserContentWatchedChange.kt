/*
 * Binds one video to the optional watched callback, giving a Boolean-only callback that does
 * nothing when onWatchedChange is null.
 */
package com.torrivex.app.ui.browser.filesystem

import com.torrivex.app.domain.browser.FileSystemItem

@Suppress("KotlinFunctionalInterfaceConversion")
internal class FileSystemBrowserContentWatchedChange(
    private val onWatchedChange: ((FileSystemItem.VideoFile, Boolean) -> Unit)?,
    private val videoFile: FileSystemItem.VideoFile,
) : Function1<Boolean, Unit> {
  override fun invoke(watched: Boolean) {
    onWatchedChange?.invoke(videoFile, watched)
  }
}
