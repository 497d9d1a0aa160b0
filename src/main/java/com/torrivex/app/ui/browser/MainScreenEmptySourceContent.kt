/*
 * Renders the placeholder for a media server music source that has nothing to list: an icon, a
 * title, a description and two buttons, all chosen from the EmptySourceKind passed in. The buttons
 * either open the media servers preferences screen through NavigateAction on the given back stack,
 * or switch the music source to local through SetMusicSourceLocalAction. Which of the two is the
 * filled primary button depends on the kind.
 */
package com.torrivex.app.ui.browser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import com.torrivex.app.R
import com.torrivex.app.preferences.MediaServerPreferences

/** Which empty state of a media server source is shown. */
internal enum class EmptySourceKind {
    JELLYFIN_NO_SERVER,
    JELLYFIN_NO_MUSIC_LIBRARY,
    NAVIDROME_NO_SERVER,
}

/**
 * As a ColumnScope extension it can only be called inside a Column, where it adds its own padded,
 * centered Column as one child.
 */
@Composable
internal fun ColumnScope.MainScreenEmptySourceContent(
    stack: NavBackStack<NavKey>,
    preferences: MediaServerPreferences,
    kind: EmptySourceKind,
) {
    // Navidrome gets its own icon and title, and both Jellyfin kinds fall into the else branch, so
    // a new enum value would also show the Jellyfin ones unless it is added here.
    val iconRes = when (kind) {
        EmptySourceKind.NAVIDROME_NO_SERVER -> R.drawable.ic_navidrome
        else -> R.drawable.ic_jellyfin
    }
    val titleRes = when (kind) {
        EmptySourceKind.NAVIDROME_NO_SERVER -> R.string.music_source_navidrome
        else -> R.string.music_source_jellyfin
    }
    // Only the description tells the two Jellyfin kinds apart; any other value, here only
    // NAVIDROME_NO_SERVER, takes the Navidrome text.
    val descRes = when (kind) {
        EmptySourceKind.JELLYFIN_NO_SERVER -> R.string.pref_jellyfin_no_server
        EmptySourceKind.JELLYFIN_NO_MUSIC_LIBRARY -> R.string.jellyfin_no_music_library
        else -> R.string.pref_navidrome_no_server
    }
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A null content description leaves the icon out of accessibility, so the title below
        // names the source.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Text(
            text = stringResource(titleRes),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = stringResource(descRes),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        // With a server but no music library, switching to local music is the primary action
        if (kind == EmptySourceKind.JELLYFIN_NO_MUSIC_LIBRARY) {
            // Keying remember on preferences keeps one action object across recompositions and
            // builds a new one only when a different preferences instance is passed.
            FilledTonalButton(onClick = remember(preferences) { SetMusicSourceLocalAction(preferences) }) {
                Text(stringResource(R.string.music_source_local))
            }
            TextButton(onClick = remember(stack) { NavigateAction(stack) }) {
                Text(stringResource(R.string.pref_configure_servers))
            }
        } else {
            // Both no-server kinds lead with navigation and differ only in the label, and the text
            // button below switches to local with a videos or music label.
            FilledTonalButton(onClick = remember(stack) { NavigateAction(stack) }) {
                Text(
                    if (kind == EmptySourceKind.JELLYFIN_NO_SERVER) {
                        stringResource(R.string.pref_configure_servers)
                    } else {
                        stringResource(R.string.nav_add_network_server)
                    }
                )
            }
            TextButton(onClick = remember(preferences) { SetMusicSourceLocalAction(preferences) }) {
                Text(
                    if (kind == EmptySourceKind.JELLYFIN_NO_SERVER) {
                        stringResource(R.string.pref_view_local_videos)
                    } else {
                        stringResource(R.string.pref_view_local_music)
                    }
                )
            }
        }
    }
}
