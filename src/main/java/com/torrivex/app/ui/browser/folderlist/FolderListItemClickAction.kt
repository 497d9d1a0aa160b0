package com.torrivex.app.ui.browser.folderlist

import com.torrivex.app.domain.media.model.VideoFolder

/**
 * Click action for a folder row: passes [folder] to [onFolderClick].
 */
internal class FolderListItemClickAction(
    private val onFolderClick: (VideoFolder) -> Unit,
    private val folder: VideoFolder,
) : () -> Unit {
    /**
     * Always forwards the folder captured at construction, taking no click arguments.
     */
    override fun invoke() = onFolderClick(folder)
}
