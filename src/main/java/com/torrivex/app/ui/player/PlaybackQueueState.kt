/*
 * Keeps an immutable playback queue and computes the state after moving, peeking or inserting,
 * always returning copies. With shuffle on, currentIndex points into items while shufflePosition
 * points into shuffleOrder, a permutation of item indices. advance, peek and insert first rebuild
 * that order whenever its size disagrees with items. advance and peek then ask peekIndex for the
 * neighbouring position, which wraps only under RepeatMode.ALL. A null result means no move, item
 * or change is possible.
 */
package com.torrivex.app.ui.player

import java.util.Collections

data class PlaybackQueueState(
    val items: List<PlaybackItem> = emptyList(),
    val currentIndex: Int = -1,
    val isExplicitQueue: Boolean = false,
    val isM3u: Boolean = false,
    val repeatMode: RepeatMode = RepeatMode.OFF,
    val shuffleEnabled: Boolean = false,
    val shuffleOrder: List<Int> = emptyList(),
    val shufflePosition: Int = -1
) {
    val currentItem: PlaybackItem?
        get() = items.getOrNull(currentIndex)

    val size: Int
        get() = items.size
}

fun PlaybackQueueState.advance(forward: Boolean): PlaybackQueueState? {
    if (items.isEmpty()) return null
    // A stale order is rebuilt first, which puts the current item at shuffle position 0 before
    // stepping.
    val nextState = if (shuffleEnabled && shuffleOrder.size != items.size) rebuildShuffle() else this
    val target = nextState.peekIndex(forward) ?: return null
    return if (nextState.shuffleEnabled) {
        // In shuffle mode target is a position in shuffleOrder, so it is mapped back to an item
        // index.
        nextState.copy(currentIndex = nextState.shuffleOrder[target], shufflePosition = target)
    } else {
        nextState.copy(currentIndex = target)
    }
}

fun PlaybackQueueState.insert(newItems: List<PlaybackItem>, next: Boolean): PlaybackQueueState? {
    if (newItems.isEmpty()) return null
    val currentSize = items.size
    val currentSlot = currentIndex
    // Inserting needs a real current item, so an empty queue or index -1 returns null.
    if (currentSlot !in 0 until currentSize) return null
    if (!shuffleEnabled) {
        val insertAt = if (next) currentSlot + 1 else items.size
        val mutableItems = items.toMutableList()
        mutableItems.addAll(insertAt, newItems)
        // Positional arguments mark the queue explicit and not M3U; currentIndex still holds
        // because insertAt is never at or before it, e.g. 3 items, current 1, next inserts at 2.
        return copy(mutableItems, currentIndex, true, false)
    }

    val shuffledState = if (shuffleOrder.size != items.size) rebuildShuffle() else this
    val stateItems = shuffledState.items
    val order = shuffledState.shuffleOrder
    val previousSize = stateItems.size
    // New items are appended to items, so their indices start at the old size: 4 items plus 2 new
    // gives 4 and 5.
    val appendedIndices = newItems.indices.map { it + previousSize }
    // Only the shuffle order places them after the current position; coerceIn keeps the insertion
    // point within the order.
    val insertAt = if (next) (shuffledState.shufflePosition + 1).coerceIn(0, order.size) else order.size
    return shuffledState.copy(
        stateItems + newItems,
        shuffledState.currentIndex,
        true,
        false,
        shuffleOrder = order.toMutableList().apply { addAll(insertAt, appendedIndices) }
    )
}

fun PlaybackQueueState.peek(next: Boolean): PlaybackItem? {
    if (items.isEmpty()) return null
    val state = if (shuffleEnabled && shuffleOrder.size != items.size) rebuildShuffle() else this
    val target = state.peekIndex(next) ?: return null
    val targetIndex = if (state.shuffleEnabled) state.shuffleOrder[target] else target
    return state.items.getOrNull(targetIndex)
}

fun PlaybackQueueState.peekIndex(next: Boolean): Int? {
    val isShuffle = shuffleEnabled
    val mode = repeatMode
    val position = if (isShuffle) shufflePosition else currentIndex
    val lastIndex = if (isShuffle) shuffleOrder.lastIndex else items.lastIndex
    // Position -1 or an empty list has no neighbour, so the result is null.
    if (position !in 0..lastIndex) return null
    // With lastIndex 2 and position 2, next gives 0 under ALL and null under any other mode.
    return when {
        next && position < lastIndex -> position + 1
        next && mode == RepeatMode.ALL -> 0
        !next && position > 0 -> position - 1
        !next && mode == RepeatMode.ALL -> lastIndex
        else -> null
    }
}

fun PlaybackQueueState.rebuildShuffle(): PlaybackQueueState {
    if (shuffleEnabled && items.isNotEmpty()) {
        // The current item stays first; the rest is shuffled behind it
        val anchor = currentIndex.coerceIn(items.indices)
        val rest = items.indices.filter { it != anchor }.toMutableList()
        Collections.shuffle(rest)
        return copy(currentIndex = anchor, shuffleOrder = listOf(anchor) + rest, shufflePosition = 0)
    }
    // With shuffle off or no items, the order is cleared and the position reset to -1.
    return copy(shuffleOrder = emptyList(), shufflePosition = -1)
}
