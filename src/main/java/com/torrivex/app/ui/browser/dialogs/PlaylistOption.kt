/*
 * Describes one selectable playlist with its display fields, and links it to its source through
 * localPlaylist or jellyfinItem, both null by default.
 */
package com.torrivex.app.ui.browser.dialogs

import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.domain.jellyfin.JellyfinItem

data class PlaylistOption(
    val id: String,
    val name: String,
    val itemCount: Int,
    val subtitle: String,
    val localPlaylist: PlaylistEntity? = null,
    val jellyfinItem: JellyfinItem? = null
)
