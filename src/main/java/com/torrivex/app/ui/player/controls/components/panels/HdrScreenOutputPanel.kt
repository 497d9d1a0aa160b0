/*
 * Shows a translucent panel that lists every HDR screen mode as a radio row and marks the one the
 * view model reports. The selected mode comes from the view model's hdrScreenMode flow. Tapping a
 * row hands the view model and that mode to DispatchLambda with id 4, and the mark moves once the
 * flow emits the new mode. The close button only calls onDismissRequest, so hiding the panel is
 * left to the caller. A second overload takes a Composer and changed flags and wraps the same
 * content.
 */
@file:JvmName("HdrScreenOutputPanelKt")

package com.torrivex.app.ui.player.controls.components.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.merged.text.DispatchLambda
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.HdrScreenMode
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.PlayerColoredIcon

/** The HDR output panel: one row per [HdrScreenMode]; picking one applies it to the player. */
@Composable
fun HdrScreenOutputPanel(viewModel: PlayerViewModel, onDismissRequest: () -> Unit, modifier: Modifier = Modifier) {
    // Collected as state, so a mode change from this panel or from anywhere else recomposes the
    // rows.
    val current by viewModel.hdrScreenMode.collectAsState()
    // Fixed 320 dp width on a 70% black rounded backdrop; the test tag is the one the other player
    // panels use.
    Column(modifier.width(320.dp).background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(16.dp)).padding(vertical = 8.dp).testTag("player_panel")) {
        Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.ui_hdr_output), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            IconButton(onClick = onDismissRequest) { PlayerColoredIcon(Icons.Shared.Close, stringResource(R.string.player_controls_panel_close)) }
        }
        for (mode in HdrScreenMode.entries) {
            // The whole row is the click target and carries radio-button semantics, so a tap on
            // the title or the description selects the mode.
            Row(
                Modifier.fillMaxWidth().selectable(mode == current, role = Role.RadioButton) { DispatchLambda(4, viewModel, mode)() }.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null, so the radio only draws the state and does not take the tap
                // itself; the row's selectable handles each tap once.
                RadioButton(mode == current, onClick = null)
                Column(Modifier.padding(start = 12.dp)) {
                    Text(stringResource(mode.titleRes), style = MaterialTheme.typography.bodyLarge)
                    Text(stringResource(mode.descriptionRes), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/** [HdrScreenOutputPanel] in the compiled form [com.torrivex.app.ui.player.controls.PlayerControlsLambda3] calls. */
fun HdrScreenOutputPanel(viewModel: PlayerViewModel, onDismissRequest: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { HdrScreenOutputPanel(viewModel, onDismissRequest, modifier) })
