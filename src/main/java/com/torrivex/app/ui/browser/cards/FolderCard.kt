package com.torrivex.app.ui.browser.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * One folder row: an icon (tapped through [onThumbnailTap] when given), the name and the item
 * count, with an optional pin icon. Selected cards take the secondary container colour.
 */
@Composable
fun FolderCard(
    folder: VideoFolder,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: () -> Unit = {},
    isRecentFolder: Boolean = false,
    newCount: Int = 0,
    isDualPaneSelected: Boolean = false,
    isSelected: Boolean = false,
    onThumbnailTap: (() -> Unit)? = null,
    pinIcon: (@Composable () -> Unit)? = null,
    isPinned: Boolean = false,
    onPinToggle: (() -> Unit)? = null,
    isDualPaneMode: Boolean = false,
    audioOnly: Boolean = false,
    selected: Boolean = false,
    onThumbClick: (() -> Unit)? = null,
    useCustomIcon: Boolean = false,
    customIcon: AppIcon? = null,
    isSelectionMode: Boolean = false,
    onThumbnailClick: (() -> Unit)? = null,
    newVideoCount: Int = newCount,
    isGridItem: Boolean = false,
    config: VideoCardUiConfig? = null,
    isActive: Boolean = false,
    onMoreClick: (() -> Unit)? = null,
    onLongPress: (() -> Unit)? = null,
    videoCount: Int = folder.videoCount,
    isFreshlyScanned: Boolean = false,
    isForSelection: Boolean = false,
    isMultiSelected: Boolean = false,
    onSelectToggle: (() -> Unit)? = null,
    showBadge: Boolean = true,
    animateSelection: Boolean = false,
) {
    val highlighted = isSelected || selected || isDualPaneSelected || isActive || isMultiSelected
    val longClick = onLongPress ?: onLongClick
    val maxNameLines = if (config?.unlimitedNameLines == true) Int.MAX_VALUE else if (isGridItem) 1 else 2
    val container = if (highlighted) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent
    val thumbTap = onThumbnailTap ?: onThumbClick ?: onThumbnailClick ?: onSelectToggle ?: onClick
    Row(
        modifier.fillMaxWidth().background(container).combinedClickable(onLongClick = longClick, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val icon = if (useCustomIcon && customIcon != null) customIcon else Icons.Shared.Folder
        Box(Modifier.size(56.dp).clickable(onClick = thumbTap), contentAlignment = Alignment.Center) {
            Icon(icon, null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.primary)
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(
                folder.name,
                style = MaterialTheme.typography.titleMedium,
                color = if (isRecentFolder || isFreshlyScanned) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                maxLines = maxNameLines,
                overflow = TextOverflow.Ellipsis,
            )
            val count = if (newVideoCount > 0 && showBadge) "$videoCount · $newVideoCount new" else "$videoCount"
            Text(count, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        if (onMoreClick != null) {
            Box(Modifier.size(40.dp).clickable(onClick = onMoreClick), contentAlignment = Alignment.Center) { Icon(Icons.Shared.MoreVert, null) }
        }
        if (pinIcon != null) {
            Box(if (onPinToggle != null) Modifier.clickable(onClick = onPinToggle) else Modifier) { pinIcon() }
        }
    }
}

/**
 * The compiled form [VideoCardLambda2] restarts: the arguments in the compiled order, then the
 * caller's Composer and its flags. The third function is the pin action, the composable one the pin
 * icon, the Int the new-video count and the icon the folder's own icon; the flags and the thumbnail
 * with no counterpart in the source form are not used.
 */
@Suppress("UNUSED_PARAMETER")
fun FolderCard(
    folder: VideoFolder, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, onLongClick: () -> Unit, isCompact: Boolean,
    onThumbnailTap: () -> Unit, showResolution: Boolean, customIcon: AppIcon, newCount: Int, pinIcon: Function2<*, *, *>,
    showSize: Boolean, showSubtitles: Boolean, onPinToggle: () -> Unit, thumbnail: androidx.compose.ui.graphics.ImageBitmap,
    isSelected: Boolean, showBadge: Boolean, showProgress: Boolean,
    composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
) {
    val content: @Composable () -> Unit = {
        FolderCard(
            folder = folder, onClick = onClick, modifier = modifier, onLongClick = onLongClick, newCount = newCount,
            isSelected = isSelected, onThumbnailTap = onThumbnailTap,
            pinIcon = { androidx.compose.runtime.invokeComposable(androidx.compose.runtime.currentComposer, 0, pinIcon) },
            onPinToggle = onPinToggle, useCustomIcon = true, customIcon = customIcon, showBadge = showBadge,
        )
    }
    androidx.compose.runtime.invokeComposable(composer, changed or 1, content)
}
