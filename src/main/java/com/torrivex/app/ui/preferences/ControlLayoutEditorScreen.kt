package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.merged.text.PlayerButtonChip
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.allPlayerButtons
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * The layout editor of one region of the player's controls: the region's buttons in order (a tap takes one out; empty, the
 * drop zone's placeholder, CustomButtonScreenLambda 3), then the palette of the others (a tap adds one at the end). The
 * reset icon (CustomButtonScreenLambda 2) brings back the region's default buttons. The player shows the region's buttons there.
 */
@Serializable
data class ControlLayoutEditorScreen(val region: ControlRegion) : Screen {
    @Composable
    override fun Content() {
        val preferences = koinInject<PlayerPreferences>()
        val preference = remember(region) { preferences.controlRegionButtons(region) }
        val stored by preference.collectAsState()
        val buttons = stored.split(',').mapNotNull { name -> PlayerButton.entries.firstOrNull { it.name == name } }
        val store = { list: List<PlayerButton> -> preference.set(list.joinToString(",") { it.name }) }
        PreferenceListScaffold(region.titleRes) {
            item {
                PreferenceCard {
                    IconButton({ preference.delete() }) { CustomButtonScreenLambda(2)(currentComposer, 0) }
                    if (buttons.isEmpty()) CustomButtonScreenLambda(3)(currentComposer, 0)
                    FlowRow(Modifier.padding(8.dp)) { buttons.forEach { button -> PlayerButtonChip(button, true, { store(buttons - button) }, null, null) } }
                }
            }
            item { PreferenceSectionHeader(stringResource(R.string.pref_layout_available_buttons)) }
            item {
                PreferenceCard {
                    FlowRow(Modifier.padding(8.dp)) { allPlayerButtons.filter { it !in buttons }.forEach { button -> PlayerButtonChip(button, true, { store(buttons + button) }, null, null) } }
                }
            }
        }
    }
}

/** The name of a region of the player's controls, as the Layout settings and its editor show it. */
val ControlRegion.titleRes: Int
    get() = when (this) {
        ControlRegion.TOP_RIGHT -> R.string.pref_control_region_top_right
        ControlRegion.BOTTOM_RIGHT -> R.string.pref_control_region_bottom_right
        ControlRegion.BOTTOM_LEFT -> R.string.pref_control_region_bottom_left
        ControlRegion.PORTRAIT_BOTTOM -> R.string.pref_control_region_portrait_bottom
    }
