/*
 * Records a playlist position as an index plus an optional stable ID and original URI.
 */
package com.torrivex.app.ui.player

data class SavedPlaylistSelection(
    val index: Int,
    val stableId: String?,
    val originalUri: String?
)
