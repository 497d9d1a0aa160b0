/*
 * Lists the filter choices for codecs: all, hardware, software, video or audio.
 */
package com.torrivex.app.ui.preferences;

public enum CodecFilter {
    ALL,
    HARDWARE,
    SOFTWARE,
    VIDEO,
    AUDIO
}
