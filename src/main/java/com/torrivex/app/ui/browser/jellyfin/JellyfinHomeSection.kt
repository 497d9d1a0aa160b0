package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem

/**
 * Represents a per-library section shown on the home feed.
 */
data class JellyfinHomeSection(
    val library: JellyfinItem,
    val title: String,
    val subtitle: String,
    val items: List<JellyfinItem>,
    val isShows: Boolean
)
