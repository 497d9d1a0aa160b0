/*
 * Shows the empty state of the Jellyfin page when no server is saved: an icon, a title, a short
 * description and a button that calls onAddServer. JellyfinContent uses that call to open its
 * add-server dialog.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Dns
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R

/** The Jellyfin page with no server saved: says so and offers to add one ([onAddServer]). */
@Composable
fun EmptyServersView(onAddServer: () -> Unit) {
    // Children sit 12 dp apart, and the group is centered both ways inside the 24 dp padding.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative: a null contentDescription keeps screen readers on the text below.
        Icon(Icons.Outlined.Dns, contentDescription = null, Modifier.size(56.dp), tint = MaterialTheme.colorScheme.primary)
        Text(stringResource(R.string.pref_jellyfin_no_server), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.pref_jellyfin_add_server_desc), style = MaterialTheme.typography.bodyMedium)
        // The button only reports the tap; it opens nothing itself.
        Button(onClick = onAddServer) {
            Icon(Icons.Outlined.Add, contentDescription = null)
            Text(stringResource(R.string.pref_jellyfin_add_server))
        }
    }
}
