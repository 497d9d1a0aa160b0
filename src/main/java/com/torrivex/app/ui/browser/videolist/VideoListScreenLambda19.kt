/*
 * Adapts a one-argument watched callback to the two-argument onWatchedChange by adding info.video
 * as the first argument; a call does nothing when onWatchedChange is null.
 */
package com.torrivex.app.ui.browser.videolist

import com.torrivex.app.domain.media.model.Video

class VideoListScreenLambda19(
    private val onWatchedChange: ((Video, Boolean) -> Unit)?,
    private val info: VideoWithPlaybackInfo,
    private val classId: Int
) : Function1<Boolean, Unit> {
    override operator fun invoke(isWatched: Boolean) {
        when (classId) {
            0 -> {
                if (onWatchedChange != null) onWatchedChange.invoke(info.video, isWatched)
            }
            else -> {
                if (onWatchedChange != null) onWatchedChange.invoke(info.video, isWatched)
            }
        }
    }
}
