package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.torrivex.app.ui.player.PlayerViewModel

/** Long press on a custom player button: a haptic tick, then the same as a click ([PlayerButtonClickAction]). */
class PlayerButtonHapticClick(
    private val haptic: HapticFeedback,
    private val viewModel: PlayerViewModel,
    private val button: PlayerViewModel.CustomButtonState,
    private val resetControlsTimestamp: MutableState<Long>,
) : () -> Unit {
    override fun invoke() {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        PlayerButtonClickAction(viewModel, button, resetControlsTimestamp).invoke()
    }
}
