/*
 * Binds one PlaylistVideoItem to a callback as a no-argument function, so calling it passes that
 * stored item to the callback whatever the classId.
 */
package com.torrivex.app.ui.browser.playlist

class PlaylistVideoItemAction(
    val function: (PlaylistVideoItem) -> Unit,
    val item: PlaylistVideoItem,
    val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> function(item)
            1 -> function(item)
            2 -> function(item)
            3 -> function(item)
            4 -> function(item)
            else -> function(item)
        }
    }
}
