/*
 * Computes folder-list search results after a 250 ms debounce and writes them, plus a loading
 * flag, into Compose state holders owned by the caller. In audio-only mode it filters the
 * in-memory folder list by name or path, ignoring case, then appends audio files from the
 * repository. Otherwise it waits for any running index job and then delegates to
 * searchFoldersAndVideos. Errors other than cancellation produce an empty list, and the loading
 * flag is reset on every exit.
 */
package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.repository.MediaFileRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Runs the debounced filter-and-aggregate search that populates [searchResults]
 * for [FolderListScreen].
 *
 * Must be called inside a suspending context (i.e. from a `LaunchedEffect`).
 */
internal suspend fun searchFolderList(
  effectiveIsSearching: Boolean,
  effectiveSearchQuery: String,
  audioOnly: Boolean,
  context: Context,
  isSearchLoading: MutableState<Boolean>,
  videoFolders: MutableState<List<VideoFolder>>,
  searchIndexJob: MutableState<Job?>,
  searchResults: MutableState<List<FileSystemItem>>,
) {
  // When searching is off or the query is blank, such as "  ", the results are cleared and the
  // debounce is skipped.
  if (!effectiveIsSearching || effectiveSearchQuery.isBlank()) {
    searchResults.value = emptyList()
    isSearchLoading.value = false
    return
  }

  // If the coroutine is cancelled during this delay, the call ends before the loading flag is set,
  // so superseded keystrokes never show loading.
  delay(250) // Debounce
  isSearchLoading.value = true

  try {
    val results =
      if (audioOnly) {
        val query = effectiveSearchQuery.trim().lowercase()

        // For example, the query " Mus " becomes "mus" and matches a folder whose path is
        // "/sdcard/Music".
        val matchingAudioFolders = videoFolders.value.filter {
          it.name.lowercase().contains(query) || it.path.lowercase().contains(query)
        }

        val folderItems = matchingAudioFolders.map { folder ->
          FileSystemItem.Folder(
            name = folder.name,
            path = folder.path,
            lastModified = folder.lastModified,
            videoCount = folder.videoCount,
            totalSize = folder.totalSize,
            totalDuration = folder.totalDuration
          )
        }

        // Search Audio Files
        val matchingAudioFiles = MediaFileRepository.searchAudio(effectiveSearchQuery, context)

        val fileItems = matchingAudioFiles.map { video ->
          FileSystemItem.VideoFile(
            name = video.displayName,
            path = video.path,
            lastModified = video.dateModified,
            video = video
          )
        }

        // Matching folders come before audio files in the combined list.
        folderItems + fileItems
      } else {
        // Wait for the background indexing to finish if it is still running
        searchIndexJob.value?.join()

        searchFoldersAndVideos(effectiveSearchQuery)
      }
      searchResults.value = results
  } catch (e: Exception) {
      // Cancellation is rethrown so that it propagates instead of being logged and turned into
      // empty results.
      if (e is CancellationException) throw e
      Log.e("FolderListScreen", "Error during search", e)
      searchResults.value = emptyList()
  } finally {
      isSearchLoading.value = false
  }
}
