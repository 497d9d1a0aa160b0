/*
 * Field-less idle export state, normally used through its shared INSTANCE.
 */
package com.torrivex.app.ui.player.clip;

public final class ClipExportState$Idle implements ClipExportState {
    public static final ClipExportState$Idle INSTANCE = new ClipExportState$Idle();

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any ClipExportState$Idle equals any other, so an extra instance still compares equal
            // to INSTANCE.
            return (obj instanceof ClipExportState$Idle);
        }
        return true;
    }

    public final int hashCode() {
        // A fixed hash fits equals, since all Idle values are equal.
        return -1936995510;
    }

    public final String toString() {
        return "Idle";
    }
}
