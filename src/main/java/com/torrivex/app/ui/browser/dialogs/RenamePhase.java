/*
 * Stages of a rename flow: waiting, producing names, reviewing them.
 */
package com.torrivex.app.ui.browser.dialogs;

public enum RenamePhase {
    IDLE,
    GENERATING,
    PREVIEW
}
