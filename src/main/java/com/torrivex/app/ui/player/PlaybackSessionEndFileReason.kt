/*
 * Enumerates the end-of-file reasons a playback session can report.
 */
package com.torrivex.app.ui.player

enum class `PlaybackSession$EndFileReason` {
    EOF,
    STOP,
    QUIT,
    ERROR,
    REDIRECT,
    UNKNOWN
}
