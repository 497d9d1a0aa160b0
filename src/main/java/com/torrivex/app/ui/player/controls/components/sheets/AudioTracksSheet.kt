package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.controls.components.rememberTvInitialFocusRequester
import androidx.compose.foundation.layout.Box
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

/**
 * The audio tracks sheet: a row that adds an audio file (with an add-from-link button when
 * [onAddFromLink] is offered and the audio delay button), the file's own tracks and the added
 * ones ([onSelect] gets the tapped [TrackNode]), then the channel layouts and the normalisation
 * and compression chips.
 */
@Composable
fun AudioTracksSheet(
    tracks: ImmutableList<*>,
    onSelect: (Any) -> Unit,
    onAddAudioTrack: () -> Unit,
    onAddFromLink: () -> Unit,
    onOpenDelayPanel: () -> Unit,
    onDismissRequest: () -> Unit,
    linkEnabled: Boolean,
    reverseStereoEnabled: Boolean,
    audioChannelsEnabled: Boolean,
    filtersEnabled: Boolean,
    offerLink: Boolean,
    modifier: androidx.compose.ui.Modifier = Modifier,
) {
    val audioPreferences = koinInject<AudioPreferences>()
    val all = tracks.filterIsInstance<TrackNode>()
    val (external, embedded) = all.partition { it.external == true }
    val initialTrackId = all.firstOrNull { it.isSelected }?.id
    val focusRequester = rememberTvInitialFocusRequester(initialTrackId)
    val channels = audioPreferences.audioChannels.collectAsState()
    @Suppress("UNCHECKED_CAST")
    val select = onSelect as (Any?) -> Unit
    val content = remember(embedded, external, initialTrackId, channels, reverseStereoEnabled, audioChannelsEnabled, filtersEnabled, offerLink, linkEnabled) {
        AudioTracksColumnContent(
            onAddAudioTrack, embedded, initialTrackId, focusRequester, select, external, channels, reverseStereoEnabled,
            audioChannelsEnabled, audioPreferences, filtersEnabled, onAddFromLink.takeIf { offerLink }, linkEnabled, onOpenDelayPanel, true,
        )
    }
    Box(modifier) { content() }
}

/** A clickable row with a leading add [icon] (a plus when null), [title] and [trailing] buttons. */
@Composable
fun AddTrackRow(title: String, onClick: () -> Unit, icon: ImageVector?, trailing: @Composable RowScope.() -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 16.dp, end = 8.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon ?: Icons.Filled.Add, null)
        Text(title, Modifier.weight(1f).padding(start = 12.dp))
        trailing()
    }
}

/** Stores the channel layout and applies it; reverse stereo keeps the safe automatic layout, its swap lives in the audio filters. */
fun selectAudioChannels(preferences: AudioPreferences, channels: AudioChannels) {
    preferences.audioChannels.set(channels)
    if (channels == AudioChannels.ReverseStereo) {
        PlaybackSession.setPropertyString("audio-channels", "auto-safe")
    } else {
        PlaybackSession.setPropertyString(channels.property, channels.value)
    }
}
