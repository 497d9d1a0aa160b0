/*
 * Seven constants naming gesture kinds; their declaration order sets ordinal() and values() order,
 * so reordering changes both.
 */
package com.torrivex.app.ui.player.controls;

public enum GestureOwner {
    SPEED,
    VERTICAL,
    SUBTITLE_VERTICAL,
    PLAYLIST,
    PINCH,
    HORIZONTAL_SEEK,
    SUBTITLE_SEEK;

    GestureOwner() {
    }
}
