package com.torrivex.app.ui.browser.playlist

import com.torrivex.app.database.entities.PlaylistEntity

/** A playlist with the number of items it holds, as the playlists tab lists it. */
data class PlaylistWithCount(val playlist: PlaylistEntity, val count: Int)
