/*
 * Decides where a card goes when the finger lifts, based on the horizontal offset at that moment.
 * There are three outcomes: far right toggles watched and returns to zero, far left keeps the
 * actions open at -rightRevealPx, and anything else returns to zero. For example, with thresholdPx
 * 80 and rightRevealPx 160, an offset of 100 toggles, -90 settles at -160 and 40 settles at 0.
 */
package com.torrivex.app.ui.browser.cards

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SwipeReleaseAction(
    private val thresholdPx: Float,
    private val rightRevealPx: Float,
    private val offsetX: MutableFloatState,
    private val isWatched: MutableState<Boolean>,
    private val onWatchedChange: MutableState<(Boolean) -> Unit>,
    private val reduceMotion: Boolean,
    private val scope: CoroutineScope,
    private val settleJob: MutableState<Job?>,
) : () -> Unit {
    override fun invoke() {
        val thresholdPx = thresholdPx
        val value = offsetX.floatValue
        if (value >= thresholdPx) {
            // Swiped far enough to the right: toggle the watched state and return to rest.
            val newWatched = !isWatched.value

            // A settle that is still running would keep writing offsetX and fight the return to
            // zero, so it is cancelled first.
            settleJob.value?.cancel()

            // Only the callback receives the flipped value, and isWatched is not written here.
            onWatchedChange.value.invoke(newWatched)

            if (reduceMotion) {
                offsetX.floatValue = 0.0f
            } else {
                val scope = scope
                val settleJob = settleJob
                // The new job is stored so that the next drag start or release can cancel it.
                settleJob.value = scope.launch {
                    animate(offsetX.floatValue, 0f) { animated, _ -> offsetX.floatValue = animated }
                }
            }
            return
        }

        val value2 = offsetX.floatValue
        // The boundary is inclusive, so an offset of exactly -thresholdPx keeps the actions
        // revealed.
        if (value2 <= -thresholdPx) {
            swipeableVideoActionsSettle(
                reduceMotion = reduceMotion,
                scope = scope,
                settleJob = settleJob,
                offsetX = offsetX,
                targetOffset = -rightRevealPx,
                onSettled = null,
            )
            return
        }

        swipeableVideoActionsSettle(
            reduceMotion = reduceMotion,
            scope = scope,
            settleJob = settleJob,
            offsetX = offsetX,
            targetOffset = 0f,
            onSettled = null,
        )
    }
}
