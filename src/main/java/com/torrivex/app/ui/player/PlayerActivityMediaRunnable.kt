package com.torrivex.app.ui.player

/**
 * Pushes the media session metadata for the given title and position.
 */
internal class PlayerActivityMediaRunnable(private val activity: PlayerActivity, private val title: String, private val position: Long) : Runnable {

    override fun run() {
        // The call takes position before title, the reverse of the constructor order.
        activity.updateMediaSessionMetadata(position, title)
    }
}
