/*
 * Holds no-input actions for the player and browser screens, where each instance stores two values
 * and a boolean, and invoke casts them back according to classId before running one body. In most
 * bodies, flag decides whether an action happens at all, or which of two sources is used. The
 * frame-navigation body first reads the view model's expanded state, then toggles it, and then
 * either pauses playback and refreshes the frame overlay or cancels the pending collapse. The
 * scroll-position body returns a pair of ints, and every other body returns Unit.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableFloatState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.savedstate.SavedStateRegistry

import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.playlist.PlaylistAddVideosScreen
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreen
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.setTrackSelectionId
import com.torrivex.app.ui.utils.navigateTo

import kotlinx.coroutines.flow.update

// Several no-argument lambdas merged into one class; classId picks the body to run.
class PlayerSheetsKtExternalSyntheticLambda6 : Function0<Any?> {
    /**
     * Any value with no branch of its own, such as 7, runs the Jellyfin server body.
     */
    val classId: Int
    val first: Any?
    val second: Any?
    val flag: Boolean

    constructor(stack: NavBackStack<NavKey>, screen: PlaylistDetailScreen, flag: Boolean) {
        // Fixed to the playlist navigation body.
        this.classId = 4
        this.first = stack
        this.second = screen
        this.flag = flag
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (classId) {
            // Turns subtitles fully off by clearing both track ids and setting auto-enable to
            // false; the callback runs only when flag is set.
            0 -> {
                val preferences = first as SubtitlesPreferences
                val function = second as Function0<*>
                setTrackSelectionId("sid", null)
                setTrackSelectionId("secondary-sid", null)
                preferences.autoEnableSubtitles.set(false)
                if (flag) {
                    function.invoke()
                }
                return Unit
            }
            1 -> {
                val registry = first as SavedStateRegistry
                val key = second as String
                if (flag) {
                    registry.unregisterSavedStateProvider(key)
                }
                return Unit
            }
            2 -> {
                val state = first as LazyGridState
                val state1 = second as LazyListState
                val pair: Pair<Int, Int>
                // Only one state is read; for example, a grid showing item 12 scrolled by 40 with
                // flag true gives (12, 40), whatever the list state holds.
                if (flag) {
                    pair = Pair(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
                } else {
                    pair = Pair(state1.firstVisibleItemIndex, state1.firstVisibleItemScrollOffset)
                }
                return pair
            }
            // With flag true the function gets null in place of text; with flag false it gets text
            // itself.
            3 -> {
                val function = first as Function1<String?, Any?>
                val text = second as String?
                function.invoke(if (!flag) text else null)
                return Unit
            }
            4 -> {
                val stack = first as NavBackStack<NavKey>
                val screen = second as PlaylistDetailScreen
                stack.navigateTo(PlaylistAddVideosScreen(screen.playlistId, flag))
                return Unit
            }
            5 -> {
                val function = first as Function1<Sheets, Any?>
                val model = second as PlayerViewModel
                if (flag) {
                    function.invoke(Sheets.FrameNavigation)
                } else {
                    val expanded = model._isFrameNavigationExpanded
                    // The old value is read before the toggle, so wasExpanded false means the
                    // panel is now opening.
                    val wasExpanded = expanded.value
                    expanded.update { !it }
                    if (!wasExpanded) {
                        // A null paused counts as not paused, so pauseUnpause is called in that
                        // case too.
                        if (model.paused != true) {
                            model.pauseUnpause()
                        }
                        model.updateFrameInfo()
                        model.showFrameInfoOverlay()
                        model.resetFrameNavigationTimer()
                    } else {
                        // Closing only cancels a pending collapse job; a null job is skipped.
                        model.frameNavigationCollapseJob?.cancel(null)
                    }
                }
                return Unit
            }
            6 -> {
                val preferences = first as PlayerPreferences
                val state = second as MutableFloatState
                // The current zoom is saved as the default only when flag is set.
                if (flag) {
                    preferences.defaultVideoZoom.set(state.floatValue)
                }
                return Unit
            }
            else -> {
                val model = first as JellyfinViewModel
                val server = second as JellyfinServer
                // The server is selected only when flag is false.
                if (!flag) {
                    model.selectServer(server)
                }
                return Unit
            }
        }
    }

    constructor(first: Any?, flag: Boolean, second: Any?, classId: Int) {
        this.classId = classId
        this.first = first
        this.flag = flag
        this.second = second
    }

    /**
     * Sets the same fields as the previous constructor; only the parameter order differs.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, classId: Int) {
        this.classId = classId
        this.flag = flag
        this.first = first
        this.second = second
    }
}
