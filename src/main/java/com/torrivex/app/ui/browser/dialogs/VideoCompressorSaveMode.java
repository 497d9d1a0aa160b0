package com.torrivex.app.ui.browser.dialogs;

/**
 * Where compressed output goes: current folder or a movies folder.
 */
public enum VideoCompressorSaveMode {
    CURRENT_FOLDER,
    MOVIES_COMPRESSOR
}
