/*
 * Plays one song through the view model, with a context, when invoked as a no-argument function.
 */
package com.torrivex.app.ui.browser.navidrome

import android.content.Context
import com.torrivex.app.domain.navidrome.NavidromeSong

/**
 * classId is read only when invoked and does not change the call that follows.
 */
class NavidromePlaySongAction(
    val viewModel: NavidromeViewModel,
    val context: Context,
    val song: NavidromeSong,
    val classId: Int
) : Function0<Unit> {

    override fun invoke() {
        // Every variant plays the same song.
        when (classId) {
            0 -> viewModel.playSong(context, song)
            1 -> viewModel.playSong(context, song)
            else -> viewModel.playSong(context, song)
        }
    }
}
