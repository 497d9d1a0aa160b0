package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import com.torrivex.app.preferences.BrowserPreferences

/**
 * Binds preferences, audio-only flag, context and view model once, so each call supplies only the
 * folders.
 */
class MediaStoreDeleteFoldersAction(
    private val browserPreferences: BrowserPreferences,
    private val audioOnly: Boolean,
    private val context: Context,
    private val viewModel: FolderListViewModel,
) {
    // The boolean argument is not used; the result of the deletion is passed back to the caller.
    suspend operator fun invoke(folders: List<Any>, unused: Boolean) =
        deleteFolders(browserPreferences, audioOnly, context, viewModel, folders)
}
