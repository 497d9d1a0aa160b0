/*
 * Maps six input actions to fixed key-name strings. The constructor stores each string unchanged
 * in keyCode.
 */
package com.torrivex.app.ui.player;

public enum CustomKeyCodes {
    DoubleTapLeft("MBTN_LEFT_DBL"),
    DoubleTapCenter("MBTN_MID_DBL"),
    DoubleTapRight("MBTN_RIGHT_DBL"),

    MediaPrevious("PREV"),
    MediaPlay("PLAYPAUSE"),
    MediaNext("NEXT");

    /**
     * Each constant carries exactly one string, set once at enum creation.
     */
    public final String keyCode;

    CustomKeyCodes(String keyCode) {
        this.keyCode = keyCode;
    }
}
