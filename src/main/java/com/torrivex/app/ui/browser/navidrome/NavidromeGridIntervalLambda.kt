/*
 * Registers every element of the captured list with the lazy grid in a single items call. From the
 * same list it builds a key function, a content-type function and a composable item body. The
 * three branches differ only in the numeric arguments given to MusicLibraryLambda6,
 * LocalNetworkItemSpan and ArtistsTabItemKey, and in the classId forwarded to
 * NavidromeGridItemsContent. That content also receives repository, server and onItemClick.
 * Because one list is shared by the count, key, content type and content, the indexes they get all
 * refer to the same elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.music.ArtistsTabItemKey
import com.torrivex.app.ui.browser.music.MusicLibraryLambda6
import com.torrivex.app.ui.browser.networkstreaming.LocalNetworkItemSpan

// Adds the list's items to a lazy grid; classId selects the key and content variant.
class NavidromeGridIntervalLambda(private val list: List<Any?>, private val repository: NavidromeRepository, private val server: NavidromeServer, private val onItemClick: (Any?) -> Any?, private val classId: Int) : Function1<LazyGridIntervalContent, Unit> {
    override fun invoke(p1: LazyGridIntervalContent) {
        // classId 0 and 1 have their own branches. Any other value takes the third branch, which
        // passes 2 to NavidromeGridItemsContent.
        when (classId) {
            0 -> {
                val keySelector = MusicLibraryLambda6(15)
                // The count is read once, when the interval is added. Items added to the list
                // afterwards are not included until this function runs again.
                val size = list.size
                val itemKey = LocalNetworkItemSpan(keySelector, list, 18)
                val itemContentType = ArtistsTabItemKey(19, list, false)
                val itemContent = NavidromeGridItemsContent(list, repository, server, onItemClick, 0)
                // null is passed in the span position, so each item takes the grid's default span.
                // The item body is wrapped in ComposableLambdaImpl with the same key in all three
                // branches.
                p1.items(size, itemKey, null, itemContentType, ComposableLambdaImpl(-1117249557, true, itemContent))
                return
            }
            1 -> {
                val keySelector = MusicLibraryLambda6(14)
                val size = list.size
                val itemKey = LocalNetworkItemSpan(keySelector, list, 12)
                val itemContentType = ArtistsTabItemKey(13, list, false)
                val itemContent = NavidromeGridItemsContent(list, repository, server, onItemClick, 1)
                p1.items(size, itemKey, null, itemContentType, ComposableLambdaImpl(-1117249557, true, itemContent))
                return
            }
            else -> {
                val keySelector = MusicLibraryLambda6(13)
                val size = list.size
                val itemKey = LocalNetworkItemSpan(keySelector, list, 14)
                val itemContentType = ArtistsTabItemKey(15, list, false)
                val itemContent = NavidromeGridItemsContent(list, repository, server, onItemClick, 2)
                p1.items(size, itemKey, null, itemContentType, ComposableLambdaImpl(-1117249557, true, itemContent))
                return
            }
        }
    }
}
