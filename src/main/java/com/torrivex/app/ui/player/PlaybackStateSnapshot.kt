package com.torrivex.app.ui.player

/** The player state saved for one media item (positions and durations in seconds, delays in ms). */
data class PlaybackStateSnapshot(
    val mediaIdentifier: String,
    val currentPosition: Int,
    val duration: Int,
    val playbackSpeed: Double,
    val videoZoom: Float,
    val sid: Int,
    val secondarySid: Int,
    val subDelayMs: Int,
    val subSpeed: Double,
    val aid: Int,
    val audioDelayMs: Int,
    val externalSubtitles: String,
    val isPositionRestorePending: Boolean,
) {
    companion object {
        /** The core's current state of [mediaIdentifier]; null while no file is loaded. */
        @JvmStatic
        fun current(mediaIdentifier: String): PlaybackStateSnapshot? {
            val position = PlaybackSession.getPropertyInt("time-pos") ?: return null
            return PlaybackStateSnapshot(
                mediaIdentifier = mediaIdentifier,
                currentPosition = position,
                duration = PlaybackSession.getPropertyInt("duration") ?: 0,
                playbackSpeed = PlaybackSession.getPropertyDouble("speed") ?: 1.0,
                videoZoom = PlaybackSession.getPropertyFloat("video-zoom") ?: 0f,
                sid = PlaybackSession.getPropertyInt("sid") ?: -1,
                secondarySid = PlaybackSession.getPropertyInt("secondary-sid") ?: -1,
                subDelayMs = ((PlaybackSession.getPropertyDouble("sub-delay") ?: 0.0) * 1000).toInt(),
                subSpeed = PlaybackSession.getPropertyDouble("sub-speed") ?: 1.0,
                aid = PlaybackSession.getPropertyInt("aid") ?: -1,
                audioDelayMs = ((PlaybackSession.getPropertyDouble("audio-delay") ?: 0.0) * 1000).toInt(),
                externalSubtitles = "",
                isPositionRestorePending = false,
            )
        }
    }
}
