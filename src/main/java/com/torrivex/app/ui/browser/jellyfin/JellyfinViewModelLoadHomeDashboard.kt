/*
 * Builds the Jellyfin home screen state for one server and writes it to _uiState in a single final
 * update. Seven API requests are started in parallel and each is wrapped in runCatching, so a
 * failed request becomes an empty list instead of aborting the load. Home sections are then
 * fetched in parallel for every non-music library. Movie, show, favorite, audio and hero rows are
 * derived from those results, with fallbacks used when the preferred source is empty. The
 * isLoadingHome flag is set at the start and cleared only by the final update.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

/** Carga los datos de la pantalla de inicio de Jellyfin. */
internal suspend fun JellyfinViewModel.loadHomeDashboard(server: JellyfinServer) = coroutineScope {
    // Vídeo reproducible: ni audio, ni carpetas, ni contenedores de música
    fun JellyfinItem.isVideoMedia(): Boolean =
        !isAudio() &&
            !isFolder &&
            type != "Folder" &&
            type != "MusicAlbum" &&
            type != "Audio" &&
            type != "MusicArtist" &&
            type != "CollectionFolder"

    // Clears any previous error at the start of the load, so an old message is not shown while the
    // new data loads.
    _uiState.update { it.copy(isLoadingHome = true, error = null) }

    // runCatching turns an exception from this call into a failed Result, so the other requests in
    // this coroutineScope keep running.
    val librariesDeferred = async {
        runCatching { api.getLibraries(server) }
    }
    val resumeVideoItemsDeferred = async {
        runCatching { api.getResumeVideos(server) }
    }
    val latestDeferred = async {
        runCatching { api.getLatest(server) }
    }
    val nextUpDeferred = async {
        runCatching { api.getNextUp(server) }
    }
    val favoriteVideosDeferred = async {
        runCatching { api.getFavoriteVideos(server) }
    }
    val favouriteMusicDeferred = async {
        runCatching { api.getFavoriteMusic(server) }
    }
    val suggestionsDeferred = async {
        runCatching { api.getSuggestions(server) }
    }

    // All requests are already running, so awaiting them one by one takes about as long as the
    // slowest request, not the sum of all of them.
    val librariesResult = librariesDeferred.await()
    val resumeVideoItemsResult = resumeVideoItemsDeferred.await()
    val latestResult = latestDeferred.await()
    val nextUpResult = nextUpDeferred.await()
    val favoriteVideosResult = favoriteVideosDeferred.await()
    val favouriteMusicResult = favouriteMusicDeferred.await()
    val suggestionsResult = suggestionsDeferred.await()

    val libraries = librariesResult.getOrDefault(emptyList())
        .sortedWith(compareBy<JellyfinItem>({ it.collectionType }, { it.name.lowercase() }))
    val rawResumeVideoItems = resumeVideoItemsResult.getOrDefault(emptyList())
    val latest = latestResult.getOrDefault(emptyList())
    val nextUp = nextUpResult.getOrDefault(emptyList())
    // These two calls return a wrapper with an items list; a failed call gives an empty list.
    val favoriteVideos = favoriteVideosResult.getOrNull()?.items ?: emptyList()
    val favouriteMusic = favouriteMusicResult.getOrNull()?.items ?: emptyList()

    // The unfiltered resume list is kept because the error check below tests it and not the
    // filtered list.
    val resumeVideos = rawResumeVideoItems
        .filter { it.isVideoMedia() }
    val nonMusicLibraries = libraries
        .filterNot { library -> JellyfinViewModel.isMusicLibrary(library) }

    // One async per library. awaitAll returns results in the same order as the libraries, and null
    // sections are dropped.
    val rawRowsDeferred = nonMusicLibraries.map { library ->
        async {
            fetchLibraryHomeSectionSafe(server, library)
        }
    }
    val homeSections = rawRowsDeferred.awaitAll().filterNotNull()

    val latestMovies = latest
        .filter { item ->
            item.isVideoMedia() &&
                (item.type == "Movie" || item.collectionType.equals("movies", ignoreCase = true))
        }
    val latestShows = resolveShowsAsSeries(
        server,
        latest.filter { item ->
            item.isVideoMedia() &&
                (
                    item.type == "Series" ||
                        item.type == "Episode" ||
                        item.collectionType.equals("tvshows", ignoreCase = true)
                    )
        },
    )

    val rawMovies = homeSections
        .filterNot { section -> section.isShows }
        .flatMap { section -> section.items }
    // If the library sections hold no movie items, the latest movies fill the row instead.
    val movies = rawMovies.ifEmpty { latestMovies }
    val rawTvShows = homeSections
        .filter { section -> section.isShows }
        .flatMap { section -> section.items }
    val tvShows = rawTvShows.ifEmpty { latestShows }

    // Only video items with at least one image tag qualify. Items from nextUp come first in the
    // combined list.
    val favoritesCandidates = (nextUp + favoriteVideos + homeSections.flatMap { section -> section.items } + latest)
        .filter { item -> item.isVideoMedia() && (!item.backdropImageTag.isNullOrBlank() || !item.primaryImageTag.isNullOrBlank()) }

    // Sorting puts false before true: unplayed items first, then items with a backdrop, then by
    // name. distinctBy keeps the first copy, so the sort decides which duplicate survives. For
    // example, an unplayed item without a backdrop ranks above a played item with one. At most 36
    // items are kept.
    val favorites = resolveShowsAsSeries(server, favoritesCandidates)
        .sortedWith(
            compareBy<JellyfinItem> { item -> item.isPlayed }
                .thenBy { item -> item.backdropImageTag.isNullOrBlank() }
                .thenBy { item -> item.name.lowercase() },
        )
        .distinctBy { item -> JellyfinViewModel.mediaDeduplicationKey(item) }
        .take(36)
    // Favourite music is listed first, so when an id also appears in latest, the favourite copy is
    // kept. At most 16 tiles.
    val audioTiles = (favouriteMusic + latest.filter { it.isAudio() || it.type == "MusicAlbum" || it.type == "Audio" })
        .distinctBy { it.id }
        .take(16)

    val heroCandidates = suggestionsResult.getOrNull()?.items
        ?.filter { !it.isPlayed && it.isVideoMedia() && (!it.backdropImageTag.isNullOrBlank() || !it.primaryImageTag.isNullOrBlank()) }
        ?: emptyList()

    // Used when suggestions failed or none passed the filter. In that case, hero items come from
    // the library sections and favorites.
    val heroBase = if (heroCandidates.isEmpty()) {
        (homeSections.flatMap { it.items } + favorites)
            .filter {
                !it.isPlayed &&
                    it.isVideoMedia() &&
                    (!it.backdropImageTag.isNullOrBlank() || !it.primaryImageTag.isNullOrBlank())
            }
            .let { resolveShowsAsSeries(server, it) }
            .distinctBy { JellyfinViewModel.mediaDeduplicationKey(it) }
            .take(15)
    } else {
        resolveShowsAsSeries(server, heroCandidates)
            .distinctBy { JellyfinViewModel.mediaDeduplicationKey(it) }
            .take(15)
    }

    _uiState.update {
        it.copy(
            isLoadingHome = false,
            error = if (libraries.isEmpty() && latest.isEmpty() && rawResumeVideoItems.isEmpty() && homeSections.isEmpty()) {
                librariesResult.exceptionOrNull()?.message
            } else {
                null
            },
            resumeItems = resumeVideos,
            // Librerías completas (incluye Música)
            libraries = libraries,
            librarySections = homeSections,
            recommendations = favorites,
            latestMovies = movies,
            latestShows = tvShows,
            heroItems = heroBase,
            latestMusic = audioTiles,
        )
    }
}
