/*
 * Draws one music list row, left to right: a square or circular thumbnail, a title with an
 * optional subtitle, an optional duration and an optional more-options button. The thumbnail picks
 * its image from the artwork inputs. A selection overlay or a now-playing overlay can cover it.
 * The now-playing overlay reads the shared playback session's pause state, so its visualizer
 * animates only while playback runs. While the row is highlighted, its text colors and title
 * weight switch to the primary scheme.
 */
package com.torrivex.app.ui.browser.music

import android.net.Uri
import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.presentation.components.RemoteImage
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.controls.components.MiniAudioVisualizer
import com.torrivex.app.ui.theme.AppShapeScale

/**
 * The thumbnail size rule in numbers: a circular row with sizeDp 40 gets 52dp, while sizeDp 30
 * gives 39, which is raised to 48dp. Square rows use sizeDp unchanged. A null onMoreClick hides
 * the trailing button, and showButtonHighlight only changes that button's tint.
 */
@Composable
internal fun MusicTrackRowContent(title: String, subtitle: String?, durationSeconds: Long?, artworkUri: Uri?, artworkUrl: String?, isCircular: Boolean, fallbackIcon: AppIcon, showSelected: Boolean, isHighlighted: Boolean, durationText: String?, onMoreClick: (() -> Unit)?, sizeDp: Int, showButtonHighlight: Boolean) {
    // Circular thumbnails are enlarged by 30%, but never below 48dp
    val boxSize = if (isCircular) kotlin.math.max((sizeDp * 1.3f).toInt(), 48).dp else sizeDp.dp
    val boxShape = if (isCircular) CircleShape else AppShapeScale.medium
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Box(
            modifier = Modifier.size(boxSize).clip(boxShape).background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            // Artwork is chosen in order: a non-blank remote URL first, then a local Uri. The
            // fallback icon shows only when neither is present, drawn larger in circular boxes.
            if (!artworkUrl.isNullOrBlank()) {
                RemoteImage(url = artworkUrl, contentDescription = title, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else if (artworkUri != null) {
                LocalAlbumArtImage(artworkUri = artworkUri, contentDescription = title, modifier = Modifier.fillMaxSize())
            } else {
                Icon(fallbackIcon, null, modifier = Modifier.size(if (isCircular) 28.dp else 20.dp), tint = if (isHighlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The two overlays never show together: when showSelected is true, the check mark
            // replaces the visualizer even on the highlighted row.
            if (showSelected) {
                Box(modifier = Modifier.fillMaxSize().then(if (isCircular) Modifier.clip(CircleShape) else Modifier).background(MaterialTheme.colorScheme.primary.copy(alpha = 0.45f)), contentAlignment = Alignment.Center) { Icon(Icons.Shared.CheckCircle, "Selected", modifier = Modifier.size(24.dp), tint = Color.White) }
            } else if (isHighlighted) {
                // This lookup and subscription happen only inside the highlighted branch, so rows
                // that are not highlighted never observe the pause state.
                val pauseFlow = PlaybackSession.propBoolean["pause"]!!
                // Seeded with the flow's current value so the first frame already matches. A null
                // value is not true, so an unknown state animates the visualizer as if playing.
                val isPaused by pauseFlow.collectAsState(pauseFlow.value)
                Box(modifier = Modifier.fillMaxSize().then(if (isCircular) Modifier.clip(CircleShape) else Modifier).background(MaterialTheme.colorScheme.primary.copy(alpha = 0.55f)), contentAlignment = Alignment.Center) { MiniAudioVisualizer(playing = isPaused != true, modifier = Modifier.size(18.dp, 16.dp), color = Color.White, barCount = 3, barWidth = 3.dp, barGap = 2.dp) }
            }
        }
        Spacer(modifier = Modifier.width(14.dp))
        // Weight 1 gives the text column all leftover width. This pushes the duration and button
        // to the row's end and lets long titles ellipsize instead of squeezing them.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.bodyLarge.copy(fontWeight = if (isHighlighted) FontWeight.Bold else FontWeight.SemiBold), color = if (isHighlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (!subtitle.isNullOrBlank()) { Text(text = subtitle, style = MaterialTheme.typography.bodySmall, color = if (isHighlighted) MaterialTheme.colorScheme.primary.copy(alpha = 0.8f) else MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis) }
        }
        // A positive durationSeconds takes precedence over durationText; zero, negative or null
        // falls through to the text. formatElapsedTime turns 185 into 3:05 and 3725 into 1:02:05.
        if (durationSeconds != null && durationSeconds > 0) {
            Spacer(modifier = Modifier.width(8.dp))
            val formattedDuration = DateUtils.formatElapsedTime(durationSeconds)
            Text(text = formattedDuration, style = MaterialTheme.typography.labelMedium, color = if (isHighlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
        } else if (!durationText.isNullOrBlank()) { Spacer(modifier = Modifier.width(8.dp)); Text(text = durationText, style = MaterialTheme.typography.labelMedium, color = if (isHighlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant) }
        // The 4dp spacer and 36dp button appear only when a handler is given, so rows without one
        // end at the duration or the text.
        if (onMoreClick != null) {
            Spacer(modifier = Modifier.width(4.dp))
            // More options button
            IconButton(onClick = onMoreClick, modifier = Modifier.size(36.dp)) { 
                MoreButtonContent(showHighlight = showButtonHighlight)
            }
        }
    }
}

/** The row's "more" button face: three dots, in the primary colour while [showHighlight]. */
@Composable
private fun MoreButtonContent(showHighlight: Boolean) {
    Icon(Icons.Shared.MoreVert, "More", modifier = Modifier.size(20.dp), tint = if (showHighlight) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
}
