/*
 * Runs as an effect body that resets the swipe when it is disabled: it cancels any pending settle
 * and sets the offset to zero. While enabled, it does nothing.
 */
package com.torrivex.app.ui.browser.cards

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

class SwipeableVideoActionsEffect(
    private val enabled: Boolean,
    private val settleJob: MutableState<Job?>,
    private val offsetX: MutableFloatState,
) : Function2<CoroutineScope, Continuation<Unit>, Unit> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>) {
        // When swiping gets disabled, stop any running settle and reset the offset.
        if (!enabled) {
            // The cancel comes before the reset so that a running animation cannot overwrite the
            // zero.
            settleJob.value?.cancel()
            offsetX.floatValue = 0.0f
        }
    }
}
