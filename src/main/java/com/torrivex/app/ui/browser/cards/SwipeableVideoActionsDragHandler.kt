/*
 * Connects horizontal drag gestures to the card's shared offsetX and settleJob state. A drag start
 * cancels any running settle so the finger takes over at once. Each drag step moves the offset
 * through SwipeDragChange, which clamps it to the reveal widths. On release, SwipeReleaseAction
 * picks the resting place, and a cancelled gesture always returns the card to zero.
 */
package com.torrivex.app.ui.browser.cards

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SwipeableVideoActionsDragHandler(
    val settleJob: MutableState<Job?>,
    val thresholdPx: Float,
    val rightRevealPx: Float,
    val offsetX: MutableFloatState,
    val isWatched: MutableState<Boolean>,
    val onWatchedChange: MutableState<(Boolean) -> Unit>,
    val reduceMotion: Boolean,
    val scope: CoroutineScope,
    val leftRevealPx: Float,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // New SwipeReleaseAction and SwipeDragChange instances are built each time this runs, and
        // they read the handler's values at that point.
        detectHorizontalDragGestures(
            onDragStart = { settleJob.value?.cancel() },
            onDragEnd = SwipeReleaseAction(
                thresholdPx,
                rightRevealPx,
                offsetX,
                isWatched,
                onWatchedChange,
                reduceMotion,
                scope,
                settleJob,
            ),
            onDragCancel = {
                swipeableVideoActionsSettle(
                    reduceMotion = reduceMotion,
                    scope = scope,
                    settleJob = settleJob,
                    offsetX = offsetX,
                    targetOffset = 0f,
                    onSettled = null,
                )
            },
            onHorizontalDrag = SwipeDragChange(
                leftRevealPx,
                rightRevealPx,
                offsetX,
            ),
        )
    }
}
