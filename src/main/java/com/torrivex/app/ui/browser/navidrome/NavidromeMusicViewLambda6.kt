/*
 * Fills a LazyColumn with one row per element of items, choosing a variant by a classId fixed at
 * construction. Each branch builds a key object with MusicLibraryContentLambda6, wraps it with the
 * items in NetworkStreamingItemLambda to give per-index keys, and uses MusicLibraryArtistsTabItems
 * for content types. Each row is drawn by a NavidromeListItems that holds the repository, server,
 * click handler and state.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.lazy.LazyListScope

import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.music.MusicLibraryArtistsTabItems
import com.torrivex.app.ui.browser.music.MusicLibraryContentLambda6
import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingItemLambda

class NavidromeMusicViewLambda6(
    private val items: List<Any>,
    private val repository: NavidromeRepository,
    private val server: NavidromeServer,
    private val onItemClick: (Any) -> Unit,
    private val state: androidx.compose.runtime.State<*>,
    private val classId: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // The mapping to the NavidromeListItems variant is not the identity: classId 0 uses 0, 1
        // uses 2, and any other value uses 1, so a change to either numbering must keep the two in
        // step.
        when (classId) {
            0 -> {
                val key = MusicLibraryContentLambda6(12)
                // Built once per invoke and shared by every row lambda, so all rows in one pass
                // read the same repository, server and state; an empty items list adds no rows.
                val itemContent = NavidromeListItems(items, repository, server, onItemClick, state, 0)
                // Key and content type are resolved from the item at each index
                LazyColumn.items(
                    items.size,
                    NetworkStreamingItemLambda(key, items, 19),
                    MusicLibraryArtistsTabItems(20, items, false),
                ) { index ->
                    itemContent.invoke(this, index)
                }
            }
            1 -> {
                val key = MusicLibraryContentLambda6(17)
                val itemContent = NavidromeListItems(items, repository, server, onItemClick, state, 2)
                LazyColumn.items(
                    items.size,
                    NetworkStreamingItemLambda(key, items, 15),
                    MusicLibraryArtistsTabItems(16, items, false),
                ) { index ->
                    itemContent.invoke(this, index)
                }
            }
            else -> {
                val key = MusicLibraryContentLambda6(10)
                val itemContent = NavidromeListItems(items, repository, server, onItemClick, state, 1)
                LazyColumn.items(
                    items.size,
                    NetworkStreamingItemLambda(key, items, 13),
                    MusicLibraryArtistsTabItems(14, items, false),
                ) { index ->
                    itemContent.invoke(this, index)
                }
            }
        }
    }
}
