package com.torrivex.app.ui.editor

import androidx.compose.runtime.MutableState

/** Click handlers on a captured state; [classId] selects one. Id 11 clears the search text. */
@Suppress("UNCHECKED_CAST")
class MpvHelpScreenLambda11(state: MutableState<*>, private val classId: Int) : Function0<Unit> {
    private val state = state as MutableState<Any?>

    override fun invoke() {
        when (classId) {
            11 -> state.value = ""
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
