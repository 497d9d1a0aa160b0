/*
 * Lists the yt-dlp release channels, from STABLE through UNKNOWN, plus a shared Companion
 * instance.
 */
package com.torrivex.app.ui.player.ytdlp;

public enum YtdlpReleaseChannel {
    STABLE,
    NIGHTLY,
    MASTER,
    CUSTOM,
    UNKNOWN;

    public static final Object Companion = new Object();
}
