/*
 * Draws one video's list row, and offers a second entry point that takes a Composer and change
 * flags, which the secure folder's cells call. The composable entry first merges its aliased
 * parameters into one set of locals: uiConfig over config, playbackPosition over progress, and
 * explicit sizes as thumbnail fallbacks. It then starts two effects keyed on the video's path,
 * both given the same bitmap state. Finally it lays out a row whose leading box shows that bitmap,
 * or a movie icon while the bitmap is null. The Composer entry runs the composable inside a
 * restart group and registers VideoCardLambda2 with the same arguments, so that scope can
 * recompose on its own.
 */
package com.torrivex.app.ui.browser.cards

import androidx.compose.foundation.background
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.BrowserPreferences
import org.koin.compose.koinInject
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * One video row: an icon (tapped through [onThumbClick] when given), the title, duration and size,
 * and the watched fraction when [progress] (0 to 1) is known.
 */
@Composable
fun VideoCard(
    video: Video,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: () -> Unit = {},
    selected: Boolean = false,
    onThumbClick: (() -> Unit)? = null,
    thumbnailWidthPx: Int? = null,
    thumbnailHeightPx: Int? = null,
    showSubtitleIndicator: Boolean = false,
    config: VideoCardUiConfig? = null,
    progress: Float? = null,
    isSelected: Boolean = false,
    onPlayClick: (() -> Unit)? = null,
    useSquareCorners: Boolean = false,
    uiConfig: VideoCardUiConfig? = config,
    playbackProgress: Float? = progress,
    playbackPosition: Float? = playbackProgress,
    isWatched: Boolean = false,
    isOldAndUnplayed: Boolean = false,
    isNewlyAdded: Boolean = false,
    isRecentlyPlayed: Boolean = isNewlyAdded,
    onMenuClick: (() -> Unit)? = null,
    onSelectionToggle: (() -> Unit)? = null,
    onThumbnailClick: (() -> Unit)? = onSelectionToggle,
    onOpenSortedClick: (() -> Unit)? = null,
    showSelection: Boolean = false,
    isSelectionMode: Boolean = false,
    isGrid: Boolean = false,
    gridLayout: Boolean = isGrid,
    columns: Int = 0,
    explicitWidth: Int? = null,
    explicitHeight: Int? = null,
    isDraggingAlpha: Boolean = false,
    isDimmed: Boolean = false,
    showFileIcon: Boolean = false,
    showPrivateAreaAction: Boolean = false,
    isAppInPipMode: Boolean = false,
    cachedUpNextContext: Any? = null,
    isShortcutPinned: Boolean = false,
    hasEngagementRow: Boolean = false,
    hasCustomPoster: Boolean = false,
) {
    // uiConfig defaults to config, so a caller may pass either one; when both are given, uiConfig
    // wins.
    @Suppress("NAME_SHADOWING") val config = uiConfig
    // A watched video with no stored position shows a full bar.
    @Suppress("NAME_SHADOWING") val progress = playbackPosition ?: if (isWatched) 1f else null
    // An explicit thumbnailWidthPx wins over explicitWidth; with neither, widthPx below falls back
    // to the 56 dp box size.
    @Suppress("NAME_SHADOWING") val thumbnailWidthPx = thumbnailWidthPx ?: explicitWidth
    @Suppress("NAME_SHADOWING") val thumbnailHeightPx = thumbnailHeightPx ?: explicitHeight
    // The card's thumbnail comes from the repository's caches, or is made from a frame of the file.
    val thumbnailRepository = koinInject<ThumbnailRepository>()
    val browserPreferences = koinInject<BrowserPreferences>()
    // Keyed on the path, so a row reused for another video starts again with no bitmap instead of
    // keeping the previous video's frame.
    val thumbnail = remember(video.path) { mutableStateOf<Bitmap?>(null) }
    // This is the box's 56 dp in pixels, and the size requested when the caller gives none; at
    // density 2.0 it is 112 px.
    val sizePx = with(LocalDensity.current) { 56.dp.roundToPx() }
    // The effects below are keyed only on the path, so widthPx, heightPx and showThumbnails keep
    // the values they had at launch until the path changes.
    val widthPx = thumbnailWidthPx ?: sizePx
    val heightPx = thumbnailHeightPx ?: sizePx
    // Read with get() rather than collected as state, so this composition does not subscribe to
    // the preference.
    val showThumbnails = browserPreferences.showVideoThumbnails.get()
    // Made (or read) once, then replaced whenever the repository announces a new one for this video.
    LaunchedEffect(video.path) { ThumbnailEffect(true, true, showThumbnails, thumbnail, thumbnailRepository, video, widthPx, heightPx, 1)() }
    // The cast hands this Bitmap? state to loadVideoThumbnail, which takes a MutableState<Any?>,
    // so both effects are given the same state the box reads.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(video.path) { loadVideoThumbnail(showThumbnails, thumbnailRepository, video, widthPx, heightPx, thumbnail as MutableState<Any?>) }
    // Either selection flag highlights the row; otherwise the background stays transparent.
    val container = if (selected || isSelected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent
    Row(
        modifier.fillMaxWidth().background(container).combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon's tap goes to the first non-null of onThumbClick, onThumbnailClick (which
        // defaults to onSelectionToggle), onPlayClick and onOpenSortedClick, and falls back to the
        // row's own onClick.
        Box(Modifier.size(56.dp).clickable(onClick = onThumbClick ?: onThumbnailClick ?: onPlayClick ?: onOpenSortedClick ?: onClick), contentAlignment = Alignment.Center) {
            // Read once into a local so the null check and the drawing see the same bitmap; Crop
            // fills the 56 dp square from a bitmap of any aspect ratio.
            val shown = thumbnail.value
            if (shown != null) {
                Image(shown.asImageBitmap(), null, Modifier.size(56.dp), contentScale = ContentScale.Crop)
            } else {
                Icon(Icons.Shared.Movie, null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.primary)
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // Only an explicit true lifts the two-line title limit; a null config keeps it.
            val unlimited = config?.unlimitedNameLines == true
            Text(
                video.displayName,
                style = MaterialTheme.typography.titleMedium,
                color = if (isRecentlyPlayed) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                maxLines = if (unlimited) Int.MAX_VALUE else 2,
                overflow = TextOverflow.Ellipsis,
            )
            // Each check rejects only an explicit false, so a null config shows both duration and
            // size; the CC mark needs both the caller's flag and embedded subtitles.
            val details = buildList {
                if (config?.showDurationField != false) add(video.durationFormatted)
                if (config?.showSizeChip != false) add(video.sizeFormatted)
                if (showSubtitleIndicator && video.hasEmbeddedSubtitles) add("CC")
            }.filter { it.isNotEmpty() }.joinToString(" · ")
            // When nothing is left, the second line is left out instead of being drawn empty.
            if (details.isNotEmpty()) {
                Text(details, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The bar needs progress above zero, so an unstarted video shows none; a watched video
            // with no stored position reaches here as 1f and shows a full bar.
            if (progress != null && progress > 0f && config?.showProgressBar != false) {
                LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().padding(top = 4.dp))
            }
        }
        // The overflow button exists only when a menu handler is given; otherwise the weighted
        // title column takes the freed width.
        if (onMenuClick != null) {
            Box(Modifier.size(40.dp).clickable(onClick = onMenuClick), contentAlignment = Alignment.Center) { Icon(Icons.Shared.MoreVert, null) }
        }
    }
}

/**
 * The compiled form the secure folder's grid and list cells call: the arguments in the compiled
 * order, then the caller's Composer and its flags. The fifth argument is the card's long press (the
 * secure folder passes its selection toggle there) and the tenth its selection toggle.
 */
fun VideoCard(
    video: Video, onClick: () -> Unit, modifier: Modifier?, showSelection: Boolean, onLongClick: () -> Unit, isSelected: Boolean,
    progress: Float?, isOldAndUnplayed: Boolean, isWatched: Boolean, onSelectionToggle: () -> Unit, isGrid: Boolean, columns: Int,
    explicitWidth: Int?, explicitHeight: Int?, isSelectionMode: Boolean, isDraggingAlpha: Boolean, isDimmed: Boolean,
    uiConfig: VideoCardUiConfig, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
) {
    // The composable call is wrapped in a lambda so it runs inside the restart group opened on the
    // caller's composer; a null modifier becomes Modifier, and parameters this entry does not take
    // keep their defaults.
    val content: @Composable () -> Unit = {
        VideoCard(
            video = video, onClick = onClick, modifier = modifier ?: Modifier, showSelection = showSelection, onLongClick = onLongClick,
            isSelected = isSelected, progress = progress, isOldAndUnplayed = isOldAndUnplayed, isWatched = isWatched,
            onSelectionToggle = onSelectionToggle, isGrid = isGrid, columns = columns, explicitWidth = explicitWidth,
            explicitHeight = explicitHeight, isSelectionMode = isSelectionMode, isDraggingAlpha = isDraggingAlpha, isDimmed = isDimmed,
            uiConfig = uiConfig,
        )
    }
    // The group is opened and closed on the same composer around the content; endRestartGroup may
    // return null, in which case the ?. below registers nothing.
    composer.startRestartGroup(-1474431235)
    // The caller's changed flags go in with bit 0 set; changed1 and default are only passed on to
    // VideoCardLambda2.
    androidx.compose.runtime.invokeComposable(composer, changed or 1, content)
    // Restarted through VideoCardLambda2 with the same arguments when this card recomposes on its own.
    @Suppress("UNCHECKED_CAST")
    composer.endRestartGroup()?.updateScope(
        VideoCardLambda2(
            video, onClick, modifier ?: Modifier, showSelection, onLongClick, isSelected, progress, isOldAndUnplayed, isWatched,
            onSelectionToggle, isGrid, columns, explicitWidth, explicitHeight, isSelectionMode, isDraggingAlpha, isDimmed, uiConfig,
            changed, changed1, default,
        ) as (androidx.compose.runtime.Composer, Int) -> Unit
    )
}
