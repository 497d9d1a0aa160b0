/*
 * Composes the Up-next queue sheet and its rows. The compiled-form PlaylistSheet runs the
 * composable PlaylistSheet with the caller's composer and change flags. The composable remembers
 * an expanded flag, a track-settings flag and a list state starting at the current index, then
 * passes them with the injected ThumbnailRepository to PlaylistSheetContent. PlaylistItemRow draws
 * one item and uses the primary colour when the item is current or playing.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.PlayerPreferences
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

/** [PlaylistSheet] in the compiled form its restart lambda ([PlaylistSheetLambda21]) calls. */
fun PlaylistSheet(
    items: ImmutableList<PlaylistItem>, onDismiss: () -> Unit, onSelect: (PlaylistItem) -> Unit, onMove: (Int, Int) -> Unit,
    currentIndex: Int, isReadOnly: Boolean, preferences: PlayerPreferences, showThumbnails: Boolean, progress: Float,
    isLocked: Boolean, modifier: Modifier, composer: Composer, changed: Int,
) {
    // The lambda captures every argument unchanged, so the composable sees exactly what the caller
    // passed.
    val content: @Composable () -> Unit = {
        PlaylistSheet(items, onDismiss, onSelect, onMove, currentIndex, isReadOnly, preferences, showThumbnails, progress, isLocked, modifier)
    }
    // The caller's changed flags go along with the lambda, so skipping decisions follow the
    // caller's view of its arguments.
    invokeComposable(composer, changed, content)
}

/**
 * The Up-next sheet: the queue as [PlaylistSheetContent] shows it, expanded to a reorderable list
 * (a finished drag reports [onMove]) or compact as a row; a tapped row is handed to [onSelect].
 */
@Composable
fun PlaylistSheet(
    items: ImmutableList<PlaylistItem>, onDismiss: () -> Unit, onSelect: (PlaylistItem) -> Unit, onMove: (Int, Int) -> Unit,
    currentIndex: Int, isReadOnly: Boolean, preferences: PlayerPreferences, showThumbnails: Boolean, progress: Float,
    isLocked: Boolean, modifier: Modifier = Modifier,
) {
    // Expanded starts true, so the sheet opens as the reorderable list. PlaylistSheetContent
    // receives the state object rather than its value.
    val expanded = remember { mutableStateOf(true) }
    val trackSettings = remember { mutableStateOf(false) }
    // A negative currentIndex such as -1 is clamped to 0, so the list starts at the top. The index
    // is only used when the state is first created.
    val listState = rememberLazyListState(currentIndex.coerceAtLeast(0))
    // Rows are reported by index, and getOrNull turns an index outside the list into no call to
    // onSelect instead of an exception.
    PlaylistSheetContent(
        modifier.testTag("playlist_sheet"), expanded, items, currentIndex, onMove, isReadOnly, listState, koinInject<ThumbnailRepository>(),
        { index -> items.getOrNull(index)?.let(onSelect) }, MaterialTheme.colorScheme.primary, showThumbnails, items.size, trackSettings, isLocked,
    )
}

/** One queue row: title, artist, and the duration and resolution labels ([PlaylistSheetLambda4]) in the playing colour for the current item. */
@Composable
fun PlaylistItemRow(
    item: PlaylistItem, onClick: (() -> Unit)? = null, isCurrentItem: Boolean, isExpanded: Boolean,
    thumbnailRepository: ThumbnailRepository, modifier: Modifier = Modifier,
) {
    // Color.Unspecified lets Text fall back to its default colour for rows that are neither
    // current nor playing.
    val accent = if (isCurrentItem || item.isPlaying) MaterialTheme.colorScheme.primary else Color.Unspecified
    // The row is clickable only when onClick is given, and clickable comes before padding, so the
    // padded area is included.
    Column(modifier.fillMaxWidth().let { if (onClick != null) it.clickable(onClick = onClick) else it }.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // Only the current item is bold; an item that is merely playing gets the accent colour
        // without bold. Expanded rows allow two title lines.
        Text(item.title, color = accent, fontWeight = if (isCurrentItem) FontWeight.Bold else null, maxLines = if (isExpanded) 2 else 1, overflow = TextOverflow.Ellipsis)
        // A blank artist leaves out the line entirely instead of drawing an empty one.
        if (item.artist.isNotBlank()) Text(item.artist, style = MaterialTheme.typography.bodySmall, maxLines = 1)
        Row {
            val composer = currentComposer
            // The duration label (variant 1) comes before the resolution label (variant 0), and
            // each is drawn only when its text is not blank.
            if (item.durationText.isNotBlank()) PlaylistSheetLambda4(item, accent, 1).invoke(composer, 1)
            if (item.resolution.isNotBlank()) PlaylistSheetLambda4(item, accent, 0).invoke(composer, 1)
        }
    }
}
