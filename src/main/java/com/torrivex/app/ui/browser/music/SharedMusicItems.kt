/*
 * Draws the shared music list row and the grid card. The row puts MusicTrackRowContent in a
 * weighted box, so an optional favourite button keeps its own width at the end. The card stacks a
 * square or round artwork box, with a selection tint on top, above one to three lines of text. Its
 * artwork is chosen in this order: a non-blank URL, then a local URI, then an icon. The overload
 * that also takes a composer and change flags passes the remaining arguments on to the composable
 * row.
 */
package com.torrivex.app.ui.browser.music

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.presentation.components.RemoteImage
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * A track row shared by the local, Jellyfin and Navidrome music screens: the row of
 * [MusicTrackRowContent] (artwork from [artworkUrl] or [artworkUri], [sizeDp] square, 48 when not
 * positive), a heart while [onFavoriteClick] is given, tap and long press.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SharedMusicTrackListItem(
    title: String,
    subtitle: String?,
    artworkUrl: String?,
    artworkUri: Uri? = null,
    durationSeconds: Long? = null,
    durationText: String? = null,
    isHighlighted: Boolean = false,
    isCircular: Boolean = false,
    fallbackIcon: AppIcon? = null,
    showSelected: Boolean = false,
    sizeDp: Int = 0,
    isFavorite: Boolean = false,
    onFavoriteClick: (() -> Unit)? = null,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    onMoreClick: (() -> Unit)? = null,
) {
    // Clipping is not applied here, so the tap and long-press ripple covers the full row. A null
    // onLongClick means the row reacts to taps only.
    Row(Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the row content all the width the favourite button leaves. Without it,
        // the content could push the button off the row.
        Box(Modifier.weight(1f)) {
            // The arguments are positional, so their order must match MusicTrackRowContent's
            // parameters. A size of 0 or less becomes 48 (0 → 48, 64 → 64), and a missing fallback
            // icon becomes the audio-track icon.
            MusicTrackRowContent(
                title, subtitle, durationSeconds, artworkUri, artworkUrl, isCircular, fallbackIcon ?: Icons.Shared.Audiotrack,
                showSelected, isHighlighted, durationText, onMoreClick, if (sizeDp > 0) sizeDp else 48, false,
            )
        }
        // The heart appears only when a handler is given. Setting isFavorite alone shows nothing.
        if (onFavoriteClick != null) {
            IconButton(onClick = onFavoriteClick, modifier = Modifier.padding(end = 8.dp)) {
                // A favourite shows a filled heart in the primary colour, and any other track
                // shows an outlined heart in onSurfaceVariant.
                Icon(
                    if (isFavorite) Icons.Shared.Favorite else Icons.Shared.FavoriteBorder, "Favorite",
                    tint = if (isFavorite) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** Compiled form, as merged lambdas call it with their composer and flags. */
@JvmName("SharedMusicTrackListItemCompiled")
fun SharedMusicTrackListItem(
    title: String, subtitle: String?, artworkUrl: String?, artworkUri: Uri?, durationSeconds: Long?, durationText: String?,
    isHighlighted: Boolean, isCircular: Boolean, fallbackIcon: AppIcon?, showSelected: Boolean, sizeDp: Int, isFavorite: Boolean,
    onFavoriteClick: (() -> Unit)?, onClick: () -> Unit, onLongClick: (() -> Unit)?, onMoreClick: (() -> Unit)?,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = callComposable(composer, changed) {
    // This call has no composer argument, so it resolves to the composable overload. It passes the
    // sixteen values in declared order.
    SharedMusicTrackListItem(
        title, subtitle, artworkUrl, artworkUri, durationSeconds, durationText, isHighlighted, isCircular, fallbackIcon,
        showSelected, sizeDp, isFavorite, onFavoriteClick, onClick, onLongClick, onMoreClick,
    )
}

/**
 * A square (or, with [isCircular], round) card of a music carousel or grid: artwork from
 * [artworkUrl] or [artworkUri], else [fallbackIcon]; title, subtitle and an optional [detail].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SharedMusicGridCard(
    title: String,
    subtitle: String,
    detail: String? = null,
    artworkUrl: String?,
    fallbackIcon: AppIcon?,
    isCircular: Boolean,
    artworkUri: Uri? = null,
    isSelected: Boolean = false,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    cardWidth: Dp? = null,
) {
    // A fixed cardWidth suits carousel items. Null lets the card fill the width its parent gives
    // it, as a grid cell does.
    val width = if (cardWidth != null) Modifier.width(cardWidth) else Modifier.fillMaxWidth()
    // Clipping comes before combinedClickable, so the ripple stays inside the rounded shape.
    // Padding comes after it, so the 6dp margin is still part of the touch area.
    Column(width.clip(MaterialTheme.shapes.medium).combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(6.dp)) {
        // The round shape applies only to the artwork box. The card itself keeps the medium shape.
        val shape = if (isCircular) CircleShape else MaterialTheme.shapes.medium
        // aspectRatio(1f) after fillMaxWidth makes the artwork a square as wide as the card. The
        // surfaceVariant background shows behind the icon.
        Box(Modifier.fillMaxWidth().aspectRatio(1f).clip(shape).background(MaterialTheme.colorScheme.surfaceVariant), contentAlignment = Alignment.Center) {
            when {
                // A blank URL counts as absent, so a local URI is tried next.
                !artworkUrl.isNullOrBlank() -> RemoteImage(url = artworkUrl, contentDescription = title, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                artworkUri != null -> LocalAlbumArtImage(artworkUri, title, Modifier.fillMaxSize())
                else -> Icon(fallbackIcon ?: Icons.Shared.Audiotrack, null, Modifier.size(36.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The overlay is drawn after the artwork inside the same box, so it covers it. Its 45%
            // alpha lets the art show through.
            if (isSelected) {
                Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary.copy(alpha = 0.45f)), contentAlignment = Alignment.Center) {
                    Icon(Icons.Shared.CheckCircle, "Selected", Modifier.size(24.dp), tint = Color.White)
                }
            }
        }
        // The title and subtitle each stay on one line with an ellipsis, so a long name never
        // wraps and changes the card's height.
        Text(title, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // The detail line is left out when null or blank. Past one line it is clipped rather than
        // ellipsized.
        if (!detail.isNullOrBlank()) Text(detail, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall, maxLines = 1)
    }
}
