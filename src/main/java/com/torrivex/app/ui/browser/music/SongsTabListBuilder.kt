/*
 * Adds one lazy-list item per entry of list. Each entry is keyed through ListItemKey, typed
 * through ArtistsTabItemType and drawn by SongsTabItemContent with the selection manager,
 * callbacks, flag and two optional labels.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.torrivex.app.ui.browser.networkstreaming.ListItemKey
import com.torrivex.app.ui.browser.jellyfin.ItemKeyLambda
import com.torrivex.app.ui.browser.selection.SelectionManager

class SongsTabListBuilder(
    val list: List<*>,
    val manager: SelectionManager,
    val count: Int,
    val onFirst: Function1<*, *>,
    val onSecond: Function1<*, *>,
    val flag: Boolean,
    val label: String?,
    val secondLabel: String?
) : Function1<LazyListIntervalContent, Unit> {
    override fun invoke(content: LazyListIntervalContent) {
        val keySelector = ItemKeyLambda(24)
        val items = list
        // An empty list adds no items. The size and the key and type helpers all read the same
        // list, so their indexes line up.
        val size = items.size
        val key = ListItemKey(keySelector, items, 4)
        val contentType = ArtistsTabItemType(5, items, false)
        val itemContent = SongsTabItemContent(items, manager, count, onFirst, onSecond, flag, label, secondLabel)
        content.items(size, key, contentType, ComposableLambdaImpl(802480018, true, itemContent))
    }
}
