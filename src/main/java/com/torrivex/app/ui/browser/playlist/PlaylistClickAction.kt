package com.torrivex.app.ui.browser.playlist

/* Click action invoking onPlaylistClick with the captured playlist */
internal class PlaylistClickAction(
    private val onPlaylistClick: (PlaylistWithCount) -> Unit,
    private val playlistWithCount: PlaylistWithCount
) : () -> Unit {
    /**
     * Every call passes the same playlistWithCount captured at construction.
     */
    override fun invoke() { onPlaylistClick(playlistWithCount) }
}
