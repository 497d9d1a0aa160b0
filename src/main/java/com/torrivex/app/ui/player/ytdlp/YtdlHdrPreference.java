/*
 * Ytdl HDR preference with three choices: ANY, SDR or HDR.
 */
package com.torrivex.app.ui.player.ytdlp;

public enum YtdlHdrPreference {
    ANY,
    SDR,
    HDR
}
