package com.torrivex.app.ui.player

/**
 * Watches the favorite state of [favoritePath] and refreshes the transport
 * controls while [expectedIdentifier] is still the current item.
 */
internal suspend fun MediaPlaybackService.observeFavoriteState(
    favoritePath: String,
    expectedIdentifier: String,
    isAudio: Boolean
) {
    // The current item is checked on every emission. Values that arrive after the item has changed
    // are dropped, but collection continues.
    playlistRepository.observeIsFavorite(favoritePath, isAudio)
        .collect {
            val session = playbackController.snapshotSession()
            if (session.item.stableId != expectedIdentifier) return@collect
            // Updates the live session snapshot in place, then redraws the controls so the
            // favorite button matches.
            session.isFavorite = it
            refreshTransportControls()
        }
}

/**
 * Toggles the favorite state of [favoritePath] in the playlist repository.
 */
internal suspend fun MediaPlaybackService.toggleFavoriteState(
    favoritePath: String,
    expectedIdentifier: String,
    isAudio: Boolean
) = playlistRepository.toggleFavorite(favoritePath, expectedIdentifier, isAudio)
