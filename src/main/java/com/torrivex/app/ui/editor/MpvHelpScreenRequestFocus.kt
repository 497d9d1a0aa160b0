package com.torrivex.app.ui.editor

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// Effect that moves focus to the given requester; several call sites share it by classId.
class MpvHelpScreenRequestFocus(
    val focusRequester: FocusRequester,
    val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every branch requests focus the same way; classId only tells call sites apart, and the
        // scope is not used.
        when (classId) {
            // requestFocus throws if the requester is not yet attached to a focus target when this
            // runs.
            0 -> focusRequester.requestFocus()
            1 -> focusRequester.requestFocus()
            2 -> focusRequester.requestFocus()
            3 -> focusRequester.requestFocus()
            else -> focusRequester.requestFocus()
        }
    }
}
