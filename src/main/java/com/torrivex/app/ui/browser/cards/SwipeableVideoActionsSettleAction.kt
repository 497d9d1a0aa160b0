/*
 * Returns the offset to zero through swipeableVideoActionsSettle and forwards onSettled to it. The
 * enabled flag is passed as that helper's reduceMotion argument.
 */
package com.torrivex.app.ui.browser.cards

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SwipeableVideoActionsSettleAction(
    private val onSettled: () -> Unit,
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val settleJob: MutableState<Job?>,
    private val offsetX: MutableFloatState,
) : () -> Unit {
    override fun invoke() {
        val onSettled = onSettled
        // The shared settleJob goes to the helper, so this settle can be cancelled by the same
        // drag start or disable paths as the others.
        swipeableVideoActionsSettle(
            reduceMotion = enabled,
            scope = scope,
            settleJob = settleJob,
            offsetX = offsetX,
            targetOffset = 0f,
            onSettled = onSettled,
        )
    }
}
