/*
 * Sends a composition call to one of three composables, each given the view model, dismiss
 * callback and modifier captured at construction. Ids 0 and 1 render PlayerControls, 2 renders
 * HdrScreenOutputPanel, and 3 or any other id renders SubtitleSettingsPanel.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.panels.HdrScreenOutputPanel
import com.torrivex.app.ui.player.controls.components.panels.SubtitleSettingsPanel

// Recomposition entry for the player controls and panels; classId picks the composable.
class PlayerControlsLambda3(
    val viewModel: PlayerViewModel,
    val onDismissRequest: () -> Unit,
    val modifier: Modifier,
    unusedFlags: Int,
    val classId: Int,
) : Function2<GapComposer, Int, Unit> {

    override fun invoke(composer: GapComposer, changed: Int) {
        when (classId) {
            // Each call builds its flags with Updater.updateChangedFlags from a fixed constant
            // instead of from the incoming changed value.
            0 -> PlayerControls(viewModel, onDismissRequest, modifier, composer, Updater.updateChangedFlags(393))
            1 -> PlayerControls(viewModel, onDismissRequest, modifier, composer, Updater.updateChangedFlags(393))
            2 -> HdrScreenOutputPanel(viewModel, onDismissRequest, modifier, composer, Updater.updateChangedFlags(9))
            else -> SubtitleSettingsPanel(viewModel, onDismissRequest, modifier, composer, Updater.updateChangedFlags(9))
        }
    }
}
