/*
 * Deletes a selection of browser items and returns the combined success and failure counts,
 * handling folders first and then videos. Two preferences are read once per call and set the
 * folder mode for every folder in it. One mode removes each folder with all its contents. The
 * other deletes only the folder's own video files, plus audio files if that preference is on. If
 * folder deletion changed anything, the deleted-or-moved flag is set and MediaLibraryEvents is
 * notified. Video entries then go to deleteVideos, and its counts are added in.
 */
package com.torrivex.app.ui.browser.filesystem

import android.util.Log
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.utils.media.MediaLibraryEvents
import com.torrivex.app.utils.storage.FileTypeUtils
import java.io.File
import kotlin.io.deleteRecursively
import kotlin.io.extension

/**
 * Returns Pair(successes, failures), and each folder adds exactly one to one side. For example,
 * three folders where one is missing, one deletes and one throws give (1, 2) before any video
 * counts are added.
 */
internal suspend fun FileSystemBrowserViewModel.deleteSelectedItems(
    items: List<FileSystemItem>,
    isFolderView: Boolean
): Pair<Int, Int> {
    val folders = items.filterIsInstance<FileSystemItem.Folder>()
    val videos = items.filterIsInstance<FileSystemItem.VideoFile>().map { it.video }
    var successCount = 0
    var failureCount = 0

    if (folders.isNotEmpty()) {
        val deleteAllContents = browserPreferences.deleteFolderAllContents.get()
        val includeAudio = browserPreferences.includeAudioBrowser.get()

        Log.d(
            "FileSystemBrowserVM",
            "Deleting ${folders.size} folders (deleteAll=$deleteAllContents, includeAudio=$includeAudio)"
        )

        var partialDelete = false

        for (folder in folders) {
            try {
                val folderFile = File(folder.path)
                // A folder whose path is already gone counts as a failure rather than being
                // skipped.
                if (!folderFile.exists()) {
                    failureCount++
                    Log.w("FileSystemBrowserVM", "Folder does not exist: ${folder.path}")
                    continue
                }

                if (deleteAllContents) {
                    // deleteRecursively returns false when anything remains, but part of the tree
                    // may already be deleted, so partialDelete is set to still announce the
                    // change.
                    val success = folderFile.deleteRecursively()
                    if (success) {
                        successCount++
                        Log.d("FileSystemBrowserVM", "Successfully deleted folder (all contents): ${folder.path}")
                    } else {
                        failureCount++
                        partialDelete = true
                        Log.w("FileSystemBrowserVM", "Failed to delete folder: ${folder.path}")
                    }
                } else {
                    // Only delete video and audio files (based on preference)
                    var deletedAnyMedia = false

                    // Delete matching media files directly inside the folder
                    folderFile.listFiles()?.forEach { file ->
                        if (file.isFile) {
                            // The extension is lowercased before lookup, so "Clip.MP4" is checked
                            // as "mp4".
                            val extension = file.extension.lowercase()
                            val isVideo = FileTypeUtils.VIDEO_EXTENSIONS.contains(extension)
                            // Audio files match only when includeAudio is on; otherwise they are
                            // left in place.
                            val isAudio =
                                includeAudio && FileTypeUtils.AUDIO_EXTENSIONS.contains(extension)
                            if (isVideo || isAudio) {
                                val deleted = file.delete()
                                if (deleted) {
                                    deletedAnyMedia = true
                                }
                            }
                        }
                    }

                    // The folder is listed again after the media deletions, so it reflects what
                    // remains. File.delete removes a directory only when it is empty, so non-empty
                    // subfolders stay. Only direct children are tried, not nested levels.
                    folderFile.listFiles()?.forEach { subItem ->
                        if (subItem.isDirectory) {
                            // Try to delete subfolder if empty
                            subItem.delete()
                        }
                    }

                    // One deleted media file is enough for success even if other deletions failed.
                    // A folder with no matching media, or where every delete failed, counts as a
                    // failure.
                    if (deletedAnyMedia) {
                        successCount++
                        Log.d(
                            "FileSystemBrowserVM",
                            "Deleted media files from folder: ${folder.path}"
                        )
                    } else {
                        failureCount++
                        Log.w("FileSystemBrowserVM", "No media files found in folder: ${folder.path}")
                    }
                }
            } catch (e: Exception) {
                Log.e("FileSystemBrowserVM", "Exception deleting folder: ${folder.path}", e)
                failureCount++
            }
        }

        // At this point successCount holds only folder results, since videos come later.
        // partialDelete covers recursive deletes that failed after removing some contents.
        if (successCount > 0 || partialDelete) {
            _itemsWereDeletedOrMoved.value = true
            MediaLibraryEvents.notifyChanged()
        }

        Log.d(
            "FileSystemBrowserVM",
            "Folder deletion complete: $successCount success, $failureCount failed"
        )
    }

    // Videos are handled by deleteVideos, and its counts are added to the folder counts.
    if (videos.isEmpty()) return Pair(successCount, failureCount)

    val (videoSuccess, videoFailure) = deleteVideos(videos)
    return Pair(successCount + videoSuccess, failureCount + videoFailure)
}
