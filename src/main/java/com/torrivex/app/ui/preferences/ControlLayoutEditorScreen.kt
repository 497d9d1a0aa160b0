package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composable
import com.torrivex.app.presentation.Screen
import kotlinx.serialization.Serializable

/**
 * The layout editor of one region of the player's controls. The player keeps no per-region button
 * list of its own, so the region opens the controls' layout settings (button backgrounds and the
 * portrait position of the playback buttons).
 */
@Serializable
data class ControlLayoutEditorScreen(val region: ControlRegion) : Screen {
    @Composable
    override fun Content() = PlayerControlsPreferencesScreen.Content()
}
