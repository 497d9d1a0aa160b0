/*
 * Builds a lazy item with a labelled row of channel-layout chips and a second row holding two
 * audio filter chips. The volumeNormalization and drcEnabled preferences are collected as state
 * inside the returned lambda, so each composition of the item reads them there and hands them to
 * AudioFilterChipItem. The channel row's content comes whole from AudioTracksListContent.
 */
package com.torrivex.app.ui.browser.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.player.controls.components.sheets.AudioFilterChipItem
import com.torrivex.app.ui.player.controls.components.sheets.AudioTracksListContent

/**
 * The audio sheet's last row: the channel layouts as chips ([AudioTracksListContent]) and the
 * volume normalisation and compression chips ([AudioFilterChipItem] 0 and 1).
 */
fun MiniPlayerContent(
    audioChannels: State<AudioChannels>,
    reverseStereoEnabled: Boolean,
    audioChannelsEnabled: Boolean,
    audioPreferences: AudioPreferences,
    filtersEnabled: Boolean,
): @Composable LazyItemScope.() -> Unit = {
    val normalization = audioPreferences.volumeNormalization.collectAsState()
    val drc = audioPreferences.drcEnabled.collectAsState()
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(stringResource(R.string.pref_audio_channels), Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.labelLarge)
        // One padding value is shared so both rows line up under the label's 16 dp inset.
        val rowPadding = PaddingValues(horizontal = 16.dp)
        // AudioTracksListContent returns the row's entire content and receives the caller's flags
        // and channel state unchanged.
        LazyRow(contentPadding = rowPadding, horizontalArrangement = Arrangement.spacedBy(8.dp), content = AudioTracksListContent(reverseStereoEnabled, audioChannelsEnabled, audioPreferences, audioChannels))
        // filtersEnabled is passed to both chips alike, so they are enabled or disabled together.
        LazyRow(contentPadding = rowPadding, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each chip lambda is built and then called at once with the item scope; the id, 0
            // here and 1 below, must match the state passed beside it.
            item { AudioFilterChipItem(audioPreferences, normalization, filtersEnabled, 0)(this) }
            item { AudioFilterChipItem(audioPreferences, drc, filtersEnabled, 1)(this) }
        }
    }
}
