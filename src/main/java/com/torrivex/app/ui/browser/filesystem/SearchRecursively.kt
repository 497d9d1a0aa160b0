/*
 * Finds the entries below a folder whose names contain the query, ignoring case, and does the work
 * on the IO dispatcher. Matching folders become plain Folder entries, and matching video files are
 * passed through loadVideos.
 */
package com.torrivex.app.ui.browser.filesystem

import android.content.Context
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.utils.storage.FileTypeUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The folders and video files below [path] (20 levels at most) whose name holds [query], any case; folders first. */
suspend fun searchRecursively(context: Context, path: String, query: String): List<FileSystemItem> = withContext(Dispatchers.IO) {
    val needle = query.trim().lowercase()
    val root = File(path)
    // The root is at depth 0 for maxDepth and is itself excluded from the matches.
    val matches = root.walkTopDown().maxDepth(20).filter { it != root && it.name.lowercase().contains(needle) }.toList()
    val folders = matches.filter { it.isDirectory }.map { FileSystemItem.Folder(it.name, it.path, it.lastModified()) }
    val videos = MediaFileRepository.loadVideos(matches.filter { it.isFile && FileTypeUtils.isVideoFile(it) }, context)
        .map { FileSystemItem.VideoFile(it.displayName, it.path, File(it.path).lastModified(), it) }
    // Folders come first, followed by video files, each group in walk order and unsorted.
    folders + videos
}
