/*
 * Ytdl container choice with three options: ANY, MP4 or WEBM.
 */
package com.torrivex.app.ui.player.ytdlp;

public enum YtdlContainerPreference {
    ANY,
    MP4,
    WEBM
}
