/*
 * Shows a loading indicator with a pill-shaped status label below it, whose text comes from
 * whichever of the torrent connecting, torrent streaming or mpv buffering flags is set. The flags
 * choose the branch, and the torrent branches then read matching details from torrentState. Each
 * flag must agree with the subtype currently held in torrentState.value, since those branches cast
 * to that subtype without checking.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torrivex.app.R
import com.torrivex.app.domain.torrent.formatTorrentSpeed
import com.torrivex.app.domain.torrent.TorrentStreamingState
import com.torrivex.app.ui.player.controls.components.BufferingState

import java.util.Locale

/**
 * Buffering/loading overlay shown while a torrent connects or streams and while mpv buffers.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun AnimatedVisibilityScope.BufferingOverlay(
    bufferingState: BufferingState,
    isTorrentConnecting: Boolean,
    isTorrentStreaming: Boolean,
    isMpvBuffering: Boolean,
    torrentState: State<TorrentStreamingState?>,
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        LoadingIndicator(
            modifier = Modifier.size(76.dp)
        )

        val mpvCachePercent = bufferingState.cachePercent
        val mpvCacheSeconds = bufferingState.cacheSeconds
        // Branches are tried in order, so connecting beats streaming, and both beat mpv buffering.
        // When streaming with bufferProgress 0.457, the label ends in "45%" because toInt
        // truncates rather than rounds.
        val statusText = when {
            isTorrentConnecting -> (torrentState.value as TorrentStreamingState.Connecting).phase
            isTorrentStreaming -> {
                val s = torrentState.value as TorrentStreamingState.Streaming
                "${s.downloadSpeed.formatTorrentSpeed()} | ${s.peers} peers | ${(s.bufferProgress * 100).toInt()}%"
            }
            // The percentage is shown only from 1 to 99. A value of 0 or 100 falls through to the
            // seconds branch, so cachePercent 100 with cacheSeconds 12.34 gives "Buffering
            // (12.3s)".
            isMpvBuffering && mpvCachePercent != null && mpvCachePercent in 1..99 -> "Buffering $mpvCachePercent%"
            // Locale.ROOT keeps a dot as the decimal separator whatever the device locale, so the
            // label looks the same everywhere.
            isMpvBuffering && mpvCacheSeconds != null -> "Buffering (${String.format(Locale.ROOT, "%.1f", mpvCacheSeconds)}s)"
            else -> stringResource(R.string.ui_buffering)
        }
        Surface(
            shape = CircleShape,
            color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.9f),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.3f))
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A small filled dot in the primary color, drawn before the status text inside the
                // pill.
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary)
                )
                Text(
                    text = statusText,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
