package com.torrivex.app.ui.browser.filesystem

import android.util.Log
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.utils.media.MediaLibraryEvents
import com.torrivex.app.utils.media.PlaybackStateEvents
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop

internal suspend fun FileSystemBrowserViewModel.initHomeDirectory() {
    // Get storage volumes via repository
    homeDirectory = MediaFileRepository.getStorageRoots(application).let { volumes ->
        if (volumes.size == 1) {
            // Only a single storage volume becomes home and the current path; with zero or several
            // volumes homeDirectory stays null and the current path is left as it was.
            volumes.first().path.also { path ->
                Log.d("FileSystemBrowserVM", "Single storage volume found, setting as home: $path")
                _currentPath.value = path
            }
        } else {
            null
        }
    }

    // Load the current directory
    loadCurrentDirectory()
}

internal suspend fun FileSystemBrowserViewModel.collectMediaLibraryChanges() {
    // Re-scan this screen when the media library changes behind it.
    MediaLibraryEvents.changes.collectLatest {
        // All three cache fields are reset before reloading, so the reload cannot reuse tree data
        // built before the library change.
        cachedTreeViewData = null
        cacheTimestamp = 0L
        cacheOptionsKey = null
        loadCurrentDirectory()
    }
}

internal suspend fun FileSystemBrowserViewModel.applyPlaybackStateToItems() {
    val currentItems = _unsortedItems.value
    // An empty list skips the playback-state pass.
    if (currentItems.isNotEmpty()) {
        applyPlaybackState(currentItems)
    }
}

internal suspend fun FileSystemBrowserViewModel.collectPlaybackStateChanges() {
    PlaybackStateEvents.changes.collectLatest {
        applyPlaybackStateToItems()
    }
}

/**
 * combine emits nothing until each of the three flows has produced a value, so no sorted list is
 * published before then.
 */
internal suspend fun FileSystemBrowserViewModel.collectSortChanges() {
    // Re-sort when the unsorted list changes or when sort type/order changes.
    combine(_unsortedItems, browserPreferences.folderSortType.changes(), browserPreferences.folderSortOrder.changes()) { items, sortType, sortOrderType ->
        sortFileItems(items, sortType, sortOrderType)
    }
        .collectLatest { sortedItems ->
            // this works for item added and removed
            // regardless the sort is applied on file system browser or not
            Log.d(TAG, "size sort: ${sortedItems.size}")
            // sortOptionsReady turns true with the first sorted list and is never set back here.
            updateUiState {
                copy(
                    items = sortedItems.toImmutableList(),
                    sortOptionsReady = true,
                )
            }
        }
}

internal suspend fun FileSystemBrowserViewModel.collectOldVideoLabelChanges() {
    // Re-scan when the old-video label setting or its threshold changes; the first emission is skipped.
    combine(appearancePreferences.showUnplayedOldVideoLabel.changes(), appearancePreferences.unplayedOldVideoDays.changes()) { isEnabled, days ->
        isEnabled to days
    }.drop(1).collectLatest {
        loadCurrentDirectory()
    }
}

internal suspend fun FileSystemBrowserViewModel.collectTreeFlattenDepth() {
    // Re-run scanning (not just applying offsets) so depth changes are immediately reflected in the tree structure.
    browserPreferences.treeFlattenDepth.changes().drop(1).collectLatest {
        loadCurrentDirectory()
    }
}
