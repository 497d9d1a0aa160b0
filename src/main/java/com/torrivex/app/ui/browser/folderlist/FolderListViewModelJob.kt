/*
 * Runs one background task of FolderListViewModel, chosen by jobId, reading and writing the view
 * model's state flows directly. The watcher reacts to media library events and four preference
 * changes by starting a delayed rescan, which clears the scanner cache and reloads video folders.
 * The audio job flags loading, reads audio folders on the IO dispatcher and publishes them.
 */
package com.torrivex.app.ui.browser.folderlist

import android.util.Log
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.utils.media.MediaLibraryEvents
import com.torrivex.app.utils.storage.FolderViewScanner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge

/**
 * Background jobs of [FolderListViewModel]:
 * 0 = delayed initial load, 1 = debounced rescan, 2 = watch for library/preference changes,
 * anything else = load the audio folders.
 */
class FolderListViewModelJob(private val viewModel: FolderListViewModel, private val jobId: Int) {
    suspend fun run() {
        when (jobId) {
            0 -> {
                delay(2000L)
                viewModel.loadVideoFolders(false)
            }
            1 -> {
                delay(750L)
                // The cache is reset only after the 750 ms wait, so a job cancelled during the
                // wait leaves it untouched.
                FolderViewScanner.folderCache = null
                viewModel.loadVideoFolders(false)
            }
            2 -> {
                merge(
                    MediaLibraryEvents.changes,
                    combine(
                        viewModel.foldersPreferences.includeNoMediaFolders.changes(),
                        viewModel.foldersPreferences.hiddenFolderMarkerNames.changes(),
                        viewModel.browserPreferences.includeAudioBrowser.changes(),
                        viewModel.browserPreferences.minimumAudioDurationSeconds.changes()
                    ) { _, _, _, _ -> }.drop(0)
                ).collectLatest {
                    // collectLatest cancels a running rescan when a new event arrives, so a burst
                    // of changes less than 750 ms apart ends in one reload after the last.
                    FolderListViewModelJob(viewModel, 1).run()
                }
            }
            else -> {
                val hasCompletedInitialLoad = viewModel._hasCompletedInitialLoad
                val allVideoFolders = viewModel._allVideoFolders
                val isEnriching = viewModel._isEnriching
                val scanStatus = viewModel._scanStatus
                val isLoading = viewModel._isLoading
                try {
                    // Loading is flagged only when no folders are held yet, so a refresh over an
                    // existing list does not signal a full load.
                    isLoading.value = allVideoFolders.value.isEmpty()
                    scanStatus.value = "Reading music library..."
                    
                    val application = viewModel.application
                    val minDuration = viewModel.browserPreferences.minimumAudioDurationSeconds.get().toInt()
                    
                    val folders = withContext(Dispatchers.IO) {
                        MediaFileRepository.getAudioFolders(application, minDuration, false)
                    }
                    
                    allVideoFolders.value = folders
                    
                    isLoading.value = false
                    hasCompletedInitialLoad.value = true
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine stops; other failures are logged
                    // and still count as a completed initial load, leaving the previous folder
                    // list in place.
                    if (e is CancellationException) throw e
                    Log.e("FolderListViewModel", "Error loading audio folders", e)
                    hasCompletedInitialLoad.value = true
                } finally {
                    // Flags are reset only while still active, so a cancelled job leaves them to
                    // whatever job runs next.
                    if (currentCoroutineContext().isActive) {
                        isLoading.value = false
                        isEnriching.value = false
                        scanStatus.value = null
                    }
                }
 
            }
        }
    }
}
