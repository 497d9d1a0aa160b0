package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.player.PlayerViewModel

/** Click action for a custom player button: records the click time in resetControlsTimestamp
 * and triggers the button in the view model.
 */
class PlayerButtonClickAction(
    private val viewModel: PlayerViewModel,
    private val button: PlayerViewModel.CustomButtonState,
    private val resetControlsTimestamp: MutableState<Long>,
) : () -> Unit {
    override fun invoke() {
        // Stamping the time before calling the view model keeps the stamp even if callCustomButton
        // throws.
        resetControlsTimestamp.value = System.currentTimeMillis()
        viewModel.callCustomButton(button.id)
    }
}
