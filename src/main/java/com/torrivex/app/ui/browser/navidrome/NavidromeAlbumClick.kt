/*
 * No-argument click handler that passes its stored album to onAlbumClick each time it is invoked.
 */
package com.torrivex.app.ui.browser.navidrome

import com.torrivex.app.domain.navidrome.NavidromeAlbum

class NavidromeAlbumClick(
    private val onAlbumClick: Function1<Any?, Unit>,
    private val album: NavidromeAlbum,
) : Function0<Unit> {
    override fun invoke() {
        onAlbumClick(album)
    }
}
