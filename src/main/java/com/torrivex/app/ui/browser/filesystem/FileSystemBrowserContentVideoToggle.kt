/*
 * A no-argument callback that toggles one video file's selection through the given
 * SelectionManager each time it is invoked.
 */
package com.torrivex.app.ui.browser.filesystem

import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.selection.SelectionManager

@Suppress("KotlinFunctionalInterfaceConversion")
internal class FileSystemBrowserContentVideoToggle(
    private val selectionManager: SelectionManager,
    private val videoFile: FileSystemItem.VideoFile,
) : Function0<Unit> {
  override fun invoke() {
    selectionManager.toggle(videoFile)
  }
}
