package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.MutableState

/**
 * A tap that opens or closes a menu held in [state], picked by [classId]: 19 opens the Jellyfin
 * server chip's menu, 20 closes it (its dismiss request).
 */
class JellyfinContentLambda8(private val state: MutableState<*>, private val classId: Int) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val open = state as MutableState<Boolean>
        when (classId) {
            19 -> open.value = true
            20 -> open.value = false
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
