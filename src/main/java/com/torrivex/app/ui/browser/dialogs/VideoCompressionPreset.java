package com.torrivex.app.ui.browser.dialogs;

/**
 * Compression quality choices, with CUSTOM for settings the user picks.
 */
public enum VideoCompressionPreset {
    HIGH,
    MEDIUM,
    LOW,
    CUSTOM
}
