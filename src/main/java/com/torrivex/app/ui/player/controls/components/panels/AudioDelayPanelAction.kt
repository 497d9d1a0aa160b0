package com.torrivex.app.ui.player.controls.components.panels

import androidx.compose.runtime.State
import com.torrivex.app.preferences.AudioPreferences

/** The audio sheet's filter chips: the same toggles as the audio delay panel's switches ([AudioDelayPanelLambda] [type]). */
class AudioDelayPanelAction(private val preferences: AudioPreferences, private val state: State<*>, private val type: Int) : () -> Unit {
    override fun invoke() {
        AudioDelayPanelLambda(preferences, state, type).invoke()
    }
}
