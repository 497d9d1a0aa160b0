/*
 * Models recently played entries as either one video or a playlist, both exposing a timestamp
 * through the sealed base.
 */
package com.torrivex.app.ui.browser.recentlyplayed

import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.domain.media.model.Video

sealed class RecentlyPlayedItem {
    /**
     * Declared on the base, so a mixed list can read every entry's time without checking which
     * variant it is.
     */
    abstract val timestamp: Long

    data class VideoItem(
        val video: Video,
        override val timestamp: Long
    ) : RecentlyPlayedItem()

    data class PlaylistItem(
        val playlist: PlaylistEntity,
        val videoCount: Int,
        val mostRecentVideoPath: String,
        override val timestamp: Long
    ) : RecentlyPlayedItem()
}
