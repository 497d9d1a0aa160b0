package com.torrivex.app.ui.player

/** Queue repeat mode of PlaybackQueueState; only ALL wraps around the queue ends. */
enum class RepeatMode {
    OFF,
    ALL,
}
