package com.torrivex.app.ui.preferences

/** When audio keeps playing with the player in the background: never, always, or only when it was paused by leaving. */
enum class PlaybackBackgroundCapability {
    NEVER,
    ALWAYS,
    PAUSED,
}
