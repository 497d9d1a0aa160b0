/*
 * Content block that registers every element of items with a lazy layout in one items call. kind
 * decides which builders supply the keys, the content types and the item content. Kind 0 expects a
 * LazyListIntervalContent. Kinds 1, 2 and any other value expect a LazyGridIntervalContent, and
 * the cast throws if scope has another type. Each item-content builder gets the same
 * selectionManager and click callbacks, so selection and clicks act the same in every layout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation3.ui.`NavDisplayKt__NavDisplayKt$$ExternalSyntheticLambda7`
import com.torrivex.app.ui.browser.MainScreenLambda1
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentKtJellyfinContentLambda
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModelLambda0
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrCardsKtSeerrSliderRowItems3
import com.torrivex.app.ui.browser.music.MusicLibraryContentKtAlbumsTabContentItems5
import com.torrivex.app.ui.browser.music.MusicLibraryContentKtArtistsTabContentItems4
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.editor.MpvHelpScreenContentItemsIndexed2
import com.torrivex.app.ui.player.controls.PlayerControlsKtPlayerControlsItems1

class PlaylistScreenLambda41(
    val items: List<*>,
    val selectionManager: SelectionManager,
    val onItemClick: (Any?) -> Unit,
    val onItemLongClick: (Any?) -> Unit,
    val kind: Int
) : Function1<Any?, kotlin.Unit> {

    override operator fun invoke(scope: Any?): kotlin.Unit {
        // Kinds 1 and 2 share the composable key -1117249557. They differ only in their key and
        // content-type builders and in the kind passed to the item-content builder.
        when (kind) {
            0 -> {
                val content = scope as LazyListIntervalContent
                val keySource = PlaylistScreenLambda12(24)
                val size = items.size
                val key = PlayerControlsKtPlayerControlsItems1(3, keySource, items)
                val contentType = MpvHelpScreenContentItemsIndexed2(8, items, false)
                val itemContent = MusicLibraryContentKtAlbumsTabContentItems5(items, selectionManager, onItemClick, onItemLongClick, 2)
                // size is read once when this block runs, so the layout is given a fixed count
                // equal to items.size at that moment.
                content.items(size, key, contentType, ComposableLambdaImpl(802480018, true, itemContent))
            }
            1 -> {
                val content = scope as LazyGridIntervalContent
                val keySource = JellyfinViewModelLambda0(29)
                val size = items.size
                val key = JellyfinContentKtJellyfinContentLambda(25, keySource, items)
                val contentType = SeerrCardsKtSeerrSliderRowItems3(items, 27)
                val itemContent = MusicLibraryContentKtAlbumsTabContentItems5(items, selectionManager, onItemClick, onItemLongClick, 0)
                // The null fills the span slot of the grid items call, so each cell takes the
                // default span.
                content.items(size, key, null, contentType, ComposableLambdaImpl(-1117249557, true, itemContent))
            }
            2 -> {
                val content = scope as LazyGridIntervalContent
                val keySource = JellyfinViewModelLambda0(27)
                val size = items.size
                val key = JellyfinContentKtJellyfinContentLambda(28, keySource, items)
                val contentType = MusicLibraryContentKtArtistsTabContentItems4(0, items, false)
                val itemContent = MusicLibraryContentKtAlbumsTabContentItems5(items, selectionManager, onItemClick, onItemLongClick, 1)
                content.items(size, key, null, contentType, ComposableLambdaImpl(-1117249557, true, itemContent))
            }
            else -> {
                // The fallback branch, which PlaylistScreenLambda40 reaches with kind 3, supplies
                // keys and item content but no span or content type.
                val content = scope as LazyGridIntervalContent
                val size = items.size
                val key = MainScreenLambda1(items, 18)
                val itemContent = `NavDisplayKt__NavDisplayKt$$ExternalSyntheticLambda7`(items, selectionManager, onItemClick, onItemLongClick, 2)
                // The key builder is cast to (Int) -> Any without a check, so it must accept an
                // item index.
                content.items(size, key as (Int) -> Any, itemContent = ComposableLambdaImpl(-1507602009, true, itemContent))
            }
        }
        return kotlin.Unit
    }

}
