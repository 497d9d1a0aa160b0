/*
 * Provides a Compose dispose callback whose cleanup is picked by an integer: 0 hides the
 * navigation bar, 1 does nothing, and any other value turns subtitle visibility back on in the
 * playback session.
 */
package com.torrivex.app.ui.browser

import androidx.compose.runtime.DisposableEffectResult
import com.torrivex.app.ui.player.PlaybackSession

internal class MainScreenContentDisposeEffect(private val classId: Int) : DisposableEffectResult {
    public override fun dispose() {
        when (classId) {
            0 -> NavigationBarState.isNavBarVisible = false
            1 -> {
                // Nothing to clean up
            }
            else -> PlaybackSession.setPropertyBoolean("sub-visibility", true)
        }
    }
}
internal typealias MainScreenContentOnDispose = MainScreenContentDisposeEffect
