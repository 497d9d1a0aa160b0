/*
 * Click handler for a frame-step button. It sets the shared drag value to null and the settling
 * counter to 0, then calls onStep with -1 or +1 depending on variant.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

class FrameNavigationSheetLambda18(
    val onStep: (Int) -> Unit,
    val pendingState: MutableState<Int?>,
    val settlingState: MutableIntState,
    val variant: Int
) : () -> Unit {

    // Variants 0 and 2 step one frame back, the others one frame forward.
    override fun invoke() {
        // Any variant other than 0, 1 or 2, such as 3, falls into else and steps forward.
        when (variant) {
            0 -> {
                // Both states are cleared before onStep, so the step starts with no drag value
                // left over and a settling counter of zero.
                pendingState.value = null
                settlingState.intValue = 0
                onStep(-1)
            }

            1 -> {
                pendingState.value = null
                settlingState.intValue = 0
                onStep(1)
            }

            2 -> {
                pendingState.value = null
                settlingState.intValue = 0
                onStep(-1)
            }

            else -> {
                pendingState.value = null
                settlingState.intValue = 0
                onStep(1)
            }
        }
    }

}
