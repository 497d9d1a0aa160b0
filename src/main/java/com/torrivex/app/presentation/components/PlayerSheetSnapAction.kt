package com.torrivex.app.presentation.components

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.snapTo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched when the player sheet rests on anchor 0: snaps it to anchor 1 at once (no animation),
 * if the sheet has that anchor. completion and arity are the coroutine-lambda arguments callers
 * pass; the action keeps no other state.
 */
class PlayerSheetSnapAction(
    private val sheetState: AnchoredDraggableState<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (sheetState.anchors.hasPositionFor(1)) {
            sheetState.snapTo(1)
        }
    }
}
