/*
 * Fills a lazy list with one chip row per AudioChannels constant, in declaration order. Each row
 * is drawn by a shared AudioChannelItemContent that picks its channel by index.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.ui.player.controls.PlayerControlsItemKey
import com.torrivex.app.ui.preferences.AboutScreenItemLambda
import com.torrivex.app.ui.preferences.components.ThemePickerContentType

import kotlin.enums.EnumEntries

class AudioTracksListContent(
    private val reverseStereoEnabled: Boolean,
    private val audioChannelsEnabled: Boolean,
    private val audioPreferences: AudioPreferences,
    private val audioChannels: State<AudioChannels>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // entries lists every constant in declaration order, so a newly added enum constant
        // automatically gets its own chip.
        val channels: EnumEntries<AudioChannels> = AudioChannels.entries
        // A single content instance serves every row; only the index passed in differs.
        val itemContent = AudioChannelItemContent(channels, reverseStereoEnabled, audioChannelsEnabled, audioPreferences, audioChannels)
        scope.items(channels.size, PlayerControlsItemKey(16, AboutScreenItemLambda(6), channels), ThemePickerContentType(channels, 1)) { index ->
            itemContent(this, index)
        }
    }
}
