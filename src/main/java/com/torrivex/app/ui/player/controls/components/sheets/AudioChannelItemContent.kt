/*
 * Draws the filter chip for one audio-channel entry of a lazy list. The chip is marked selected
 * when the entry equals the current channel state, and clicking it passes that channel to
 * selectAudioChannels together with the audio preferences.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.ui.player.controls.PlayerControlsChannelChip

import kotlin.enums.EnumEntries


class AudioChannelItemContent(
    private val items: EnumEntries<AudioChannels>,
    private val reverseStereoEnabled: Boolean,
    private val audioChannelsEnabled: Boolean,
    private val audioPreferences: AudioPreferences,
    private val audioChannels: State<AudioChannels>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val channel = items[index]
        // Reading the State value here makes the chip recompose whenever the current channel
        // changes.
        val selected = audioChannels.value == channel
        // Reverse stereo has its own toggle; the other modes share one.
        val enabled: Boolean
        if (channel === AudioChannels.ReverseStereo) {
            enabled = reverseStereoEnabled
        } else {
            enabled = audioChannelsEnabled
        }
        // The click handler is remembered with the preferences and the channel's ordinal as keys,
        // so the same lambda is reused across recompositions until either of them changes.
        val onClick = remember(audioPreferences, channel.ordinal) { { selectAudioChannels(audioPreferences, channel) } }
        FilterChip(selected = selected, onClick = onClick, label = PlayerControlsChannelChip(4, channel), enabled = enabled)
    }
}
