/*
 * Applies one of many fixed updates to a single shared MutableState, chosen by classId: setting it
 * to false, true or null, incrementing an Int, flipping a Boolean, or, for 27, handing the state
 * with true to a screen function. Unknown ids set false.
 */
package com.torrivex.app.ui.securefolder

import androidx.compose.runtime.MutableState

// One class serves several state-updating callbacks; classId picks which one runs.
class SecureFolderStateAction(
    private val state: MutableState<Any?>,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> state.value = false
            1 -> state.value = true
            2 -> state.value = false
            // Requires an Int in the state, e.g. 4 becomes 5; a value of any other type fails the
            // cast.
            3 -> state.value = state.value as Int + 1
            4 -> state.value = false
            5 -> state.value = false
            6 -> state.value = true
            7 -> state.value = false
            // The toggle branches require a Boolean, so a null state fails the cast rather than
            // becoming true.
            8 -> state.value = !(state.value as Boolean)
            9 -> state.value = false
            10 -> state.value = !(state.value as Boolean)
            11 -> state.value = !(state.value as Boolean)
            12 -> state.value = !(state.value as Boolean)
            13 -> state.value = !(state.value as Boolean)
            14 -> state.value = false
            15 -> state.value = false
            16 -> state.value = true
            17 -> state.value = null
            18 -> state.value = true
            19 -> state.value = false
            20 -> state.value = !(state.value as Boolean)
            21 -> state.value = !(state.value as Boolean)
            22 -> state.value = !(state.value as Boolean)
            23 -> state.value = !(state.value as Boolean)
            24 -> state.value = null
            25 -> state.value = null
            26 -> state.value = true
            // Delegates to a SecureFolderScreen function with the state and true; what it stores
            // is decided there.
            27 -> SecureFolderScreen.`Content$lambda$54$7$2`(state, true)
            28 -> state.value = false
            else -> state.value = false
        }
    }
}
