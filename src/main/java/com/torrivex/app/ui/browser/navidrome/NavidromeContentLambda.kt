/*
 * Wraps a call to NavidromeMusicView in a function of a composer and an int, so the same view can
 * be called again with the arguments captured at construction. Every captured value is passed
 * through unchanged, and only the changed flags are adjusted before the call.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.pager.PagerState as DefaultPagerState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.torrivex.app.domain.navidrome.NavidromeServer

class NavidromeContentLambda(private val state: NavidromeUiState, private val server: NavidromeServer, private val pagerState: DefaultPagerState, private val songs: List<*>, private val onSongClick: (Any?) -> Any?, private val onAlbumClick: (Any?) -> Any?, private val onArtistClick: (Any?) -> Any?, private val onPlaylistClick: (Any?) -> Any?, private val onBack: (Any?) -> Any?, private val onRefresh: (Any?) -> Any?, private val padding: Dp, private val modifier: Modifier, private val changed: Int) : Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, value: Int) {
        // The incoming int is ignored. The captured changed value, with its lowest bit set, is run
        // through Updater.updateChangedFlags, so the call uses flags fixed at construction rather
        // than the caller's.
        NavidromeMusicView(state, server, pagerState, songs, onSongClick, onAlbumClick, onArtistClick, onPlaylistClick, onBack, onRefresh, padding, modifier, composer, Updater.updateChangedFlags(changed or 1))
        return
    }
}
