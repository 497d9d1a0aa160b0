package com.torrivex.app.ui.player;

/**
 * Three declared media kinds, with UNKNOWN as the third value.
 */
public enum DeclaredPlaybackMediaKind {
    AUDIO,
    VIDEO,
    UNKNOWN
}
