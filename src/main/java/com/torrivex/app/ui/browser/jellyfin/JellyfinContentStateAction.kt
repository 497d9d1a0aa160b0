/*
 * A no-argument callback that writes one fixed value into a shared MutableState each time it runs;
 * any classId not listed below stores SeerrAuthType.JELLYFIN.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrAuthType

// Sets, clears or flips a piece of Jellyfin screen state, chosen by classId.
class JellyfinContentStateAction(val state: MutableState<Any?>, val classId: Int) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0, 8, 10, 11, 16, 18, 19, 21, 23 -> state.value = true
            1, 2, 3, 4, 5, 6, 9, 12, 13, 14, 15, 17, 20, 22, 24, 27, 28 -> state.value = false
            7 -> state.value = emptyList<Any>()
            // Negates the current value, so the state must already hold a Boolean; null or any
            // other type fails the cast.
            25, 26 -> state.value = !(state.value as Boolean)
            else -> state.value = SeerrAuthType.JELLYFIN
        }
    }
}
