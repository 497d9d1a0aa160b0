/*
 * Handles a Float from a continuous control by rounding it to an Int. The Int is forwarded through
 * the selector's onValueChange only when it differs from currentValue. All three classId branches
 * follow the same steps.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.PlatformHapticFeedback
import kotlin.math.roundToInt

// Slider callback: reports a new rounded column count and gives haptic feedback when it changes.
class SortDialogLambda27(
    @JvmField val selector: GridColumnSelector,
    @JvmField val hapticFeedback: HapticFeedback,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val value = p1 as Float
        when (classId) {
            0 -> {
                // roundToInt rounds ties toward positive infinity, so 3.5 gives 4 and 3.4 gives 3;
                // a NaN input throws.
                val intValue = value.roundToInt()
                // Comparing against currentValue stops small moves within one step from firing
                // again. For example, 3.2 and then 3.4 with a current value of 3 trigger neither
                // the callback nor the feedback.
                if (intValue != selector.currentValue) {
                    selector.onValueChange.invoke(intValue)
                    (hapticFeedback as PlatformHapticFeedback).performHapticFeedback_CdsT49E(9)
                }
            }
            1 -> {
                val intValue = value.roundToInt()
                if (intValue != selector.currentValue) {
                    selector.onValueChange.invoke(intValue)
                    (hapticFeedback as PlatformHapticFeedback).performHapticFeedback_CdsT49E(9)
                }
            }
            else -> {
                val intValue = value.roundToInt()
                if (intValue != selector.currentValue) {
                    selector.onValueChange.invoke(intValue)
                    (hapticFeedback as PlatformHapticFeedback).performHapticFeedback_CdsT49E(9)
                }
            }
        }
        return Unit
    }
}
