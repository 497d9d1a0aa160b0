/*
 * Adds a run of grid items to a lazy grid's content, one for each entry of the captured list. The
 * key, content type and composable item content are built from helper objects, with their ids
 * chosen by classId.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrSliderItems

class JellyfinMusicViewLambda5(
    private val recentlyPlayed: List<JellyfinItem>,
    private val server: JellyfinServer,
    private val onClick: (JellyfinItem) -> Unit,
    private val onLongClick: (JellyfinItem) -> Unit,
    private val classId: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        val gridContent = p1 as LazyGridIntervalContent
        // Ids of the key selector, key, content type and item content for each section
        val ids = when (classId) {
            0 -> intArrayOf(24, 18, 22, 0)
            1 -> intArrayOf(22, 12, 16, 1)
            else -> intArrayOf(25, 14, 18, 2)
        }
        val keySelector = CardKeyMapper(0)::invoke
        // The count comes from the same list that the key, content type and item content read, so
        // all of them index matching positions. An empty list adds no items.
        val size = recentlyPlayed.size
        val key = JellyfinContentItems(ids[1], keySelector, recentlyPlayed)
        val contentType = SeerrSliderItems(recentlyPlayed, ids[2])
        val itemContent = JellyfinMusicViewGridItems(recentlyPlayed, server, onClick, onLongClick, ids[3])
        // The null goes in the span slot, so each item takes the grid's default span.
        gridContent.items(size, key, null, contentType, ComposableLambdaImpl(-1117249557, true, itemContent))
    }
}
