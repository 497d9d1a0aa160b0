package com.torrivex.app.ui.browser.jellyfin.seerr

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.seerr.JellyseerrRequest
import com.torrivex.app.domain.seerr.JellyseerrUser
import com.torrivex.app.domain.seerr.MediaDetails
import com.torrivex.app.domain.seerr.MediaInfo
import com.torrivex.app.domain.seerr.MediaType
import com.torrivex.app.domain.seerr.SearchResultItem
import com.torrivex.app.preferences.SeerrPreferences
import com.torrivex.app.repository.CreateRequestLambda
import com.torrivex.app.repository.SeerrRepository
import com.torrivex.app.ui.browser.jellyfin.seerr.connectWithCredentials as probeAndSignIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The Seerr connection: the server, the signed-in user, and the progress and error of a connect. */
data class SeerrUiState(
    val serverUrl: String = "",
    val apiKey: String? = null,
    val isLoggedIn: Boolean = false,
    val user: JellyseerrUser? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val showLoginDialog: Boolean = false,
    val isConnectionDialogOpen: Boolean = false,
    val recentlyAdded: List<MediaInfo> = emptyList(),
    val activeRequests: List<JellyseerrRequest> = emptyList(),
    val availableRequests: List<JellyseerrRequest> = emptyList(),
    val trending: List<Any> = emptyList(),
    val movies: List<Any> = emptyList(),
    val tv: List<Any> = emptyList(),
    val upcomingMovies: List<Any> = emptyList(),
    val upcomingTv: List<Any> = emptyList(),
    val searchQuery: String = "",
    val searchResults: List<SearchResultItem> = emptyList(),
    val isSearching: Boolean = false,
    val selectedSearchItem: SearchResultItem? = null,
    val selectedMediaDetails: MediaDetails? = null,
    val isDetailSheetOpen: Boolean = false,
    val isLoadingDetails: Boolean = false,
    val isRequesting: Boolean = false,
    val message: String? = null,
    val radarrServers: List<com.torrivex.app.domain.seerr.SeerrRadarrServer> = emptyList(),
    val sonarrServers: List<com.torrivex.app.domain.seerr.SeerrSonarrServer> = emptyList(),
    val isLoadingServerConfigs: Boolean = false,
) {
    val trendingItems: List<SearchResultItem> get() = trending.filterIsInstance<SearchResultItem>()
    val popularMovies: List<SearchResultItem> get() = movies.filterIsInstance<SearchResultItem>()
    val popularTv: List<SearchResultItem> get() = tv.filterIsInstance<SearchResultItem>()

    val isConnected: Boolean get() = isLoggedIn
    val currentUser: JellyseerrUser? get() = user
    val isConnecting: Boolean get() = isLoading
    val connectionError: String? get() = error
}

/**
 * Connects to a Seerr server with an API key or a Jellyfin or local account. The server address
 * and the API key are saved, and a saved key connects again when the model starts.
 */
class SeerrViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    val seerrRepository: SeerrRepository by inject()
    val seerrPreferences: SeerrPreferences by inject()

    val _uiState = MutableStateFlow(SeerrUiState())
    val uiState: StateFlow<SeerrUiState> = _uiState.asStateFlow()

    init {
        val url = seerrPreferences.serverUrl.get()
        val key = seerrPreferences.apiKey.get()
        _uiState.update { it.copy(serverUrl = url, apiKey = key.ifBlank { null }) }
        if (url.isNotBlank() && key.isNotBlank()) connect(url, key, "", SeerrAuthType.API_KEY)
    }

    /** Signs in at [url]: [userOrKey] is the API key for [SeerrAuthType.API_KEY], else the user name or e-mail. */
    fun connect(url: String, userOrKey: String, password: String, authType: SeerrAuthType) {
        if (authType != SeerrAuthType.API_KEY) return connectWithCredentials(url, userOrKey, password, authType == SeerrAuthType.JELLYFIN)
        val target = url.trim().trimEnd('/')
        _uiState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            seerrRepository.connectWithApiKey(target, userOrKey).onSuccess { user ->
                val key = userOrKey.trim()
                seerrPreferences.serverUrl.set(target)
                seerrPreferences.apiKey.set(key)
                _uiState.update {
                    it.copy(serverUrl = target, apiKey = key, isLoggedIn = true, user = user, isLoading = false, error = null, showLoginDialog = false)
                }
                loadDashboard()
            }.onFailure { e ->
                _uiState.update { it.copy(isLoggedIn = false, user = null, isLoading = false, error = e.message ?: "Failed to connect to server") }
            }
        }
    }

    /** Signs out but keeps the server address and key, so another account can sign in. */
    fun disconnect() {
        seerrPreferences.apiKey.set("")
        _uiState.update { it.copy(isLoggedIn = false, user = null, error = null) }
    }

    /** Forgets the server: address, key and user. */
    fun reset() {
        seerrPreferences.serverUrl.set("")
        seerrPreferences.apiKey.set("")
        seerrRepository.serverUrl = ""
        seerrRepository.apiKey = null
        _uiState.value = SeerrUiState()
    }

    /** Signs in with a user name and password, as a Jellyfin user when [jellyfin] is set, else as a local Seerr user. */
    fun connectWithCredentials(url: String, user: String, password: String, jellyfin: Boolean) {
        viewModelScope.launch {
            probeAndSignIn(url, user, password, jellyfin)
            val state = uiState.value
            if (state.isLoggedIn) {
                seerrPreferences.serverUrl.set(state.serverUrl)
                seerrPreferences.apiKey.set("")
                _uiState.update { it.copy(apiKey = null) }
            }
        }
    }

    fun openConnectionDialog() = _uiState.update { it.copy(isConnectionDialogOpen = true) }

    fun closeConnectionDialog() = _uiState.update { it.copy(isConnectionDialogOpen = false) }

    /** Fills every dashboard section at once. */
    suspend fun loadDashboard() = coroutineScope { loadDashboard(this) }

    suspend fun fetchRecentlyAdded(): Result<List<MediaInfo>> = seerrRepository.getRecentlyAdded().map { it.results }

    suspend fun fetchRequests(): Result<List<JellyseerrRequest>> = seerrRepository.getRequests(20, "added")

    suspend fun fetchTrending() = seerrRepository.getTrending()

    suspend fun fetchMovies() = seerrRepository.discoverMovies()

    suspend fun fetchTv() = seerrRepository.discoverTvShows()

    suspend fun fetchUpcomingMovies() = seerrRepository.getUpcomingMovies()

    suspend fun fetchUpcomingTv() = seerrRepository.getUpcomingTv()

    /** Searches films, series and people; a blank [query] clears the results. */
    fun search(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
        if (query.isBlank()) return clearSearch()
        _uiState.update { it.copy(isSearching = true) }
        viewModelScope.launch {
            val result = seerrRepository.searchMedia(query.trim())
            if (uiState.value.searchQuery != query) return@launch
            _uiState.update {
                it.copy(
                    isSearching = false,
                    searchResults = result.getOrNull()?.results?.filterIsInstance<SearchResultItem>().orEmpty(),
                    message = result.exceptionOrNull()?.message,
                )
            }
        }
    }

    fun clearSearch() = _uiState.update { it.copy(searchQuery = "", searchResults = emptyList(), isSearching = false) }

    /** Opens the detail sheet of [item] and loads its details (cast, seasons, requests). */
    fun openDetail(item: SearchResultItem) {
        _uiState.update { it.copy(selectedSearchItem = item, selectedMediaDetails = null, isDetailSheetOpen = true, isLoadingDetails = true) }
        viewModelScope.launch {
            val details = seerrRepository.getMediaDetails(item.id, MediaType.fromApiString(item.mediaType))
            _uiState.update {
                if (it.selectedSearchItem?.id != item.id) it
                else it.copy(selectedMediaDetails = details.getOrNull(), isLoadingDetails = false, message = details.exceptionOrNull()?.message)
            }
        }
    }

    fun closeDetail() = _uiState.update { it.copy(isDetailSheetOpen = false, selectedSearchItem = null, selectedMediaDetails = null, isLoadingDetails = false) }

    /** Reloads the open detail sheet's title from the server, without a loading state. */
    suspend fun refreshDetailSilently(mediaId: Int, type: MediaType) {
        if (uiState.value.selectedSearchItem?.id != mediaId && uiState.value.selectedMediaDetails?.id != mediaId) return
        seerrRepository.getMediaDetails(mediaId, type, force = true).onSuccess { details ->
            _uiState.update { if (it.isDetailSheetOpen) it.copy(selectedMediaDetails = details) else it }
        }
    }

    /** Requests a film, or the given [seasons] of a series; the sheet shows the new status at once. */
    fun requestMedia(mediaId: Int, mediaType: MediaType, seasons: List<Int>? = null, is4k: Boolean = false, serverId: Int? = null, profileId: Int? = null, rootFolder: String? = null) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = CreateRequestLambda(this, mediaId, mediaType, seasons, is4k, serverId, profileId, rootFolder, null) as suspend CoroutineScope.() -> Unit)
    }

    fun approveRequest(requestId: Int) {
        viewModelScope.launch { approveRequestAndRefresh(requestId) }
    }

    fun declineRequest(requestId: Int) {
        viewModelScope.launch { declineRequestAndRefresh(requestId) }
    }
}
