/*
 * Runs as an effect body that, only while enabled, hands the current horizontal offset to the
 * callback held in onOffsetSettled.
 */
package com.torrivex.app.ui.browser.cards

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SwipeableVideoActionsReportEffect(
    private val enabled: Boolean,
    private val onOffsetSettled: MutableState<(Float) -> Unit>,
    private val offsetX: MutableFloatState,
) : Function2<CoroutineScope, Continuation<Unit>, Unit> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>) {
        if (enabled) {
            // The callback is read from state here, so whichever one is current when the effect
            // runs gets the value.
            onOffsetSettled.value(offsetX.floatValue)
        }
    }
}
