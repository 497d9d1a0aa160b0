/*
 * Builds music home sections and a detail header from items of any type. Callers pass selector
 * functions that read each item's key, title, subtitle and image URL, and click callbacks that
 * receive the item itself. Both sections start with SectionHeader and draw nothing for an empty
 * list. The carousel lays out SharedMusicGridCards in a LazyRow, while the compact section puts
 * small rows into a horizontally scrolling grid of at most four rows. The overloads that take a
 * composer and flags pass the rest on to the composables. The detail header draws a remote image
 * over a fallback icon.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.presentation.components.RemoteImage
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

// The music home's sections and the detail header, shared by the media-server music screens; items are read through selectors.

/** A section's title with its "See all" action when [onSeeAll] is given. */
@Composable
private fun SectionHeader(title: String, onSeeAll: (() -> Unit)?) {
    // The header's 16dp side padding matches the inner edges of both sections' content.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weight lets the title take all the width the button leaves and pushes "See all" to
        // the end.
        Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        // Without a callback the header is just the title.
        if (onSeeAll != null) TextButton(onClick = onSeeAll) { Text("See all") }
    }
}

/**
 * A titled horizontal row of [SharedMusicGridCard]s ([itemSize] wide, round with [isCircular]); the card's icon is
 * [iconSelector]'s for the item, else [fallbackIcon]. Nothing shows for an empty list.
 */
@Composable
fun SharedMusicCarouselSection(
    title: String,
    items: List<*>,
    key: (Any?) -> Any?,
    itemTitle: (Any?) -> Any?,
    itemSubtitle: (Any?) -> Any?,
    imageUrl: (Any?) -> Any?,
    onItemClick: (Any?) -> Any?,
    onItemLongClick: ((Any?) -> Any?)? = null,
    modifier: Modifier? = null,
    onSeeAll: (() -> Unit)? = null,
    isCircular: Boolean = false,
    itemSize: Dp = 140.dp,
    fallbackIcon: AppIcon? = null,
    iconSelector: ((Any?) -> Any?)? = null,
) {
    // Returning before the Column means an empty section takes no space, not even for its header.
    if (items.isEmpty()) return
    // A null modifier falls back to a plain Modifier.
    Column(modifier ?: Modifier) {
        SectionHeader(title, onSeeAll)
        // The 10dp content padding plus each card's 6dp inner padding puts the first card's
        // artwork 16dp from the edge, in line with the header text.
        LazyRow(contentPadding = PaddingValues(horizontal = 10.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // The key selector must return a non-null value (!! throws on null) that is unique in
            // the list, as lazy list keys must be. The image selector must return a String or null
            // for the cast. A null icon from iconSelector falls back to fallbackIcon. The
            // long-press lambda is built only when a handler exists, so otherwise the card ignores
            // long presses.
            items(items, key = { key(it)!! }) { item ->
                SharedMusicGridCard(
                    itemTitle(item).toString(), itemSubtitle(item)?.toString().orEmpty(), null, imageUrl(item) as String?,
                    iconSelector?.invoke(item) as AppIcon? ?: fallbackIcon, isCircular,
                    onClick = { onItemClick(item) }, onLongClick = onItemLongClick?.let { { it(item) } }, cardWidth = itemSize,
                )
            }
        }
    }
}

/** Compiled form, as merged lambdas call it with their composer and flags. */
@JvmName("SharedMusicCarouselSectionCompiled")
fun SharedMusicCarouselSection(
    title: String, items: List<*>, key: (Any?) -> Any?, itemTitle: (Any?) -> Any?, itemSubtitle: (Any?) -> Any?, imageUrl: (Any?) -> Any?,
    onItemClick: (Any?) -> Any?, onItemLongClick: ((Any?) -> Any?)?, modifier: Modifier?, onSeeAll: (() -> Unit)?, isCircular: Boolean,
    itemSize: Dp, fallbackIcon: AppIcon?, iconSelector: ((Any?) -> Any?)?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = callComposable(composer, changed) {
    // This call passes no composer, so it resolves to the composable carousel with the same
    // arguments.
    SharedMusicCarouselSection(title, items, key, itemTitle, itemSubtitle, imageUrl, onItemClick, onItemLongClick, modifier, onSeeAll, isCircular, itemSize, fallbackIcon, iconSelector)
}

/** Tracks as compact rows (cover, title, subtitle) in a horizontally scrolling grid of four rows. */
@Composable
fun SharedCompactTrackGridSection(
    title: String,
    items: List<*>,
    key: (Any?) -> Any?,
    itemTitle: (Any?) -> Any?,
    itemSubtitle: (Any?) -> Any?,
    imageUrl: (Any?) -> Any?,
    onItemClick: (Any?) -> Any?,
    modifier: Modifier? = null,
    onSeeAll: (() -> Unit)? = null,
) {
    // Like the carousel, an empty list draws neither the header nor the grid.
    if (items.isEmpty()) return
    // The row count follows the list up to four. For example, 2 items give 2 rows, and 10 items
    // give 4 rows filled column by column, which makes three columns of 4, 4 and 2.
    val rows = minOf(4, items.size)
    Column(modifier ?: Modifier) {
        SectionHeader(title, onSeeAll)
        // Each row is a 52dp cover plus 4dp of vertical padding above and below, which is 60dp. So
        // the grid's height is rows × 60dp, for example 4 rows → 240dp.
        LazyHorizontalGrid(GridCells.Fixed(rows), Modifier.fillMaxWidth().padding(top = 4.dp).height((rows * 60).dp), contentPadding = PaddingValues(horizontal = 16.dp)) {
            // The same key rule holds here: each key must be non-null and unique.
            items(items, key = { key(it)!! }) { item ->
                Row(Modifier.width(280.dp).clickable { onItemClick(item) }.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The box clips both the icon and the image to the small shape.
                    Box(Modifier.size(52.dp).clip(MaterialTheme.shapes.small), contentAlignment = Alignment.Center) {
                        // The icon is drawn first, so the image covers it wherever it draws.
                        Icon(Icons.Shared.Audiotrack, null, Modifier.size(24.dp))
                        // The image selector must return a String or null here too, or the cast
                        // fails.
                        RemoteImage(url = imageUrl(item) as String?, contentDescription = null, modifier = Modifier.size(52.dp))
                    }
                    // The 12dp start padding separates the text from the 52dp cover inside the
                    // fixed 280dp row.
                    Column(Modifier.padding(start = 12.dp)) {
                        Text(itemTitle(item).toString(), style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        // A null subtitle becomes an empty string, so every row keeps two text
                        // lines.
                        Text(itemSubtitle(item)?.toString().orEmpty(), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
    }
}

/** Compiled form, as merged lambdas call it with their composer and flags. */
@JvmName("SharedCompactTrackGridSectionCompiled")
fun SharedCompactTrackGridSection(
    title: String, items: List<*>, key: (Any?) -> Any?, itemTitle: (Any?) -> Any?, itemSubtitle: (Any?) -> Any?, imageUrl: (Any?) -> Any?,
    onItemClick: (Any?) -> Any?, modifier: Modifier?, onSeeAll: (() -> Unit)?, composer: Composer, changed: Int, default: Int,
) = callComposable(composer, changed) {
    // This call passes no composer, so it resolves to the composable section.
    SharedCompactTrackGridSection(title, items, key, itemTitle, itemSubtitle, imageUrl, onItemClick, modifier, onSeeAll)
}

/**
 * A detail sheet's header: the artwork ([imageUrl], else [fallbackIcon]; round with [isCircular]), the title, the
 * subtitle and, below, the [actions] row.
 */
@Composable
fun SharedMusicDetailHeader(
    title: String,
    subtitle: String?,
    detail: String? = null,
    imageUrl: String?,
    fallbackIcon: AppIcon?,
    isCircular: Boolean,
    modifier: Modifier? = null,
    imageSize: Dp? = null,
    actions: (@Composable () -> Unit)? = null,
) {
    // With no size given, the artwork is 120dp.
    val size = imageSize ?: 120.dp
    // A given modifier replaces the default fillMaxWidth entirely, so the caller has to set the
    // width itself.
    Row(modifier ?: Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(size).clip(if (isCircular) CircleShape else MaterialTheme.shapes.medium), contentAlignment = Alignment.Center) {
            // The icon is a third of the artwork size (120dp → 40dp) and is drawn under the remote
            // image.
            Icon(fallbackIcon ?: Icons.Shared.Audiotrack, null, Modifier.size(size / 3))
            RemoteImage(url = imageUrl, contentDescription = title, modifier = Modifier.size(size))
        }
        Column(Modifier.padding(start = 16.dp)) {
            // Only the title may take two lines before it is ellipsized.
            Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            if (!subtitle.isNullOrBlank()) Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The subtitle above and this detail line are both left out when null or blank.
            if (!detail.isNullOrBlank()) Text(detail, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
            // The actions sit at the bottom of the text column, under the texts beside the
            // artwork, not under the artwork.
            actions?.invoke()
        }
    }
}
