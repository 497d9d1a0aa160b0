/*
 * A no-argument callback that writes one value into a Compose MutableState, with caseId choosing
 * the write: flipping a Boolean, clearing to null, setting true or false, an empty string, a
 * CodecFilter or BlacklistScope value, or an empty SelectionState. Many click handlers can share
 * this one class and differ only in the state and case number given at construction. Each invoke
 * repeats the same write.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState
import com.torrivex.app.preferences.BlacklistScope
import com.torrivex.app.ui.browser.selection.SelectionState

class CustomButtonScreenKtExternalSyntheticLambda8(
    val state: MutableState<Any?>,
    val caseId: Int
) : () -> Unit {
    /**
     * Nothing is returned. Writing state.value makes Compose recompose whatever reads this state.
     */
    override fun invoke() {
        when (this.caseId) {
            0 -> {
                // Cases 0, 2, 12 and 18 toggle. The cast throws if the state holds null or a
                // non-Boolean value.
                val current = state.value as Boolean
                state.value = current.not()
            }
            1 -> {
                state.value = null
            }
            2 -> {
                val current = state.value as Boolean
                state.value = current.not()
            }
            3 -> {
                state.value = true
            }
            4 -> {
                state.value = false
            }
            5 -> {
                state.value = false
            }
            6 -> {
                state.value = ""
            }
            7 -> {
                state.value = CodecFilter.ALL
            }
            8 -> {
                state.value = CodecFilter.HARDWARE
            }
            9 -> {
                state.value = CodecFilter.SOFTWARE
            }
            10 -> {
                state.value = CodecFilter.VIDEO
            }
            11 -> {
                state.value = CodecFilter.AUDIO
            }
            12 -> {
                val current = state.value as Boolean
                state.value = current.not()
            }
            13 -> {
                state.value = true
            }
            14 -> {
                state.value = false
            }
            15 -> {
                state.value = false
            }
            16 -> {
                state.value = false
            }
            17 -> {
                state.value = false
            }
            18 -> {
                val current = state.value as Boolean
                state.value = current.not()
            }
            19 -> {
                // Cases 19 and 20 build a fresh SelectionState from an empty set and null, so any
                // earlier selection is replaced rather than edited.
                state.value = SelectionState(emptySet(), null)
            }
            20 -> {
                state.value = SelectionState(emptySet(), null)
            }
            21 -> {
                state.value = false
            }
            22 -> {
                state.value = true
            }
            23 -> {
                state.value = false
            }
            24 -> {
                state.value = false
            }
            25 -> {
                state.value = BlacklistScope.VIDEO_ONLY
            }
            26 -> {
                state.value = BlacklistScope.AUDIO_ONLY
            }
            27 -> {
                state.value = BlacklistScope.AUDIO_ONLY
            }
            28 -> {
                state.value = false
            }
            else -> {
                // Any caseId outside 0 to 28, including negatives, lands here and sets true.
                state.value = true
            }
        }
    }
}
