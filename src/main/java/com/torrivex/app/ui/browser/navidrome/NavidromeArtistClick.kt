/*
 * No-argument click handler that passes its stored artist to onArtistClick each time it is
 * invoked.
 */
package com.torrivex.app.ui.browser.navidrome

import com.torrivex.app.domain.navidrome.NavidromeArtist

class NavidromeArtistClick(
    private val onArtistClick: Function1<Any?, Unit>,
    private val artist: NavidromeArtist,
) : Function0<Unit> {
    override fun invoke() {
        onArtistClick(artist)
    }
}
