/*
 * Loads the Seerr dashboard lists and runs file-system searches, writing results into state
 * holders. The dashboard loader starts seven fetches at once in the given scope, waits for all of
 * them, then sets the UI state in a single update. Any failed fetch becomes an empty list. The
 * search reads the toggle, input text, root flag and current items, then writes the result list
 * and busy flag.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.ui.browser.filesystem.searchRecursively
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun SeerrViewModel.loadDashboard(scope: CoroutineScope) {
    _uiState.update { it.copy(isLoading = true) }
    // Each fetch is started before any is awaited, so the seven requests overlap.
    val deferredRecentlyAdded = scope.async { fetchRecentlyAdded() }
    val deferredRequests = scope.async { fetchRequests() }
    val deferredTrending = scope.async { fetchTrending() }
    val deferredMovies = scope.async { fetchMovies() }
    val deferredTv = scope.async { fetchTv() }
    val deferredUpcomingMovies = scope.async { fetchUpcomingMovies() }
    val deferredUpcomingTv = scope.async { fetchUpcomingTv() }
    // Awaiting in this order does not serialize the fetches, because all seven are already
    // running.
    val recentlyAddedRes = deferredRecentlyAdded.await()
    val requestsRes = deferredRequests.await()
    val trendingRes = deferredTrending.await()
    val moviesRes = deferredMovies.await()
    val tvRes = deferredTv.await()
    val upcomingMoviesRes = deferredUpcomingMovies.await()
    val upcomingTvRes = deferredUpcomingTv.await()

    // A failed requests fetch gives empty active and available lists instead of an error.
    val requestsList = requestsRes.getOrDefault(emptyList())
    // Requests with status 3 or 5 are not counted as pending
    val pendingRequests = requestsList.filter { req -> req.status != 5 && req.status != 3 }
    // Status 5 goes here, status 3 goes into neither list, and any other status, such as 1, counts
    // as active.
    val availableRequests = requestsList.filter { req -> req.status == 5 }

    _uiState.update {
        it.copy(
            isLoading = false,
            recentlyAdded = recentlyAddedRes.getOrDefault(emptyList()),
            activeRequests = pendingRequests,
            availableRequests = availableRequests,
            trending = trendingRes.getOrNull()?.results ?: emptyList(),
            movies = moviesRes.getOrNull()?.results ?: emptyList(),
            tv = tvRes.getOrNull()?.results ?: emptyList(),
            upcomingMovies = upcomingMoviesRes.getOrNull()?.results ?: emptyList(),
            upcomingTv = upcomingTvRes.getOrNull()?.results ?: emptyList()
        )
    }
}

internal suspend fun searchFileSystem(
    context: Context,
    isSearching: MutableState<Boolean>,
    searchQuery: State<String>,
    isSearchActive: MutableState<Boolean>,
    searchInput: MutableState<String>,
    isAtRoot: MutableState<Boolean>,
    fileSystemResults: MutableState<List<FileSystemItem>>,
    items: MutableState<List<FileSystemItem>>
) {
    // When search is off or the input is blank, old results are cleared straight away and no
    // search runs.
    if (!isSearchActive.value || searchInput.value.isBlank()) {
        fileSystemResults.value = emptyList()
        return
    }
    // If the caller cancels during this pause, no search runs and the busy flag is not changed.
    delay(250L)
    isSearching.value = true
    try {
        val results = if (isAtRoot.value) {
            // At the root: search every storage volume folder
            val allResults = mutableListOf<FileSystemItem>()
            // Each folder is searched on its own, so one failing volume adds nothing but does not
            // stop the rest.
            items.value.filterIsInstance<FileSystemItem.Folder>().forEach { folder ->
                Log.d("FileSystemBrowserScreen", "Searching in storage volume: ${folder.path}")
                allResults.addAll(
                    runCatching { searchRecursively(context, folder.path, searchInput.value) }
                        .getOrElse { e ->
                            Log.e("FileSystemBrowserScreen", "Error searching volume " + "${folder.path}", e)
                            emptyList()
                        }
                )
            }
            // De-duplicate results if they occur in multiple "volumes"
            allResults.distinctBy { 
                // Videos are keyed by their video path and folders by their own path; the first
                // match is kept.
                when (it) {
                    is FileSystemItem.VideoFile -> it.video.path
                    is FileSystemItem.Folder -> it.path
                }
            }
        } else {
            Log.d("FileSystemBrowserScreen", "Searching in directory: " + searchQuery.value)
            // Here the query value is passed as the path argument, with the input text as the
            // search term.
            searchRecursively(context, searchQuery.value, searchInput.value)
        }
        fileSystemResults.value = results
    } catch (e: Exception) {
        Log.e("FileSystemBrowserScreen", "Error during search", e)
        fileSystemResults.value = emptyList()
    } finally {
        // The busy flag is reset whether the search succeeds or fails.
        isSearching.value = false
    }
}
