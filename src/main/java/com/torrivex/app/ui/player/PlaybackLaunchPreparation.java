/*
 * Five preparation steps a playback launch can take before media starts.
 */
package com.torrivex.app.ui.player;

public enum PlaybackLaunchPreparation {
    INITIALIZE_CORE,
    REUSE_CORE,
    ATTACH_CURRENT_MEDIA,
    REPLACE_CURRENT_MEDIA,
    WAIT_FOR_STOP
}
