/*
 * Two dialog stages, declared in order: verify the current PIN, then enter a new value.
 */
package com.torrivex.app.ui.securefolder;

public enum AccountDialogStep {
    VERIFY_CURRENT_PIN,
    ENTER_NEW
}
