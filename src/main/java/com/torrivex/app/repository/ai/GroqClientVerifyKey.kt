/*
 * Runs one of thirty suspendable operations selected by an integer case, mixing provider key
 * checks, media and playlist loading, and view-model side effects. Each instance holds a case
 * number plus two untyped inputs. invoke copies the instance through create and runs the copy's
 * invokeSuspend, which dispatches on the case to one private method. That method casts the two
 * inputs back to the types it needs. Results are returned as Any?: a Result for key checks and
 * searches, a Boolean or list for loaders, and Unit for side effects.
 */
package com.torrivex.app.repository.ai

import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.hierynomus.utils.StringsShim as Strings
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.domain.seerr.JellyseerrRequest
import com.torrivex.app.domain.seerr.MediaType
import com.torrivex.app.domain.seerr.SearchResultItem
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.repository.SeerrRepository
import com.torrivex.app.repository.wyzie.WyzieSearchRepository
import com.torrivex.app.ui.browser.filesystem.FileSystemBrowserViewModel
import com.torrivex.app.ui.browser.folderlist.FolderListViewModel
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryViewModel
import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserViewModel
import com.torrivex.app.ui.browser.networkstreaming.isNetworkPlaylistFile
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreen
import com.torrivex.app.ui.browser.playlist.PlaylistDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.util.concurrent.CancellationException

/**
 * caseId picks the operation; apiKey and target carry its two inputs, whose types depend entirely
 * on the case, so passing the wrong pair throws ClassCastException once the case runs. apiKey is a
 * var because a few cases clear it after reading it.
 */
class GroqClientVerifyKey(
    private val caseId: Int,
    private var apiKey: Any?,
    private val target: Any?,
) {

    // Cases 9, 22 and the playlist case take the invocation receiver as their first value.
    fun create(value: Any?): GroqClientVerifyKey = when (caseId) {
        9, 22, 29 -> GroqClientVerifyKey(caseId, value, target)
        else -> GroqClientVerifyKey(caseId, apiKey, target)
    }

    /**
     * Each call runs on a fresh copy, so the assignments of null to apiKey inside some cases clear
     * only that copy's field, never this instance's.
     */
    suspend operator fun invoke(scope: Any?): Any? =
        create(scope).invokeSuspend()

    suspend fun invokeSuspend(): Any? {
        // Any caseId outside 0 to 28 falls through to observePlaylistItems, not only 29.
        return when (caseId) {
            0 -> verifyGroq()
            1 -> loadFolderVideos()
            2 -> enrichRequestsWithDetails()
            3 -> verifyServer()
            4 -> extractSearchTitle()
            5 -> verifyAnthropic()
            6 -> verifyOpenAi()
            7 -> verifyOpenCode()
            8 -> verifyOpenRouter()
            9 -> emitStartPosition()
            10 -> verifyTogether()
            11 -> searchMedia()
            12 -> trackScrollForFabVisibility()
            13 -> deleteFileSystemVideo()
            14 -> trackIsAtRoot()
            15 -> observeVideoFolders()
            16 -> saveFoldersToCache()
            17 -> resumeLastPlayed()
            18 -> loadServerConfigs()
            19 -> openDetail()
            20 -> deleteLibraryVideo()
            21 -> deleteSelectedVideos()
            22 -> updatePlaybackInfo()
            23 -> trackPagerPage()
            24 -> createPlaylist()
            25 -> deletePlaylist()
            26 -> scanLibrary()
            27 -> observeImportedPlaylist()
            28 -> openMedia()
            else -> observePlaylistItems()
        }
    }

    /**
     * Checks a key by listing the provider's models with a Bearer header; a non-2xx response
     * becomes a failed Result whose message carries the status code and the response body text.
     */
    private suspend fun verifyGroq(): Any? {
            val typedKey = apiKey as String
            val instance = target as GroqClient

            try {
                val request = Request.Builder()
                    .url("https://api.groq.com/openai/v1/models")
                    .header("Authorization", "Bearer $typedKey")
                    .get()
                    .build()

                val call = instance.apiClient.newCall(request)

                // use closes the response on both the success and the throwing path; the throw
                // inside is caught below and turned into Result.failure.
                Strings.awaitResponse(call).use { resp ->
                    if (!resp.isSuccessful) {
                        val errorMsg = resp.body.string()
                        throw Exception("Invalid API key: ${resp.code} $errorMsg")
                    }
                }

                // Reached only when the response was successful, since any other status threw
                // inside the use block.
                return Result.success("API key verified successfully")

            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the caller's coroutine is not
                // reported as an invalid key.
                throw e
            } catch (e: Exception) {
                return Result.failure<Any?>(e)
            }
    }

    /**
     * Folder listing runs on Dispatchers.IO, then the bucket ids are collected into a set so that
     * duplicate ids are queried once; getVideosForBuckets runs on the caller's dispatcher.
     */
    private suspend fun loadFolderVideos(): Any? {
        val context = apiKey as Context
        val showHidden = target as Boolean

        val folders = withContext(Dispatchers.IO) {
            MediaFileRepository.getVideoFolders(context, showHidden)
        }
        val bucketIds = folders.map { it.bucketId }.toSet()
        return MediaFileRepository.getVideosForBuckets(context, bucketIds, showHidden)
    }

    /**
     * Enriches Jellyseerr requests with titles and artwork. If three requests share two distinct
     * keys, only two detail fetches run, in parallel inside coroutineScope, so one failing fetch
     * cancels the rest and propagates.
     */
    private suspend fun enrichRequestsWithDetails(): Any? {
        @Suppress("UNCHECKED_CAST")
        val requests = apiKey as List<JellyseerrRequest>
        val repository = target as SeerrRepository

        // Each distinct media is fetched once, concurrently.
        val keys = requests.mapNotNull { SeerrRepository.mediaDetailsKey(it) }.toMutableSet().toList()
        // Lookups that return null are dropped from the map, so their requests fall through to the
        // unchanged branch below.
        val detailsByKey = coroutineScope {
            keys.map { key -> async { key to repository.getMediaDetails(key) } }
                .awaitAll()
                .mapNotNull { (key, details) -> details?.let { key to it } }
                .toMap()
        }

        // Output keeps the input order and size; a request whose key is null or whose details were
        // missing is returned as is.
        return requests.map { request ->
            val key = SeerrRepository.mediaDetailsKey(request)
            val details = key?.let { detailsByKey[it] }
            if (details != null) {
                val info = request.media.copy(
                    title = details.title,
                    name = details.name,
                    posterPath = details.posterPath,
                    backdropPath = details.backdropPath,
                    releaseDate = details.releaseDate,
                    firstAirDate = details.firstAirDate,
                )
                request.copy(media = info)
            } else {
                request
            }
        }
    }

    private suspend fun verifyServer(): Any? {
        val url = apiKey as String
        return try {
            val base = url.trim().removeSuffix("/")
            val statusUrl = if (!base.endsWith("/api/v1/status", ignoreCase = true)) base + "/api/v1/status" else base
            val request = Request.Builder()
                .url(statusUrl)
                .header("User-Agent", "mpvRx Android")
                .get()
                .build()
            val call = (target as SeerrRepository).shortClient.newCall(request)
            // Returns true only for a 2xx status; any exception other than cancellation, including
            // a malformed URL from Request.Builder, is logged and yields false.
            Strings.awaitResponse(call).use { it.isSuccessful }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.d("SeerrRepository", "verifyServer failed for $url: ${e.message}")
            false
        }
    }

    /**
     * Asks the AI service for a search title and returns its Result. The candidate keys are passed
     * to extractTaskValue in this order, and line breaks are collapsed, so "Dune\r\nPart Two"
     * becomes "Dune Part Two".
     */
    private suspend fun extractSearchTitle(): Any? {
        val service = target as AiService
        val input = apiKey as String

        return service.generateWithAi(input, AiTask.SUBTITLE_FORMAT, null).mapCatching { text ->
            val title = service.extractTaskValue(text, listOf("query", "title", "name", "output"))
                .replace(Regex("[\\r\\n]+"), " ")
                .trim()
            // Throwing inside mapCatching turns a blank answer into a failed Result instead of an
            // exception for the caller.
            if (title.isBlank()) {
                throw IllegalStateException("AI returned an empty search title")
            }
            title
        }
    }

    /**
     * Same flow as verifyGroq, but the key goes in an x-api-key header with a version header, and
     * the failure message carries only the status code.
     */
    private suspend fun verifyAnthropic(): Any? {
        val typedKey = apiKey as String
        val instance = target as AnthropicClient

        try {
            val request = Request.Builder()
                .url("https://api.anthropic.com/v1/models")
                .header("x-api-key", typedKey)
                .header("anthropic-version", "2023-06-01")
                .get()
                .build()

            val call = instance.apiClient.newCall(request)

            Strings.awaitResponse(call).use { resp ->
                if (!resp.isSuccessful) {
                    throw Exception("Invalid API key: ${resp.code}")
                }
            }

            return Result.success("API key verified successfully")

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.failure<Any?>(e)
        }
    }

    /**
     * Same flow as verifyGroq with a Bearer header; the failure message carries only the status
     * code.
     */
    private suspend fun verifyOpenAi(): Any? {
        val typedKey = apiKey as String
        val instance = target as OpenAiClient

        try {
            val request = Request.Builder()
                .url("https://api.openai.com/v1/models")
                .header("Authorization", "Bearer $typedKey")
                .get()
                .build()

            val call = instance.apiClient.newCall(request)

            Strings.awaitResponse(call).use { resp ->
                if (!resp.isSuccessful) {
                    throw Exception("Invalid API key: ${resp.code}")
                }
            }

            return Result.success("API key verified successfully")

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.failure<Any?>(e)
        }
    }

    /**
     * Delegates to fetchModels; map keeps a failure unchanged and turns a success into a message,
     * for example 12 models gives "API key verified successfully (12 models available)".
     */
    private suspend fun verifyOpenCode(): Any? {
        val instance = target as OpenCodeClient
        val typedKey = apiKey as String

        return instance.fetchModels(typedKey).map { models ->
            "API key verified successfully (" + models.size + " models available)"
        }
    }

    /**
     * Checks the key against a key-info endpoint rather than a model list; otherwise the flow
     * matches the other verifiers.
     */
    private suspend fun verifyOpenRouter(): Any? {
        val typedKey = apiKey as String
        val instance = target as OpenRouterClient

        try {
            val request = Request.Builder()
                .url("https://openrouter.ai/api/v1/auth/key")
                .header("Authorization", "Bearer $typedKey")
                .get()
                .build()

            val call = instance.apiClient.newCall(request)

            Strings.awaitResponse(call).use { resp ->
                if (!resp.isSuccessful) {
                    throw Exception("Invalid API key: ${resp.code}")
                }
            }

            return Result.success("API key verified successfully")

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.failure<Any?>(e)
        }
    }

    /**
     * Emits the request's start position once into the receiving flow collector, which create
     * placed in apiKey.
     */
    private suspend fun emitStartPosition(): Any? {
        @Suppress("UNCHECKED_CAST")
        val collector = apiKey as FlowCollector<Long>
        apiKey = null
        collector.emit((target as RealtimeSubtitleRequest).startPositionMs)
        return Unit
    }

    private suspend fun verifyTogether(): Any? {
        val typedKey = apiKey as String
        val instance = target as TogetherClient

        try {
            val request = Request.Builder()
                .url("https://api.together.xyz/v1/models")
                .header("Authorization", "Bearer $typedKey")
                .get()
                .build()

            val call = instance.apiClient.newCall(request)

            Strings.awaitResponse(call).use { resp ->
                if (!resp.isSuccessful) {
                    throw Exception("Invalid API key: ${resp.code}")
                }
            }

            return Result.success("API key verified successfully")

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.failure<Any?>(e)
        }
    }

    /**
     * The casts sit inside try, so a wrong input type is also logged and returned as a failed
     * Result rather than thrown.
     */
    private suspend fun searchMedia(): Any? {
        return try {
            val repositoryInstance = target as WyzieSearchRepository
            val typedTitle = apiKey as String

            Result.success(repositoryInstance.tmdbSearch(typedTitle))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("WyzieSearchRepository", "Media search failed", e)
            Result.failure(e)
        }
    }

    /**
     * Shows the FAB at once, waits 300 ms, then tracks scroll direction from the grid's first
     * visible index and offset until cancelled.
     */
    private suspend fun trackScrollForFabVisibility(): Any? {
        @Suppress("UNCHECKED_CAST")
        val fabVisible = apiKey as MutableState<Boolean>
        val gridState = target as LazyGridState

        fabVisible.value = true
        delay(300L)

        var lastIndex = gridState.firstVisibleItemIndex
        var lastOffset = gridState.firstVisibleItemScrollOffset
        snapshotFlow { gridState.firstVisibleItemIndex to gridState.firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .collect { (index, offset) ->
                // Show the FAB while scrolling up, hide it while scrolling down.
                fabVisible.value = index < lastIndex || (index == lastIndex && offset <= lastOffset)
                lastIndex = index
                lastOffset = offset
            }
        return Unit
    }

    /**
     * Deletes one video, then refreshes the browser so the listing reflects the deletion.
     */
    private suspend fun deleteFileSystemVideo(): Any? {
        val model = apiKey as FileSystemBrowserViewModel
        model.deleteVideos(listOf(target as Video))
        model.refresh()
        return Unit
    }

    /**
     * Mirrors whether the current path is the root into isAtRoot for every path emitted; declared
     * Nothing, so it ends only by an exception such as cancellation.
     */
    private suspend fun trackIsAtRoot(): Nothing {
        val model = apiKey as FileSystemBrowserViewModel
        @Suppress("UNCHECKED_CAST")
        val isAtRoot = target as MutableStateFlow<Boolean>
        model._currentPath.collect { path ->
            isAtRoot.value = model.isRootPath(path)
        }
    }

    /**
     * combine emits only after both flows have produced a value; collectLatest cancels an
     * unfinished applyFolders when a newer pair arrives.
     */
    private suspend fun observeVideoFolders(): Any? {
        val model = apiKey as FolderListViewModel
        val flow = target as Flow<*>
        combine(model._allVideoFolders, flow) { folders, option -> folders to option }
            .collectLatest { (folders, option) -> model.applyFolders(folders, option) }
        return Unit
    }

    /**
     * Waits 750 ms before writing, so if the caller cancels this coroutine during the wait nothing
     * is saved.
     */
    private suspend fun saveFoldersToCache(): Any? {
        @Suppress("UNCHECKED_CAST")
        val folders = target as List<VideoFolder>
        val model = apiKey as FolderListViewModel

        delay(750L)
        try {
            val sharedPreferences = model.application.getSharedPreferences("folder_cache", 0)
            // Only bucket ids are stored, joined by "|", so bucket ids 3 and 7 are saved as "3|7",
            // and an empty list is saved as an empty string.
            val serialized = folders.joinToString("|") { folder -> folder.bucketId.toString() }
            sharedPreferences.edit().putString(model.currentFolderCacheKey(), serialized).apply()
            Log.d("FolderListViewModel", "Saved " + folders.size + " folders to cache")
        } catch (e: Exception) {
            Log.e("FolderListViewModel", "Error saving folders to cache", e)
        }
        return Unit
    }

    /**
     * Without an active server it returns at once. Otherwise it plays the first resume item, or,
     * when the fetch failed or gave nothing, the first video among the current items.
     */
    private suspend fun resumeLastPlayed(): Any? {
        val model = apiKey as JellyfinViewModel
        val uiState = model._uiState

        val activeServer = uiState.value.activeServer ?: return Unit
        val resumeItems = model.jellyfinRepository.getResumeItems(activeServer, 1).getOrNull()
        val item = resumeItems?.firstOrNull()
            ?: uiState.value.currentItems.firstOrNull { it.isVideo() }
        if (item != null) {
            model.playItem(target as Context, item, false)
        }
        return Unit
    }

    /**
     * Sets the loading flag, fetches Radarr then Sonarr servers one after the other, and stores
     * both lists while clearing the flag in one update; a failed fetch stores an empty list.
     */
    private suspend fun loadServerConfigs(): Any? {
        val model = target as SeerrViewModel
        val uiState = model._uiState

        uiState.update { it.copy(isLoadingServerConfigs = true) }
        val radarrServers = model.seerrRepository.getRadarrServers().getOrDefault(emptyList())
        val sonarrServers = model.seerrRepository.getSonarrServers().getOrDefault(emptyList())
        uiState.update {
            it.copy(
                radarrServers = radarrServers,
                sonarrServers = sonarrServers,
                isLoadingServerConfigs = false,
            )
        }
        return Unit
    }

    /**
     * Any media type other than the TV value is fetched as a movie; a failed fetch stores null
     * details but still clears isLoadingDetails.
     */
    private suspend fun openDetail(): Any? {
        val model = target as SeerrViewModel
        val item = apiKey as SearchResultItem

        val details = if (item.mediaType == MediaType.TV.value) {
            model.seerrRepository.getTvDetails(item.id, false)
        } else {
            model.seerrRepository.getMovieDetails(item.id, false)
        }
        model._uiState.update { it.copy(selectedMediaDetails = details.getOrNull(), isLoadingDetails = false) }
        return Unit
    }

    /**
     * Deletes a single video and then reloads library data.
     */
    private suspend fun deleteLibraryVideo(): Any? {
        val model = apiKey as MediaLibraryViewModel
        model.deleteVideos(listOf(target as Video))
        model.loadData()
        return Unit
    }

    /**
     * Deletes every video in the list and does not reload data here.
     */
    private suspend fun deleteSelectedVideos(): Any? {
        val model = apiKey as MediaLibraryViewModel
        @Suppress("UNCHECKED_CAST")
        model.deleteVideos(target as List<Video>)
        return Unit
    }

    /**
     * Updates playback info only once the video list is non-empty; otherwise this run does
     * nothing.
     */
    private suspend fun updatePlaybackInfo(): Any? {
        val model = target as MediaLibraryViewModel
        val path = apiKey as String
        if (model._videos.value.isNotEmpty()) {
            apiKey = null
            model.updatePlaybackInfo(path)
        }
        return Unit
    }

    /**
     * drop(1) skips the pager's initial page, so selectedPage changes only on later page changes.
     */
    private suspend fun trackPagerPage(): Any? {
        val pagerState = apiKey as PagerState
        @Suppress("UNCHECKED_CAST")
        val selectedPage = target as MutableState<Int>
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .drop(1)
            .collect { page -> selectedPage.value = page }
        return Unit
    }

    /**
     * Blank names are ignored; others are trimmed, so "  Road  " creates a playlist named "Road".
     */
    private suspend fun createPlaylist(): Any? {
        val name = apiKey as String
        if (name.isNotBlank()) {
            (target as MusicLibraryViewModel).playlistRepository.createPlaylist(name.trim(), true)
        }
        return Unit
    }

    private suspend fun deletePlaylist(): Any? {
        (apiKey as MusicLibraryViewModel).playlistRepository.deletePlaylist(target as PlaylistEntity)
        return Unit
    }

    /**
     * Falls back to the view model's own context when no context was passed.
     */
    private suspend fun scanLibrary(): Any? {
        val model = apiKey as MusicLibraryViewModel
        val context = target as Context?
        model.refreshLibrary(context ?: model.context)
        return Unit
    }

    /**
     * Pushes a playlist detail screen onto the back stack for every imported playlist id; declared
     * Nothing, so it stops only through an exception such as cancellation.
     */
    private suspend fun observeImportedPlaylist(): Nothing {
        val model = apiKey as NetworkBrowserViewModel
        @Suppress("UNCHECKED_CAST")
        val backStack = target as NavBackStack<NavKey>
        model.importedPlaylistId.collect { playlistId ->
            backStack.add(PlaylistDetailScreen(playlistId))
        }
    }

    private suspend fun openMedia(): Any? {
        val file = target as NetworkFile
        val model = apiKey as NetworkBrowserViewModel
        // A missing connection throws here and lands in the catch below, so the user sees
        // "Connection not found" through _error.
        try {
            val connection = model.repository.getConnectionById(model.connectionId)
                ?: throw Exception("Connection not found")
            // Network playlist files are opened as playlists; every other file is played directly.
            if (!file.isNetworkPlaylistFile()) {
                model.playVideoInternal(connection, file)
            } else {
                model.openM3uFile(connection, file)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("NetworkBrowserVM", "Error opening network media", e)
            model._error.value = e.message ?: "Unknown error"
        }
        return Unit
    }

    /**
     * collectLatest cancels an unfinished onPlaylistItemsChanged when the DAO emits a newer item
     * list, and the scope from apiKey is passed on to each call.
     */
    private suspend fun observePlaylistItems(): Any? {
        val model = target as PlaylistDetailViewModel
        val scope = apiKey as CoroutineScope
        apiKey = null
        model.playlistRepository.playlistDao.observePlaylistItems(model.playlistId)
            .collectLatest { items -> model.onPlaylistItemsChanged(scope, items) }
        return Unit
    }
}
