package com.torrivex.app.ui.browser.navidrome

import com.torrivex.app.domain.navidrome.NavidromePlaylist

/**
 * Binds one playlist so a row can pass a no-argument click handler.
 */
class NavidromePlaylistClick(
    private val onPlaylistClick: Function1<Any?, Unit>,
    private val playlist: NavidromePlaylist,
) : Function0<Unit> {
    override fun invoke() {
        onPlaylistClick(playlist)
    }
}
