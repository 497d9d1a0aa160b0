/*
 * Drives the Navidrome library screen. It owns a MutableStateFlow of NavidromeUiState, exposed
 * read-only as uiState, and each action writes a new value through update. On creation it follows
 * the repository's server list, keeps the active server if its id is still listed (otherwise picks
 * the first), and reloads everything when the active id changes. Loading, search, detail fetches
 * and favourite toggles run as viewModelScope coroutines that fold each repository Result into the
 * state. Playback starts the player activity with stream URLs, and sort field, order and view mode
 * start from BrowserPreferences.
 */
package com.torrivex.app.ui.browser.navidrome

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromeAuthMode
import com.torrivex.app.domain.navidrome.NavidromeMusicTab
import com.torrivex.app.domain.navidrome.NavidromePlaylist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.preferences.NavidromeHomeSection
import com.torrivex.app.ui.preferences.loadNavidromeUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The Navidrome source of the music library: server, albums, artists, playlists, tracks, search and playback. */
class NavidromeViewModel(@get:JvmName("getApp") val application: Application) : AndroidViewModel(application), KoinComponent {
    /**
     * by inject() resolves these lazily from Koin on first use.
     */
    val navidromeRepository: NavidromeRepository by inject()

    val browserPreferences: com.torrivex.app.preferences.BrowserPreferences by inject()

    /**
     * Reading the three preferences here resolves browserPreferences while the view model is
     * built; every other field starts at its default.
     */
    val _uiState = MutableStateFlow(NavidromeUiState(
        sortField = browserPreferences.navidromeSortField.get(),
        sortOrder = browserPreferences.navidromeSortOrder.get(),
        viewMode = browserPreferences.navidromeViewMode.get(),
    ))
    val uiState: StateFlow<NavidromeUiState> = _uiState.asStateFlow()
    /**
     * Holds the pending debounced search so the next keystroke can cancel it.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            // Runs for the view model's lifetime. Example: with server 3 active, a new list [5, 3]
            // keeps 3 and loads nothing; if 3 is gone, 5 becomes active and loadAllData runs. An
            // empty list sets activeServer to null and leaves the loaded lists in place.
            navidromeRepository.allServers.collect { servers ->
                val previous = _uiState.value.activeServer
                val active = servers.firstOrNull { it.id == previous?.id } ?: servers.firstOrNull()
                _uiState.update { it.copy(servers = servers, activeServer = active) }
                // previous was read before the update, so this compares the old active id with the
                // new one.
                if (active != null && active.id != previous?.id) loadAllData()
            }
        }
    }

    /**
     * Adds a server (or replaces [editing]) once the server accepts the credentials; [onSuccess]
     * runs after it is saved, a failure shows in [NavidromeUiState.connectServerError].
     */
    fun connectServer(
        url: String,
        name: String,
        authMode: NavidromeAuthMode,
        username: String,
        password: String,
        token: String,
        editing: NavidromeServer?,
        onSuccess: () -> Unit = {},
    ) {
        // This is set before the coroutine starts, so progress shows at once and the previous
        // attempt's error is cleared.
        _uiState.update { it.copy(isConnectingServer = true, connectServerError = null) }
        viewModelScope.launch {
            // editing's id is reused so saving replaces that server; id 0 marks a new one. The URL
            // loses surrounding spaces and any trailing slashes, for example " host/music// "
            // becomes "host/music".
            val server = NavidromeServer(
                id = editing?.id ?: 0L,
                name = name.ifBlank { "Navidrome ($username)" },
                serverUrl = url.trim().trimEnd('/'),
                username = username.trim(),
                password = password,
                token = token.trim(),
                authMode = authMode,
            )
            // On success the saved server is made active before loadAllData reads it, and
            // onSuccess runs last. If the init collector then sees the new list, it finds the same
            // active id and does not load again.
            navidromeRepository.saveServer(server)
                .onSuccess { saved ->
                    _uiState.update { it.copy(isConnectingServer = false, activeServer = saved) }
                    loadAllData()
                    onSuccess()
                }
                .onFailure { e ->
                    _uiState.update { it.copy(isConnectingServer = false, connectServerError = e.message ?: "Failed to connect") }
                }
        }
    }

    /**
     * Passing server as editing keeps its id, and the credentials go through the same trimming and
     * check as a new server.
     */
    fun updateServer(server: NavidromeServer, onSuccess: () -> Unit = {}) = connectServer(
        server.serverUrl, server.name, server.authMode, server.username, server.password, server.token, server, onSuccess,
    )

    /**
     * The state is reset only when the deleted server was active, keeping the server list and the
     * sort and view settings. With activeServer null, the servers collector then picks the first
     * remaining server and loads it.
     */
    fun deleteServer(server: NavidromeServer) {
        viewModelScope.launch {
            navidromeRepository.deleteServer(server.id)
            if (_uiState.value.activeServer?.id == server.id) _uiState.update {
                NavidromeUiState(servers = it.servers, sortField = it.sortField, sortOrder = it.sortOrder, viewMode = it.viewMode)
            }
        }
    }

    /** Loads albums, recent albums, artists, playlists and random tracks (the first 20 the Home's quick mix) of the active server at once. */
    fun loadAllData() {
        // Without an active server nothing loads and isLoading is left unchanged.
        val server = _uiState.value.activeServer ?: return
        _uiState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            // All five requests start before any is awaited, so they run concurrently; the state
            // is written once, after all have finished.
            val albums = async { navidromeRepository.getAlbums(server) }
            val recent = async { navidromeRepository.getAlbums(server, "newest", 20) }
            val artists = async { navidromeRepository.getArtists(server) }
            val playlists = async { navidromeRepository.getPlaylists(server) }
            val tracks = async { navidromeRepository.getRandomSongs(server) }
            // Only the albums request sets error; any other failed request just leaves its list
            // empty.
            val albumResult = albums.await()
            // jumpBackIn is the first 20 random songs and tracks holds all of them.
            // artistsToExplore is 12 artists in a fresh shuffle on every load.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    error = albumResult.exceptionOrNull()?.message,
                    albums = albumResult.getOrDefault(emptyList()),
                    recentlyAddedAlbums = recent.await().getOrDefault(emptyList()),
                    jumpBackIn = tracks.await().getOrDefault(emptyList()).take(20),
                    artists = artists.await().getOrDefault(emptyList()),
                    artistsToExplore = artists.await().getOrDefault(emptyList()).shuffled().take(12),
                    playlists = playlists.await().getOrDefault(emptyList()),
                    tracks = tracks.await().getOrDefault(emptyList()),
                )
            }
            // Songs, favourites (as a virtual playlist) and the featured mix; a failed section keeps the lists above.
            runCatching { coroutineScope { loadNavidromeUiState(this@NavidromeViewModel, server, this) } }
        }
    }

    /**
     * Refresh reloads everything for the active server, with the same concurrent requests.
     */
    fun refresh() = loadAllData()

    /** Searches after a short pause; a blank query clears the result. */
    fun onSearchQueryChanged(query: String) {
        // The query is stored before any check, so the field always shows what was typed.
        _uiState.update { it.copy(searchQuery = query) }
        // Cancelling here drops a search still waiting in its delay, or its request if one is
        // running.
        searchJob?.cancel()
        val server = _uiState.value.activeServer
        // A blank query or no server clears the result at once without a request; error is left as
        // it was.
        if (query.isBlank() || server == null) {
            _uiState.update { it.copy(searchResult = null) }
            return
        }
        searchJob = viewModelScope.launch {
            // 300 ms debounce: typing "a" then "ab" quickly cancels the "a" job during its delay,
            // so only "ab" is searched.
            delay(300)
            val result = navidromeRepository.search(server, query)
            // A failure clears the result and sets error; a success clears error.
            _uiState.update { it.copy(searchResult = result.getOrNull(), error = result.exceptionOrNull()?.message) }
        }
    }

    /**
     * The tapped album shows at once. The full album replaces it only if the same id is still
     * open, so a late reply after closing or switching details is dropped. A failed fetch keeps
     * the album as tapped.
     */
    fun openAlbumDetail(album: NavidromeAlbum) {
        val server = _uiState.value.activeServer ?: return
        _uiState.update { it.copy(detailAlbum = album) }
        viewModelScope.launch {
            navidromeRepository.getAlbum(server, album.id).onSuccess { full ->
                _uiState.update { if (it.detailAlbum?.id == album.id) it.copy(detailAlbum = full) else it }
            }
        }
    }

    /**
     * Same pattern as openAlbumDetail: show the tapped artist now, swap in the full one only if it
     * is still open.
     */
    fun openArtistDetail(artist: NavidromeArtist) {
        val server = _uiState.value.activeServer ?: return
        _uiState.update { it.copy(detailArtist = artist) }
        viewModelScope.launch {
            navidromeRepository.getArtist(server, artist.id).onSuccess { full ->
                _uiState.update { if (it.detailArtist?.id == artist.id) it.copy(detailArtist = full) else it }
            }
        }
    }

    /**
     * Same pattern for playlists, keyed on detailPlaylist's id.
     */
    fun openPlaylistDetail(playlist: NavidromePlaylist) {
        val server = _uiState.value.activeServer ?: return
        _uiState.update { it.copy(detailPlaylist = playlist) }
        viewModelScope.launch {
            navidromeRepository.getPlaylist(server, playlist.id).onSuccess { full ->
                _uiState.update { if (it.detailPlaylist?.id == playlist.id) it.copy(detailPlaylist = full) else it }
            }
        }
    }

    /**
     * All three details are cleared together, whichever one is open.
     */
    fun closeDetail() = _uiState.update { it.copy(detailAlbum = null, detailArtist = null, detailPlaylist = null) }

    /** Flips [song]'s star on the server, and in every list once the server agreed. */
    fun toggleFavorite(song: NavidromeSong) {
        // The new value is the inverse of the passed song's own flag, not of any copy held in the
        // state.
        val server = _uiState.value.activeServer ?: return
        val favorite = !song.isFavorite
        viewModelScope.launch {
            // Nothing changes until the server succeeds; a failure leaves every list as it was.
            navidromeRepository.setFavorite(server, song.id, favorite).onSuccess {
                // flip matches by id, so every copy of the song in the lists below gets the same
                // value.
                fun List<NavidromeSong>.flip() = map { if (it.id == song.id) it.copy(isFavorite = favorite) else it }
                _uiState.update { s ->
                    s.copy(
                        tracks = s.tracks.flip(),
                        jumpBackIn = s.jumpBackIn.flip(),
                        songs = s.songs.flip(),
                        randomSongs = s.randomSongs.flip(),
                        playlists = s.playlists.map { it.copy(songs = it.songs.flip()) },
                        detailAlbum = s.detailAlbum?.let { it.copy(songs = it.songs.flip()) },
                        detailPlaylist = s.detailPlaylist?.let { it.copy(songs = it.songs.flip()) },
                        searchResult = s.searchResult?.let { it.copy(songs = it.songs.flip()) },
                    )
                }
            }
        }
    }

    /**
     * This returns the repository's Result and leaves the state unchanged.
     */
    suspend fun setAlbumFavorite(server: NavidromeServer, album: NavidromeAlbum, favorite: Boolean) =
        navidromeRepository.setAlbumFavorite(server, album.id, favorite)

    suspend fun setArtistFavorite(server: NavidromeServer, artist: NavidromeArtist, favorite: Boolean) =
        navidromeRepository.setArtistFavorite(server, artist.id, favorite)

    fun playSong(context: Context, song: NavidromeSong) = playAll(context, listOf(song))

    /** Starts the player on [songs]' streams, the first one first. */
    fun playAll(context: Context, songs: List<NavidromeSong>) {
        // An active server and at least one song are required; otherwise nothing starts.
        val server = _uiState.value.activeServer ?: return
        val first = songs.firstOrNull() ?: return
        // The intent's data is the first song's stream URL, and "playlist" holds every song's URL
        // in order, the first included. FLAG_ACTIVITY_NEW_TASK lets a context that is not an
        // activity start the player.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(navidromeRepository.getStreamUrl(server, first)))
            .setClassName(context, "com.torrivex.app.ui.player.PlayerActivity")
            .putExtra("title", first.title)
            .putExtra("launch_source", "navidrome")
            .putStringArrayListExtra("playlist", ArrayList(songs.map { navidromeRepository.getStreamUrl(server, it) }))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * The list is shuffled before playing, so the first track played is random too.
     */
    fun shufflePlay(context: Context, songs: List<NavidromeSong>) = playAll(context, songs.shuffled())

    // The library screen's callbacks, under the names it calls them by.
    fun onPageSettled(tab: NavidromeMusicTab) = _uiState.update { it.copy(activeTab = tab) }
    fun onDetailDismiss() = closeDetail()
    fun onAlbumClick(album: NavidromeAlbum) = openAlbumDetail(album)
    fun onArtistClick(artist: NavidromeArtist) = openArtistDetail(artist)
    fun onPlaylistClick(playlist: NavidromePlaylist) = NavidromeContentKtExternalSyntheticLambda12(this, 5).invoke(playlist)
    /**
     * A connect from the screen always adds a new server, since editing is null.
     */
    fun onConnect(url: String, name: String, authMode: NavidromeAuthMode, username: String, password: String, token: String, onSuccess: () -> Unit) =
        connectServer(url, name, authMode, username, password, token, null, onSuccess)

    /** Plays [album] from its first song, fetching its songs when the list does not hold them. */
    fun onAlbumPlay(album: NavidromeAlbum, context: Context) {
        val server = _uiState.value.activeServer ?: return
        // Songs already on the album play at once. Otherwise the full album is fetched, and a
        // failed fetch plays nothing.
        if (album.songs.isNotEmpty()) return playAll(context, album.songs)
        viewModelScope.launch { navidromeRepository.getAlbum(server, album.id).onSuccess { playAll(context, it.songs) } }
    }

    // Saved to the browser preferences too, which the state starts from.
    fun onSortField(field: com.torrivex.app.ui.browser.music.MusicSortField) = NavidromeContentKtExternalSyntheticLambda12(this, 0).invoke(field)
    fun onSortOrder(order: com.torrivex.app.ui.browser.music.MusicSortOrder) = NavidromeContentKtExternalSyntheticLambda12(this, 1).invoke(order)
    fun onViewMode(mode: com.torrivex.app.ui.browser.music.MusicViewMode) = NavidromeContentKtExternalSyntheticLambda12(this, 2).invoke(mode)

    /** Plays the tapped track, then the tracks after it on the same page. */
    fun onTrackClick(track: NavidromeSong, context: Context) {
        // Example: with tracks [a, b, c], tapping b plays b then c. A track not in the list plays
        // alone, and matching is by id, starting at the first entry with that id.
        val tracks = _uiState.value.tracks
        playAll(context, if (tracks.any { it.id == track.id }) tracks.dropWhile { it.id != track.id } else listOf(track))
    }

    /** One home section of [server], in the state's field of that name; a failed request throws. */
    suspend fun fetchUiSection(server: NavidromeServer, section: NavidromeHomeSection): NavidromeUiState = when (section) {
        // Each branch returns a default state with one field filled, and getOrThrow rethrows a
        // failed request. Songs come from a search with an empty query, and starred songs are also
        // stored in songs.
        NavidromeHomeSection.Songs -> NavidromeUiState(songs = navidromeRepository.search(server, "").getOrThrow().songs)
        NavidromeHomeSection.Playlists -> NavidromeUiState(playlists = navidromeRepository.getPlaylists(server).getOrThrow())
        NavidromeHomeSection.Favorites -> NavidromeUiState(songs = navidromeRepository.getStarredSongs(server).getOrThrow())
        NavidromeHomeSection.Albums -> NavidromeUiState(albums = navidromeRepository.getAlbums(server).getOrThrow())
        NavidromeHomeSection.Artists -> NavidromeUiState(artists = navidromeRepository.getArtists(server).getOrThrow())
        NavidromeHomeSection.Random -> NavidromeUiState(randomSongs = navidromeRepository.getRandomSongs(server).getOrThrow())
    }
}
