package com.torrivex.app.ui.preferences

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** The custom button slot card's drag handle (id 0): a drag on the handle folds the slot's editor away. */
class CustomButtonScreenKtSlotContentText(private val expandedState: MutableState<Any?>, private val classId: Int) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(onDragStart = { expandedState.value = false }) { change, _ -> change.consume() }
    }
}
