package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.utils.media.MediaLibraryEvents
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes Home's selected folders; returns (deleted, failed), each folder counted once. With
 * "delete all folder contents" on, the whole folder goes; else only its media (audio too on the
 * audio list), and the folder itself when that leaves it empty.
 */
suspend fun deleteFolders(
    browserPreferences: BrowserPreferences,
    audioOnly: Boolean,
    context: Context,
    viewModel: FolderListViewModel,
    folders: List<Any>,
): Pair<Int, Int> = withContext(Dispatchers.IO) {
    val deleteAllContents = browserPreferences.deleteFolderAllContents.get()
    var deleted = 0
    var failed = 0
    for (folder in folders.filterIsInstance<VideoFolder>()) {
        val dir = File(folder.path)
        val removed = if (deleteAllContents) {
            dir.exists() && dir.deleteRecursively()
        } else {
            val media = MediaFileRepository.getVideosForBuckets(context, setOf(folder.bucketId), audioOnly)
            media.map { video ->
                val file = File(video.path)
                (file.delete() || !file.exists()).also { if (it) runCatching { context.contentResolver.delete(video.uri, null, null) } }
            }.all { it }.also { if (it) dir.delete() }
        }
        if (removed) deleted++ else failed++
    }
    if (deleted > 0) {
        MediaLibraryEvents.notifyChanged()
        viewModel.refresh()
    }
    deleted to failed
}
