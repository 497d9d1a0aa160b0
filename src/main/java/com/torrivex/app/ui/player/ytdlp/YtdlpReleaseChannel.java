/*
 * Lists the yt-dlp release channels, from STABLE through UNKNOWN, plus a shared Companion
 * instance.
 */
package com.torrivex.app.ui.player.ytdlp;

import okhttp3.Protocol$Companion;

public enum YtdlpReleaseChannel {
    STABLE,
    NIGHTLY,
    MASTER,
    CUSTOM,
    UNKNOWN;

    public static final Protocol$Companion Companion = new Protocol$Companion(11);
}
