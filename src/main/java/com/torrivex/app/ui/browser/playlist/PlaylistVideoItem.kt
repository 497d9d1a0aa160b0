package com.torrivex.app.ui.browser.playlist

import com.torrivex.app.database.entities.PlaylistItemEntity
import com.torrivex.app.domain.media.model.Video

/**
 * Represents a playlist item with its associated video data.
 */
data class PlaylistVideoItem(
    val playlistItem: PlaylistItemEntity,
    val video: Video
)
