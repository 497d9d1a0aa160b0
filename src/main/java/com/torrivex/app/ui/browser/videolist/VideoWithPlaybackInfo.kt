/*
 * Pairs a video with its optional remaining time and progress and two playback status flags.
 */
package com.torrivex.app.ui.browser.videolist

import com.torrivex.app.domain.media.model.Video

data class VideoWithPlaybackInfo(
    val video: Video,
    val timeRemaining: Long?,
    val progressPercentage: Float?,
    val isOldAndUnplayed: Boolean,
    val isWatched: Boolean
)
