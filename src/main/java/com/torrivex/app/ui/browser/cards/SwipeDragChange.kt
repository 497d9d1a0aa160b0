package com.torrivex.app.ui.browser.cards

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputChange

class SwipeDragChange(
    private val leftRevealPx: Float,
    private val rightRevealPx: Float,
    private val offsetX: MutableFloatState,
) : Function2<PointerInputChange, Float, Unit> {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // Consumed so other handlers do not also act on this drag.
        change.consume()
        // Clamped to [-rightRevealPx, leftRevealPx]. At 100 with a drag of 50 and leftRevealPx
        // 120, the offset becomes 120.
        offsetX.floatValue = (offsetX.floatValue + dragAmount)
            .coerceIn(-rightRevealPx, leftRevealPx)
    }
}
