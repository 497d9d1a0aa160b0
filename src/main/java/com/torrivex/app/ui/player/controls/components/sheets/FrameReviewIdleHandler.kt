/*
 * Pointer-input handler with no state of its own; it only enters awaitPointerEventScope with a
 * fixed ThemeTransitionOverlayLambda block.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.torrivex.app.ui.theme.ThemeTransitionOverlayLambda

object FrameReviewIdleHandler : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope(
            block = ThemeTransitionOverlayLambda(2, null, 1)
        )
    }

}
