/*
 * Wraps a click action with haptic feedback chosen by kind. Kind 1 gives a long-press pulse, and
 * every other kind, including 0 and 2, gives the text-handle-move tick. In each branch the
 * feedback fires before the action runs.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class HapticClickAction(
    private val feedback: HapticFeedback,
    private val action: () -> Unit,
    private val kind: Int
) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                action()
            }
            1 -> {
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                action()
            }
            2 -> {
                feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                action()
            }
            else -> {
                feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                action()
            }
        }
    }
}
