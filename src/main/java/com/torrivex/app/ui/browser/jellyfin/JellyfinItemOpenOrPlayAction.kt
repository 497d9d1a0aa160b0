package com.torrivex.app.ui.browser.jellyfin

import android.content.Context

import com.torrivex.app.domain.jellyfin.JellyfinItem

import kotlin.Unit

/**
 * Item click: with class id 0 artist, album and playlist items open their
 * detail view and all other items play; any other id swaps the two actions.
 */
internal class JellyfinItemOpenOrPlayAction(
    private val item: JellyfinItem,
    private val viewModel: JellyfinViewModel,
    private val context: Context,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        // Id 0 opens the detail view for artist, album and playlist types and plays everything
        // else. Other ids invert that mapping. Type matching is exact and case-sensitive.
        when (classId) {
            0 -> when (item.type) {
                "MusicArtist",
                "Artist",
                "AlbumArtist",
                "MusicAlbum",
                "Album",
                "Playlist",
                -> viewModel.openDetail(item)
                else -> viewModel.playItem(context, item, false)
            }
            else -> when (item.type) {
                "MusicArtist",
                "Artist",
                "AlbumArtist",
                "MusicAlbum",
                "Album",
                "Playlist",
                -> viewModel.playItem(context, item, false)
                else -> viewModel.openDetail(item)
            }
        }
    }
}
