package com.torrivex.app.ui.browser.components

import androidx.compose.runtime.MutableFloatState

/** Value callbacks on a captured float state; [classId] selects one. Id 11 stores the new value (the zoom sheet's slider). */
class MiniPlayerLambda(private val state: MutableFloatState, private val classId: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (classId) {
            11 -> state.floatValue = value as Float
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
