/*
 * Writes a fixed value into one shared MutableState each time it is invoked, and classId chooses
 * the value. Most ids set true or false, ids 1 and 2 set an auth type, ids 14 and 16 set null, and
 * ids 3, 4, 6 and 7 flip the current value. Ids above 28 or below 0 fall through to false.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr

import androidx.compose.runtime.MutableState

internal class SeerrContentLambda7(
    private val state: MutableState<Any?>,
    private val classId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (classId) {
            0 -> state.value = true
            1 -> state.value = SeerrAuthType.LOCAL
            2 -> state.value = SeerrAuthType.API_KEY
            // Flipping casts the current value to Boolean, so the state must already hold a
            // Boolean; null or an auth type makes the cast throw.
            3 -> state.value = !(state.value as Boolean)
            4 -> state.value = !(state.value as Boolean)
            5 -> state.value = false
            6 -> state.value = !(state.value as Boolean)
            7 -> state.value = !(state.value as Boolean)
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = true
            12 -> state.value = false
            13 -> state.value = false
            14 -> state.value = null as Any?
            15 -> state.value = false
            16 -> state.value = null as Any?
            17 -> state.value = false
            18 -> state.value = false
            19 -> state.value = false
            20 -> state.value = false
            21 -> state.value = true
            22 -> state.value = true
            23 -> state.value = true
            24 -> state.value = true
            25 -> state.value = true
            26 -> state.value = true
            27 -> state.value = true
            28 -> state.value = true
            else -> state.value = false
        }
        return Unit
    }
}
