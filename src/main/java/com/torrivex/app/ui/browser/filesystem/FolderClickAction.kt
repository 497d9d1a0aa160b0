/*
 * Binds one folder to a click callback as a () -> Unit; invoking it calls onFolderClick with that
 * folder.
 */
package com.torrivex.app.ui.browser.filesystem

import com.torrivex.app.domain.browser.FileSystemItem

internal class FolderClickAction(
    private val onFolderClick: (FileSystemItem.Folder) -> Unit,
    private val folder: FileSystemItem.Folder
) : () -> Unit {

    override fun invoke() {
        onFolderClick(folder)
    }
}
