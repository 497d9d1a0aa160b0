/*
 * Lays out the body of the audio track sheet as a column. A header row carries the external-audio
 * title, the add action and the icon buttons, and a lazy list below it holds the tracks and
 * channel controls. The header uses only the add, icon and close parameters. Every other parameter
 * feeds the list builder.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.torrivex.app.preferences.AudioChannels
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource

import com.torrivex.app.R
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.ui.player.TrackNode

class AudioTracksColumnContent(
    private val onAddClick: () -> Unit,
    private val embeddedTracks: List<TrackNode>,
    private val initialTrackId: Int?,
    private val initialFocusRequester: FocusRequester,
    private val onSelect: (Any?) -> Unit,
    private val externalTracks: List<TrackNode>,
    private val audioChannels: State<AudioChannels>,
    private val reverseStereoEnabled: Boolean,
    private val audioChannelsEnabled: Boolean,
    private val audioPreferences: AudioPreferences,
    private val showAddIcon: Boolean,
    private val onIconClick: (() -> Unit)?,
    private val iconEnabled: Boolean,
    private val onCloseClick: () -> Unit,
    private val closeEnabled: Boolean
) {
    @Composable
    operator fun invoke() {
        Column {
            val title = stringResource(R.string.player_sheets_add_ext_audio)
            // The third argument is null, and the trailing slot builds a new AddTrackIconButtons
            // on each recomposition from the current icon and close handlers.
            AddTrackRow(title, onAddClick, null) {
                AddTrackIconButtons(onIconClick, iconEnabled, onCloseClick, closeEnabled).invoke(this)
            }
            // The keys are exactly the ten values the list builder consumes. A new builder, and so
            // new list content, is made only when one of them changes. The header-only callbacks
            // are deliberately left out of the keys.
            val lazyContent = remember(embeddedTracks, initialTrackId, initialFocusRequester, onSelect, externalTracks, audioChannels, reverseStereoEnabled, audioChannelsEnabled, audioPreferences, showAddIcon) {
                AudioTracksLazyContent(embeddedTracks, externalTracks, initialTrackId, initialFocusRequester, onSelect, audioChannels, reverseStereoEnabled, audioChannelsEnabled, audioPreferences, showAddIcon)
            }
            LazyColumn(content = lazyContent)
        }
    }
}
