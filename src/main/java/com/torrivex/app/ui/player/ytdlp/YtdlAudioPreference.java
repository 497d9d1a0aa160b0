/*
 * Preferred Ytdl audio format: AUTO or one of four named formats.
 */
package com.torrivex.app.ui.player.ytdlp;

public enum YtdlAudioPreference {
    AUTO,
    AAC,
    OPUS,
    M4A,
    WEBM
}
