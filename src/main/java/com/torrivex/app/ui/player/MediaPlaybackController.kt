package com.torrivex.app.ui.player

/** The background session's current item and whether it is in the favourites (the notification's favourite action shows it). */
class MediaPlaybackSessionSnapshot(val item: PlaybackItem, var isFavorite: Boolean = false)

/** Holds the background session's live snapshot; the service replaces it when the current item changes. */
class MediaPlaybackController {
    var session: MediaPlaybackSessionSnapshot? = null

    fun snapshotSession(): MediaPlaybackSessionSnapshot = checkNotNull(session)
}
