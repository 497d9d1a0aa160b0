package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.ui.browser.selection.SelectionManager

/** Deletes [folders] (the selection the confirmation held), then ends the selection and reloads Home. */
internal suspend fun foldersPane(
    manager: SelectionManager,
    model: FolderListViewModel,
    folders: List<*>,
    context: Context,
    preferences: BrowserPreferences,
    audioOnly: Boolean,
) {
    deleteFolders(preferences, audioOnly, context, model, folders.filterNotNull())
    manager.clear()
    model.refresh()
}

/** Hides the selected folders: the blacklist for this list's mode, then the [message] toast. */
internal fun foldersPane(
    manager: SelectionManager,
    audioOnly: Boolean,
    preferences: FoldersPreferences,
    model: FolderListViewModel,
    context: Context,
    message: String,
) = blacklistSelectedFolders(manager, audioOnly, preferences, model, context, message)

/** The selection bar's folder actions on Home: 0 plays, any other id shares the videos of the selected folders. */
@Suppress("UNUSED_PARAMETER")
fun FoldersPaneCoroutine(
    manager: SelectionManager,
    context: Context,
    audioOnly: Boolean,
    completion: kotlin.coroutines.Continuation<*>?,
    classId: Int,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    if (classId == 0) playSelectedVideos(manager, context, audioOnly) else shareSelectedVideos(manager, context, audioOnly)
}
