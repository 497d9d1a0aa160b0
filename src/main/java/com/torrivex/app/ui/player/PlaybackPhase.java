/*
 * Eight lifecycle phases of playback, from UNINITIALIZED through ERROR.
 */
package com.torrivex.app.ui.player;

public enum PlaybackPhase {
    UNINITIALIZED,
    INITIALIZING,
    IDLE,
    LOADING,
    READY,
    BACKGROUND,
    STOPPING,
    ERROR
}
