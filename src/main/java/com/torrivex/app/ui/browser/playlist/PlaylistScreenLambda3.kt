/*
 * Writes one value into a shared MutableState, chosen by classId: false, true, null, an empty
 * string, or the negation of the current value. Each call site builds its own instance with its
 * own state and number. The type that state holds must therefore suit what its case writes.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.runtime.MutableState

// State setters shared by several call sites, chosen by classId.
class PlaylistScreenLambda3(private val state: MutableState<Any?>, private val classId: Int) : Function0<Unit> {
    override fun invoke() {
        when (this.classId) {
            0 -> {
                // Cases 0, 11, 15–17, 19, 22, 27, 28 and the default write false. Cases 2, 3, 12,
                // 14, 18, 20, 21 and 23–26 write true.
                state.value = false
                return
            }
            1 -> {
                // Cases 1, 4 and 13 write null, so readers of those states must accept a missing
                // value.
                state.value = null
                return
            }
            2 -> {
                state.value = true
                return
            }
            3 -> {
                state.value = true
                return
            }
            4 -> {
                state.value = null
                return
            }
            5 -> {
                // Cases 5, 6 and 10 reset a text state to the empty string instead of null.
                state.value = ""
                return
            }
            6 -> {
                state.value = ""
                return
            }
            7 -> {
                // Cases 7–9 read the current value as Boolean. A state holding null or a String
                // throws ClassCastException here, so these cases need a state that already holds
                // true or false.
                state.value = !(state.value as Boolean)
                return
            }
            8 -> {
                state.value = !(state.value as Boolean)
                return
            }
            9 -> {
                state.value = !(state.value as Boolean)
                return
            }
            10 -> {
                state.value = ""
                return
            }
            11 -> {
                state.value = false
                return
            }
            12 -> {
                state.value = true
                return
            }
            13 -> {
                state.value = null
                return
            }
            14 -> {
                state.value = true
                return
            }
            15 -> {
                state.value = false
                return
            }
            16 -> {
                state.value = false
                return
            }
            17 -> {
                state.value = false
                return
            }
            18 -> {
                state.value = true
                return
            }
            19 -> {
                state.value = false
                return
            }
            20 -> {
                state.value = true
                return
            }
            21 -> {
                state.value = true
                return
            }
            22 -> {
                state.value = false
                return
            }
            23 -> {
                state.value = true
                return
            }
            24 -> {
                state.value = true
                return
            }
            25 -> {
                state.value = true
                return
            }
            26 -> {
                state.value = true
                return
            }
            27 -> {
                state.value = false
                return
            }
            28 -> {
                state.value = false
                return
            }
            else -> {
                // Any classId above 28, or a negative one, falls through to false.
                state.value = false
                return
            }
        }
    }
}
