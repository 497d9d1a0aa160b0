package com.torrivex.app.ui.browser.navidrome

import com.torrivex.app.domain.navidrome.NavidromeSong

/**
 * Binds one song so a row can pass a no-argument click handler.
 */
class NavidromeSongClick(
    private val onSongClick: Function1<Any?, Unit>,
    private val song: NavidromeSong,
) : Function0<Unit> {
    override fun invoke() {
        onSongClick(song)
    }
}
