/*
 * Turns a TrackNode into a display title and a detail line, and draws one row of a track list.
 * AudioTrackRow shows those strings beside a radio button, and the whole row is the selectable
 * target.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.player.TrackNode
import java.util.Locale

/** A track's name in the sheets: its title and language, else "Track n". */
@Composable
fun getTrackTitle(track: TrackNode): String {
    // A blank tag counts as none. A tag with no display name falls back to the tag itself; for
    // example "en" gives "English" in an English locale.
    val language = track.lang?.takeIf { it.isNotBlank() }?.let { Locale.forLanguageTag(it).displayLanguage.ifEmpty { it } }
    // Blank titles drop out, so the result is "title · language", either one alone, or the
    // numbered name from track.id when both are missing.
    return listOfNotNull(track.title?.takeIf { it.isNotBlank() }, language).joinToString(" · ")
        .ifEmpty { LocalContext.current.getString(R.string.player_track_number, track.id) }
}

/** Codec and bitrate of an audio track, e.g. "AAC · 128 kbps"; empty when the core reports neither. */
fun audioTrackDetails(track: TrackNode): String = listOfNotNull(
    track.codec?.takeIf { it.isNotBlank() }?.uppercase(),
    track.demuxBitrate?.takeIf { it > 0 }?.let { "${it / 1000} kbps" },
).joinToString(" · ")

/** One selectable track of a tracks sheet. */
@Composable
fun AudioTrackRow(
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isExternal: Boolean = false,
    details: String = "",
) {
    Row(
        modifier.fillMaxWidth()
            .selectable(selected = isSelected, role = Role.RadioButton, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick is null so the row's selectable modifier handles the tap and the button only
        // mirrors isSelected.
        RadioButton(selected = isSelected, onClick = null)
        Column(Modifier.padding(start = 12.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            // The detail line is left out when empty, for example for a track with no codec and no
            // bitrate.
            if (details.isNotEmpty()) Text(details, style = MaterialTheme.typography.bodySmall)
        }
    }
}
