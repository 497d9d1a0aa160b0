/*
 * Phases that a compressor screen moves through, from setup to outcome.
 */
package com.torrivex.app.ui.browser.dialogs;

public enum CompressorScreenState {
    CONFIG,
    COMPRESSING,
    RESULT,
    ERROR
}
