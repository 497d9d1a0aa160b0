/*
 * Adds one SharedMusicGridCard per element to a lazy list. Every shown field is read through the
 * caller's getter lambdas, so any item type can be used.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.icons.AppIcon

fun <T> LazyListScope.sharedMusicCarouselItems(items: List<T>, getKey: (T) -> Any, getTitle: (T) -> String, getSubtitle: (T) -> String, getArtworkUrl: (T) -> String?, getFallbackIcon: ((T) -> AppIcon?)?, fallbackIcon: AppIcon, isCircular: Boolean, cardWidth: Float, onClick: (T) -> Unit, onLongClick: ((T) -> Unit)?) {
    // Keys come from getKey, so they must be unique within items. Click lambdas are remembered per
    // callback and item, which keeps the same instance across recompositions. A null
    // getFallbackIcon or a null result uses fallbackIcon, and artworkUri is always null.
    items(items, key = { getKey(it) }) { item ->
        SharedMusicGridCard(title = getTitle(item), subtitle = getSubtitle(item), artworkUri = null, artworkUrl = getArtworkUrl(item), fallbackIcon = getFallbackIcon?.invoke(item) ?: fallbackIcon, isCircular = isCircular, cardWidth = cardWidth.dp, onClick = remember(onClick, item) { { onClick(item) } }, onLongClick = onLongClick?.let { remember(it, item) { { it(item) } } })
    }
}
