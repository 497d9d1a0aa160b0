/*
 * A no-argument callback that toggles one folder's selection through the given SelectionManager
 * each time it is invoked.
 */
package com.torrivex.app.ui.browser.filesystem

import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.selection.SelectionManager

@Suppress("KotlinFunctionalInterfaceConversion")
internal class FileSystemBrowserContentFolderToggle(
    private val selectionManager: SelectionManager,
    private val folder: FileSystemItem.Folder,
) : Function0<Unit> {
  override fun invoke() {
    selectionManager.toggle(folder)
  }
}
