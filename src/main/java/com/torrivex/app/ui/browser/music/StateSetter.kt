/*
 * Kind-indexed action on one shared state: kind 0 reads the size of the list it holds, and every
 * other kind writes a fixed true, false or null and returns Unit.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.runtime.MutableState

internal class StateSetter(private val state: MutableState<Any?>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Requires a non-null List in state, or the cast throws; with three items, for
            // example, it returns 3.
            0 -> return (state.value as List<*>).size
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = true
            4 -> state.value = true
            5 -> state.value = null
            6 -> state.value = null
            7 -> state.value = false
            8 -> state.value = null
            9 -> state.value = null
            10 -> state.value = null
            11 -> state.value = null
            12 -> state.value = null
            13 -> state.value = null
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = false
            17 -> state.value = false
            18 -> state.value = false
            19 -> state.value = true
            20 -> state.value = true
            21 -> state.value = true
            22 -> state.value = false
            23 -> state.value = false
            24 -> state.value = true
            25 -> state.value = true
            26 -> state.value = true
            27 -> state.value = false
            28 -> state.value = false
            else -> state.value = false
        }
        // All setter kinds return Unit, so only kind 0 gives callers a usable value; unlisted
        // kinds such as 40 write false.
        return Unit
    }
}
