/*
 * Ytdl audio bitrate choices: AUTO with no bitrate, else 64 to 256 kbps.
 */
package com.torrivex.app.ui.player.ytdlp;

public enum YtdlAudioQuality {
    AUTO(null),
    KBPS_64(64),
    KBPS_128(128),
    KBPS_192(192),
    KBPS_256(256);

    YtdlAudioQuality(Integer kbps) {
    }
}
