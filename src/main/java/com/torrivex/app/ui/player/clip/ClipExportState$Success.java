/*
 * Export state for a finished clip export, holding the Uri of the result and a display name for
 * it.
 */
package com.torrivex.app.ui.player.clip;

import android.net.Uri;

public final class ClipExportState$Success implements ClipExportState {
    public final String displayName;
    public final Uri uri;

    public ClipExportState$Success(Uri uri, String displayName) {
        this.uri = uri;
        this.displayName = displayName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both the Uri and the display name must match; neither may be null, since equals and
        // hashCode call methods on them.
        return (obj instanceof ClipExportState$Success) && this.uri.equals(((ClipExportState$Success) obj).uri) && this.displayName.equals(((ClipExportState$Success) obj).displayName);
    }

    public final int hashCode() {
        return this.displayName.hashCode() + (this.uri.hashCode() * 31);
    }

    public final String toString() {
        return "Success(uri=" + this.uri + ", displayName=" + this.displayName + ')';
    }
}
