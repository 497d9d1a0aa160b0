package com.torrivex.app.ui.theme

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.Continuation

/**
 * The pointer loop the frame review's idle handler runs in its pointer-event scope (classId 1):
 * each event is taken in the pass [pass] names (an ordinal of [PointerEventPass]; 2 is the final
 * pass) and consumed, so nothing under the overlay gets it. Written from its caller, with the
 * merged lambda's constructor shape (a restricted suspend lambda cannot be a class's supertype).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ThemeTransitionOverlayLambda(pass: Int, completion: Continuation<*>?, classId: Int): suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        awaitPointerEvent(PointerEventPass.entries[pass]).changes.forEach { it.consume() }
    }
}
