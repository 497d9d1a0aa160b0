package com.torrivex.app.ui.player;

/**
 * Lists six auto-crop outcomes, from IDLE through ANALYZING to the end states.
 */
public enum AutoCropState {
    IDLE,
    ANALYZING,
    APPLIED,
    NO_BARS,
    UNSUPPORTED,
    ERROR
}
