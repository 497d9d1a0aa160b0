package com.torrivex.app.ui.browser.jellyfin

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.jellyfin.JellyfinAuthMode
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinQueryResult
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.jellyfin.JellyfinSortBy
import com.torrivex.app.domain.jellyfin.JellyfinSortOrder
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.torrivex.app.ui.player.loadJellyfinItems
import com.torrivex.app.ui.browser.jellyfin.deleteServer as deleteServerAndReload
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The Jellyfin tab: the chosen server's home rows, libraries, search, item details and playback. */
class JellyfinViewModel(@get:JvmName("getApp") val application: Application) : AndroidViewModel(application), KoinComponent {
    val jellyfinRepository: JellyfinRepository by inject()
    val subtitlesPreferences: SubtitlesPreferences by inject()
    val audioPreferences: AudioPreferences by inject()
    val browserPreferences: BrowserPreferences by inject()

    val _uiState = MutableStateFlow(JellyfinUiState())
    val uiState: StateFlow<JellyfinUiState> = _uiState.asStateFlow()

    /** The home dashboard's requests, each throwing on failure. */
    val api = HomeApi()
    private var searchJob: Job? = null

    inner class HomeApi {
        suspend fun getLibraries(server: JellyfinServer) = jellyfinRepository.getLibraries(server).getOrThrow()
        suspend fun getResumeVideos(server: JellyfinServer) = jellyfinRepository.getResumeItems(server, 16).getOrThrow()
        suspend fun getLatest(server: JellyfinServer) = jellyfinRepository.getLatestMedia(server, null, 32).getOrThrow()
        suspend fun getNextUp(server: JellyfinServer) = jellyfinRepository.getNextUp(server, 16).getOrThrow()
        suspend fun getFavoriteVideos(server: JellyfinServer): JellyfinQueryResult = jellyfinRepository.getItems(
            server, filters = "IsFavorite", includeItemTypes = "Movie,Series,Episode", limit = 36,
        ).getOrThrow()
        suspend fun getFavoriteMusic(server: JellyfinServer): JellyfinQueryResult = jellyfinRepository.getItems(
            server, filters = "IsFavorite", includeItemTypes = "Audio,MusicAlbum", limit = 16,
        ).getOrThrow()
        suspend fun getSuggestions(server: JellyfinServer): JellyfinQueryResult = jellyfinRepository.getSuggestions(server, 36).getOrThrow()
    }

    init {
        viewModelScope.launch {
            jellyfinRepository.allServers.collect { servers ->
                val previous = _uiState.value.activeServer
                val active = servers.firstOrNull { it.id == previous?.id } ?: servers.firstOrNull()
                _uiState.update { it.copy(servers = servers, activeServer = active) }
                if (active != null && active.id != previous?.id) loadHomeDashboard(active)
            }
        }
    }

    fun selectServer(server: JellyfinServer) {
        _uiState.update { it.copy(activeServer = server, openLibrary = null, detailItem = null, searchQuery = "", searchResults = emptyList()) }
        viewModelScope.launch { loadHomeDashboard(server) }
    }

    fun refresh() {
        val server = _uiState.value.activeServer ?: return
        viewModelScope.launch { loadHomeDashboard(server) }
    }

    fun retry() = refresh()

    /** Fetches the active server's favourite songs and albums again and puts them first in the audio picks. */
    fun refreshFavoriteSongs() {
        val server = _uiState.value.activeServer ?: return
        viewModelScope.launch {
            val favourites = runCatching { api.getFavoriteMusic(server) }.getOrNull()?.items ?: return@launch
            _uiState.update { it.copy(latestMusic = (favourites + it.latestMusic).distinctBy { item -> item.id }.take(16)) }
        }
    }

    /** Shows [tab] of the music page; an open music library reloads its items of that kind. */
    fun setMusicTab(tab: JellyfinMusicTab) {
        _uiState.update { it.copy(musicTab = tab) }
        val server = _uiState.value.activeServer ?: return
        _uiState.value.openLibrary?.takeIf { it.isMusic }?.let { loadLibraryItems(server, it, true) }
    }

    /** Searches the active server after [delayMs]; a newer query cancels an older one, a blank one clears the results. */
    fun performSearch(delayMs: Long, query: String) {
        _uiState.update { it.copy(searchQuery = query) }
        searchJob?.cancel()
        val server = _uiState.value.activeServer
        if (query.isBlank() || server == null) {
            _uiState.update { it.copy(searchResults = emptyList(), isSearching = false) }
            return
        }
        searchJob = viewModelScope.launch {
            if (delayMs > 0) delay(delayMs)
            _uiState.update { it.copy(isSearching = true) }
            val result = jellyfinRepository.getItems(
                server,
                includeItemTypes = _uiState.value.category.itemTypes ?: "Movie,Series,Episode,Audio,MusicAlbum,MusicArtist",
                searchTerm = query,
                limit = 60,
            )
            _uiState.update {
                it.copy(
                    searchResults = result.getOrNull()?.items.orEmpty(),
                    isSearching = false,
                    error = result.exceptionOrNull()?.message,
                )
            }
        }
    }

    /** Shows [item]'s detail sheet with its full data, and its seasons when it is a series. */
    fun openDetail(item: JellyfinItem) {
        val server = _uiState.value.activeServer ?: return
        _uiState.update { it.copy(detailItem = item, detailSeasons = emptyList(), detailEpisodes = emptyList(), detailChildren = emptyList(), isLoadingDetails = true) }
        viewModelScope.launch {
            val full = jellyfinRepository.getItem(server, item.id).getOrNull() ?: item
            val seasons = if (full.isSeries) jellyfinRepository.getSeasons(server, full.id).getOrDefault(emptyList()) else emptyList()
            // An album's or playlist's tracks, an artist's albums.
            val children = when (full.type) {
                "MusicAlbum", "Playlist" -> jellyfinRepository.getItems(server, parentId = full.id, includeItemTypes = "Audio").getOrNull()?.items.orEmpty()
                "MusicArtist" -> jellyfinRepository.getArtistAlbums(server, full.id).getOrDefault(emptyList())
                else -> emptyList()
            }
            _uiState.update {
                if (it.detailItem?.id != item.id) it
                else it.copy(detailItem = full, detailSeasons = seasons, detailChildren = children, isLoadingDetails = false)
            }
            if (_uiState.value.detailItem?.id == item.id) seasons.firstOrNull()?.let { selectDetailSeason(it.id) }
        }
    }

    fun closeDetail() = _uiState.update { it.copy(detailItem = null, detailSeasons = emptyList(), detailEpisodes = emptyList()) }

    fun selectDetailSeason(seasonId: String) {
        val server = _uiState.value.activeServer ?: return
        val series = _uiState.value.detailItem ?: return
        _uiState.update { it.copy(selectedSeasonId = seasonId) }
        viewModelScope.launch {
            val episodes = jellyfinRepository.getEpisodes(server, series.id, seasonId).getOrDefault(emptyList())
            _uiState.update { if (it.selectedSeasonId == seasonId) it.copy(detailEpisodes = episodes) else it }
        }
    }

    /** Opens [library] and loads its first page of items. */
    fun openLibrary(library: JellyfinItem) {
        val server = _uiState.value.activeServer ?: return
        val view = JellyfinLibraryView(library.id, library.name, libraryItemTypes(library), library.collectionType, isMusicLibrary(library))
        _uiState.update { it.copy(openLibrary = view, currentItems = emptyList(), genres = emptyList(), isLoading = true) }
        viewModelScope.launch { loadLibraryGenres(server, view) }
        loadLibraryItems(server, view, false)
    }

    /**
     * Loads the first page of [view] (a music library: its albums), keeping to unplayed items when
     * that filter is on; [reset] empties the list and shows the loading state first.
     */
    fun loadLibraryItems(server: JellyfinServer, view: JellyfinLibraryView, reset: Boolean) {
        if (reset) _uiState.update { it.copy(currentItems = emptyList(), isLoading = true) }
        viewModelScope.launch {
            if (view.isMusic) {
                val albums = when (_uiState.value.musicTab) {
                    JellyfinMusicTab.HOME -> loadLibraryAlbums(view, server)
                    JellyfinMusicTab.ARTISTS -> jellyfinRepository.getAlbumArtists(server, view.id).getOrDefault(emptyList())
                    else -> jellyfinRepository.getItems(server, parentId = view.id, includeItemTypes = musicTabItemTypes(_uiState.value.musicTab)).getOrNull()?.items.orEmpty()
                }
                // The Home chip's rows: the albums played lately and the library's artists to explore.
                if (_uiState.value.musicTab == JellyfinMusicTab.HOME) _uiState.update {
                    it.copy(musicRecentlyPlayedAlbums = jellyfinRepository.getRecentlyPlayedAlbums(server, view.id, 20).getOrDefault(emptyList()),
                        musicArtistsToExplore = jellyfinRepository.getAlbumArtists(server, view.id).getOrDefault(emptyList()))
                }
                _uiState.update { it.copy(currentItems = albums, hasMore = false, isLoading = false, error = null) }
                return@launch
            }
            loadJellyfinItems(true, view, server, 0, emptyList())
        }
    }

    fun closeLibrary() = _uiState.update { it.copy(openLibrary = null, currentItems = emptyList()) }

    /** Appends the next page of the open library. */
    fun loadMoreItems() {
        val server = _uiState.value.activeServer ?: return
        val view = _uiState.value.openLibrary ?: return
        if (!_uiState.value.hasMore || _uiState.value.isAppending) return
        _uiState.update { it.copy(isAppending = true) }
        viewModelScope.launch {
            val items = _uiState.value.currentItems
            loadJellyfinItems(false, view, server, items.size, items)
        }
    }

    /** One home row per library: its newest items. Null when the request fails or the library is empty. */
    suspend fun fetchLibraryHomeSectionSafe(server: JellyfinServer, library: JellyfinItem): JellyfinHomeSection? {
        val isShows = library.collectionType.equals("tvshows", ignoreCase = true)
        val items = jellyfinRepository.getItems(
            server, parentId = library.id, sortBy = JellyfinSortBy.DATE_ADDED, sortOrder = JellyfinSortOrder.DESCENDING,
            includeItemTypes = if (isShows) "Series" else libraryItemTypes(library).ifBlank { null }, limit = 20,
        ).getOrNull()?.items.orEmpty()
        if (items.isEmpty()) return null
        return JellyfinHomeSection(library, library.name, if (isShows) "Shows" else "Recently added", items, isShows)
    }

    /** Episodes and seasons are replaced by their series (fetched once per series); other items stay. */
    suspend fun resolveShowsAsSeries(server: JellyfinServer, items: List<JellyfinItem>): List<JellyfinItem> {
        val cache = HashMap<String, JellyfinItem?>()
        return items.map { item ->
            val seriesId = item.seriesId
            if ((item.type == "Episode" || item.type == "Season") && seriesId != null) {
                cache.getOrPut(seriesId) { jellyfinRepository.getItem(server, seriesId).getOrNull() } ?: item
            } else item
        }
    }

    /** Opens a folder, series or season: its children become the shown folder. */
    fun navigateToItem(item: JellyfinItem) {
        val server = _uiState.value.activeServer ?: return
        _uiState.update { it.copy(browseStack = it.browseStack + item, folderItems = emptyList(), isLoading = true) }
        viewModelScope.launch {
            val result = jellyfinRepository.getItems(server, parentId = item.id, limit = 500)
            _uiState.update {
                if (it.browseStack.lastOrNull()?.id != item.id) it
                else it.copy(folderItems = result.getOrNull()?.items.orEmpty(), isLoading = false, error = result.exceptionOrNull()?.message)
            }
        }
    }

    /** Leaves the open folder; false when none was open. */
    fun navigateBack(): Boolean {
        val stack = _uiState.value.browseStack
        if (stack.isEmpty()) return false
        _uiState.update { it.copy(browseStack = stack.dropLast(1), folderItems = emptyList()) }
        stack.dropLast(1).lastOrNull()?.let { parent ->
            _uiState.update { it.copy(browseStack = it.browseStack.dropLast(1)) }
            navigateToItem(parent)
        }
        return true
    }

    /** Opens a home row's library. */
    fun openSection(section: JellyfinHomeSection) = openLibrary(section.library)

    fun loadMore() = loadMoreItems()

    /** Plays a random item of the open library (or of the home rows when none is open). */
    fun shuffleLibrary(context: Context) {
        val state = _uiState.value
        val pool = state.currentItems.ifEmpty { state.librarySections.flatMap { it.items } }.filter { !it.isFolder && !it.isSeries }
        pool.randomOrNull()?.let { playItem(context, it, false) }
    }

    /** Marks [items] played or unplayed on the server, and so the open detail item, then reloads the home rows. */
    fun markSelectedPlayed(items: List<JellyfinItem>, played: Boolean) {
        val server = _uiState.value.activeServer ?: return
        viewModelScope.launch {
            items.forEach { JellyfinToggleFavoriteWork(this@JellyfinViewModel, server, it, played, 1).invokeSuspend() }
            _uiState.update { state -> state.copy(detailItem = state.detailItem?.let { item -> if (items.any { it.id == item.id }) item.copy(isPlayed = played) else item }) }
            loadHomeDashboard(server)
        }
    }

    /**
     * Signs in to a Jellyfin server (user name and password, or an access token) and saves it, or
     * replaces the server [serverId]; the server's language choices fill empty local ones. Then the
     * server becomes active and [onSuccess] runs; a failure shows in [JellyfinUiState.error].
     */
    fun addServer(
        url: String,
        name: String,
        mode: JellyfinAuthMode,
        username: String,
        password: String,
        token: String,
        serverId: Long?,
        onSuccess: () -> Unit,
    ) {
        _uiState.update { it.copy(isConnecting = true, isAuthenticating = true, error = null, authError = null) }
        viewModelScope.launch {
            try {
                val server = if (mode == JellyfinAuthMode.CREDENTIALS) {
                    val auth = jellyfinRepository.authenticate(url, username, password).getOrThrow()
                    adoptLanguages(auth.subtitleLanguage, auth.audioLanguage)
                    JellyfinServer(serverId ?: 0, name.ifBlank { "Jellyfin (${auth.username})" },
                        auth.normalizedServerUrl ?: url, auth.userId, auth.username, auth.accessToken)
                } else {
                    val user = jellyfinRepository.validateToken(url, token).getOrThrow()
                    adoptLanguages(user.subtitleLanguage, user.audioLanguage)
                    JellyfinServer(serverId ?: 0, name.ifBlank { "Jellyfin (${user.name})" },
                        user.normalizedServerUrl ?: url, user.id, user.name, token.trim())
                }
                val saved = if (serverId != null && serverId > 0) {
                    server.also { jellyfinRepository.dao.update(it.toStorageEntity()) }
                } else {
                    server.copy(id = jellyfinRepository.dao.insert(server.toStorageEntity()))
                }
                _uiState.update { it.copy(activeServer = saved, isConnecting = false, isAuthenticating = false, error = null) }
                loadHomeDashboard(saved)
                onSuccess()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val message = e.localizedMessage ?: "Failed to connect to Jellyfin server"
                _uiState.update { it.copy(isConnecting = false, isAuthenticating = false, error = message, authError = message) }
            }
        }
    }

    private fun adoptLanguages(subtitles: String?, audio: String?) {
        if (subtitlesPreferences.preferredLanguages.get().isBlank() && !subtitles.isNullOrBlank()) subtitlesPreferences.preferredLanguages.set(subtitles)
        if (audioPreferences.preferredLanguages.get().isBlank() && !audio.isNullOrBlank()) audioPreferences.preferredLanguages.set(audio)
    }

    /** Forgets [server]; the next saved server (if any) becomes active. */
    fun deleteServer(server: JellyfinServer) {
        viewModelScope.launch { deleteServerAndReload(server) }
    }

    /**
     * Starts the player on [item]'s stream with the item's external subtitles (JellyfinToggleFavoriteWork
     * id 3 fetches them for video), then reports the start unless [startFromBeginning] is true.
     */
    fun playItem(context: Context, item: JellyfinItem, startFromBeginning: Boolean?) {
        val server = _uiState.value.activeServer ?: return
        viewModelScope.launch {
            val subtitles = JellyfinToggleFavoriteWork(this@JellyfinViewModel, server, item, item.isAudio(), 3).invokeSuspend() as List<*>
            playItemMedia(
                item, jellyfinRepository.getStreamUrl(server, item), item.isAudio(), item.name, streamHeaders(server),
                subtitles.filterIsInstance<String>(), jellyfinRepository.getImageUrl(server, item), null, null, 0, null, null, null, context,
            )
            if (startFromBeginning != true) playItem(server, item, item.playbackPositionTicks)
        }
    }

    fun playItem(item: JellyfinItem, context: Context) = playItem(context, item, false)

    /** Tells the server that [item] started playing at [positionTicks]. */
    suspend fun playItem(server: JellyfinServer, item: JellyfinItem, positionTicks: Long) = reportItemPlaybackStart(server, item, positionTicks)

    fun showToast(message: String) = Toast.makeText(application, message, Toast.LENGTH_SHORT).show()

    val playbackStateRepository: PlaybackStateRepository by inject()

    private fun streamHeaders(server: JellyfinServer) = mapOf("Authorization" to JellyfinClient.authHeader(server.accessToken))

    fun showDownloadToast(message: String) = showToast(message)

    /** Flips [item]'s favourite flag in the lists on screen, then on the server (JellyfinContentKtExternalSyntheticLambda3 id 7). */
    fun toggleFavorite(item: JellyfinItem) = JellyfinContentKtExternalSyntheticLambda3(this, 7).invoke(item)

    /** Plays [items] in order as one queue (JellyfinPlaySelectedWork): the first from its resume point. */
    fun playSelected(context: Context, items: List<JellyfinItem>) {
        val server = _uiState.value.activeServer ?: return
        val playable = ArrayList(items.filter { !it.isFolder && !it.isSeries })
        val first = playable.firstOrNull() ?: return
        val audio = first.isAudio()
        val uris = ArrayList(playable.map { jellyfinRepository.getStreamUrl(server, it) })
        viewModelScope.launch {
            JellyfinPlaySelectedWork(
                this@JellyfinViewModel, server, first, audio, playable, first.name, uris[0], context, first.name, streamHeaders(server),
                jellyfinRepository.getImageUrl(server, first), jellyfinRepository.getImageUrl(server, first, 1280), uris, ArrayList(playable.map { it.name }),
            ).run(this)
        }
    }

    companion object {

        private fun musicTabItemTypes(tab: JellyfinMusicTab) = when (tab) {
            JellyfinMusicTab.TRACKS -> "Audio"
            JellyfinMusicTab.PLAYLISTS -> "Playlist"
            else -> "MusicAlbum"
        }

        fun isMusicLibrary(library: JellyfinItem): Boolean =
            library.collectionType.equals("music", ignoreCase = true) || library.type == "MusicAlbum"

        private fun libraryItemTypes(library: JellyfinItem): String = when (library.collectionType?.lowercase()) {
            "movies" -> "Movie"
            "tvshows" -> "Series"
            "music" -> "MusicAlbum"
            else -> ""
        }

        /** The key two copies of one film or series share (name and year, or the series name). */
        fun mediaDeduplicationKey(item: JellyfinItem): String =
            (item.seriesName ?: item.name).lowercase().trim() + "|" + (if (item.seriesName != null) "" else item.productionYear ?: "")

        /** [items] with [item]'s favourite flag set to [isFavorite]. */
        fun toggleItemFavoriteUpdateItemInList(item: JellyfinItem, isFavorite: Boolean, items: List<JellyfinItem>): List<JellyfinItem> =
            items.map { if (it.id == item.id) it.copy(isFavorite = isFavorite) else it }
    }

    /** A home row's item: a library opens, a folder opens in place, anything else opens its detail sheet. */
    fun onItemClick(item: JellyfinItem) = when {
        item.type == "CollectionFolder" -> openLibrary(item)
        item.isFolder && !item.isSeries -> navigateToItem(item)
        else -> openDetail(item)
    }

    /** Adds [item]'s stream to the end of the player's queue; with nothing queued it plays. */
    fun queueItem(item: JellyfinItem, context: Context) {
        val server = _uiState.value.activeServer ?: return
        val queue = com.torrivex.app.ui.player.PlaybackSession.queue.value
        if (queue.items.isEmpty()) return playItem(context, item, false)
        val url = jellyfinRepository.getStreamUrl(server, item)
        val entry = com.torrivex.app.ui.player.PlaybackItem(item.id, url, url, item.name, item.artists.joinToString().ifEmpty { null }, null, streamHeaders(server))
        com.torrivex.app.ui.player.PlaybackSession.replaceQueue(queue.items + entry, queue.currentIndex)
        showToast(item.name)
    }
}
