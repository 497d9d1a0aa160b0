package com.torrivex.app.ui.player;

/**
 * Three possible results of trying to start background playback.
 */
public enum BackgroundPlaybackStartResult {
    Started,
    PendingPermission,
    Blocked
}
