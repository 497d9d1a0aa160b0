/*
 * Tells whether a codec handles video or audio; only these two kinds exist.
 */
package com.torrivex.app.ui.preferences;

public enum CodecMediaType {
    VIDEO,
    AUDIO
}
