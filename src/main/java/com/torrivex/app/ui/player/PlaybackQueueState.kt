package com.torrivex.app.ui.player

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
    /**
     * Null when currentIndex is -1 (the empty default) or otherwise outside items.
     */
    val currentItem: PlaybackItem?
        get() = items.getOrNull(currentIndex)
}
