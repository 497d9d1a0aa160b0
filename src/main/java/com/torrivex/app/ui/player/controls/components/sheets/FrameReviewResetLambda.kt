/*
 * Drag end and cancel callback that sets the accumulated drag distance to zero and clears the
 * scrubbing flag.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState

class FrameReviewResetLambda(
    val accumulatedDrag: MutableFloatState,
    val isScrubbing: MutableState<Boolean>,
    val variant: Int
) : () -> Unit {

    override fun invoke() {
        // Variant 0, used for drag end, and every other variant, used for drag cancel, reset the
        // same two states.
        when (variant) {
            0 -> {
                accumulatedDrag.floatValue = 0f
                isScrubbing.value = false
            }

            else -> {
                accumulatedDrag.floatValue = 0f
                isScrubbing.value = false
            }
        }
    }

}
