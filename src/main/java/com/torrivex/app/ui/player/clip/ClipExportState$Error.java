/*
 * Export state for a failed clip export, carrying a message; two errors are equal when their
 * message text is equal.
 */
package com.torrivex.app.ui.player.clip;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

public final class ClipExportState$Error implements ClipExportState {
    public final String message;

    public ClipExportState$Error(String message) {
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ClipExportState$Error) && this.message.equals(((ClipExportState$Error) obj).message);
        } else {
            return true;
        }
    }

    /**
     * Uses the message hash so it agrees with equals; message must not be null, since equals and
     * hashCode both call methods on it.
     */
    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return IntIntPair$$ExternalSyntheticOutline0.m("Error(message=", this.message, ")");
    }
}
