package com.torrivex.app.ui.browser.videolist

import com.torrivex.app.domain.media.model.Video

// Passes the item's video to the callback; kinds 0 to 3 skip a missing callback.
internal class VideoAction(private val onAction: ((Video) -> Unit)?, private val info: VideoWithPlaybackInfo, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kind 4 and above, and any kind not listed (including negative ones), throw
        // NullPointerException when onAction is null.
        when (kind) {
            0 -> { if (onAction != null) onAction.invoke(info.video) }
            1 -> { if (onAction != null) onAction.invoke(info.video) }
            2 -> { if (onAction != null) onAction.invoke(info.video) }
            3 -> { if (onAction != null) onAction.invoke(info.video) }
            4 -> onAction!!.invoke(info.video)
            5 -> onAction!!.invoke(info.video)
            6 -> onAction!!.invoke(info.video)
            7 -> onAction!!.invoke(info.video)
            8 -> onAction!!.invoke(info.video)
            else -> onAction!!.invoke(info.video)
        }
    }
}

/** The restart form of the swipe-left action callbacks of the folder list rows and cells. */
internal typealias VideoListScreenLambda20 = VideoAction
