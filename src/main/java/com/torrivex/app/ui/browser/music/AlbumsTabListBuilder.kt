/*
 * Fills a lazy list with one item per entry of list, choosing the key and content-type helpers by
 * classId. Each entry is drawn through AlbumsTabItemContent with the shared selection manager,
 * count and callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.torrivex.app.ui.browser.jellyfin.ItemKeyLambda
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentItems
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrSliderItems
import com.torrivex.app.ui.browser.selection.SelectionManager

class AlbumsTabListBuilder(
    val list: List<*>,
    val manager: SelectionManager,
    val count: Int,
    val onFirst: Function1<*, *>,
    val onSecond: Function1<*, *>,
    val classId: Int
) : Function1<LazyListIntervalContent, Unit> {
    override fun invoke(content: LazyListIntervalContent) {
        // classId 0 takes content types from SeerrSliderItems, and any other value takes them from
        // ArtistsTabItemType. The branch also passes 0 or 1 on to AlbumsTabItemContent.
        when (classId) {
            0 -> {
                val keySelector = ItemKeyLambda(26)
                val items = list
                // The item count is the list's size, so an empty list adds no items. The key and
                // type helpers read the same list, so index i means the same entry for all of
                // them.
                val size = items.size
                val key = JellyfinContentItems(26, keySelector, items)
                val contentType = SeerrSliderItems(items, 28)
                val itemContent = AlbumsTabItemContent(items, manager, count, onFirst, onSecond, 0)
                // Both branches wrap the item content in ComposableLambdaImpl with the same key
                // and the tracking flag set to true.
                content.items(size, key, contentType, ComposableLambdaImpl(802480018, true, itemContent))
            }
            else -> {
                val keySelector = ItemKeyLambda(28)
                val items = list
                val size = items.size
                val key = JellyfinContentItems(29, keySelector, items)
                val contentType = ArtistsTabItemType(1, items, false)
                val itemContent = AlbumsTabItemContent(items, manager, count, onFirst, onSecond, 1)
                content.items(size, key, contentType, ComposableLambdaImpl(802480018, true, itemContent))
            }
        }
    }
}
