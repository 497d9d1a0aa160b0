/*
 * Two operations an action can stand for: restore or delete.
 */
package com.torrivex.app.ui.securefolder;

public enum PendingAction {
    RESTORE,
    DELETE
}
