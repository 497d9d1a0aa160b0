package com.torrivex.app.ui.browser.jellyfin.seerr

import kotlinx.coroutines.flow.update

internal suspend fun SeerrViewModel.approveRequestAndRefresh(requestId: Int) {
    // Runs only when approval succeeds. A failed call shows no message and leaves the dashboard
    // unchanged.
    seerrRepository.approveRequest(requestId).onSuccess { request ->
        _uiState.update { it.copy(message = "Request approved") }
        // Clear cached media data and refresh its detail without showing a loading state.
        val mediaId = request.media.tmdbId ?: request.media.id
        // The TMDB id is preferred over the media id. A non-positive id skips cache clearing and
        // detail refresh, but the dashboard still reloads.
        if (mediaId > 0) {
            val mediaType = request.mediaType
            seerrRepository.clearCacheForMedia(mediaId, mediaType.value)
            refreshDetailSilently(
                mediaId = mediaId,
                type = mediaType
            )
        }
        loadDashboard()
    }
}

internal suspend fun SeerrViewModel.declineRequestAndRefresh(requestId: Int) {
    seerrRepository.declineRequest(requestId).onSuccess { request ->
        _uiState.update { it.copy(message = "Request declined") }
        // Clear cached media data and refresh its detail without showing a loading state.
        val mediaId = request.media.tmdbId ?: request.media.id
        if (mediaId > 0) {
            val mediaType = request.mediaType
            seerrRepository.clearCacheForMedia(mediaId, mediaType.value)
            refreshDetailSilently(
                mediaId = mediaId,
                type = mediaType
            )
        }
        loadDashboard()
    }
}
