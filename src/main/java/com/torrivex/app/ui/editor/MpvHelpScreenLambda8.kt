package com.torrivex.app.ui.editor

import androidx.compose.runtime.MutableState

/** Text-change handlers: each stores the new text in the captured state ([classId] names the field). */
@Suppress("UNCHECKED_CAST")
class MpvHelpScreenLambda8(state: MutableState<*>, private val classId: Int) : Function1<String, Unit> {
    private val state = state as MutableState<Any?>

    override fun invoke(text: String) {
        state.value = text
    }
}
