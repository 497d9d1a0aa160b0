package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.MutableState

/**
 * A field's or menu's change handler that stores the new value in [state], picked by [classId]:
 * 29 the stream link field's text, 13 a menu's expanded flag.
 */
class JellyfinContentLambda55(private val state: MutableState<*>, private val classId: Int) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (classId) {
            13, 29 -> (state as MutableState<Any?>).value = value
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
