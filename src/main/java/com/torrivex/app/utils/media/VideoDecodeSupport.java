/*
 * Enumerates the possible outcomes of a video decode capability check.
 */
package com.torrivex.app.utils.media;

public enum VideoDecodeSupport {
    HARDWARE,
    SOFTWARE,
    UNSUPPORTED,
    UNKNOWN
}
