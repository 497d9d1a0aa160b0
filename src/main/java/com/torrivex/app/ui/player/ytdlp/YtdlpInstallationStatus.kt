/*
 * Shows a full-width card with the yt-dlp manager title and one status line built from
 * YtdlpInstallationInfo, plus an indeterminate progress bar while an install runs.
 */
package com.torrivex.app.ui.player.ytdlp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R

/** What is installed: the version and channel, "not installed", or a bar while installing. */
@Composable
fun YtdlpInstallationStatus(info: YtdlpInstallationInfo, isInstalling: Boolean, modifier: Modifier = Modifier) {
    Card(modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.ui_yt_dlp_manager), style = MaterialTheme.typography.titleMedium)
            // When yt-dlp is installed, the version and the lowercase channel name are joined with
            // a middle dot and nulls are skipped: version "1.0" with NIGHTLY gives "1.0 ·
            // nightly", a missing version leaves "nightly", and both missing give an empty line.
            Text(
                if (info.isInstalled) listOfNotNull(info.version, info.channel?.name?.lowercase()).joinToString(" · ")
                else stringResource(R.string.ui_yt_dlp_not_installed),
            )
            // The bar has no progress value, so it only signals that work is going on; it
            // disappears when isInstalling turns false.
            if (isInstalling) LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}
