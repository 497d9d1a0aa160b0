/*
 * Export state while a clip export runs, holding the current progress value and a cancelling flag.
 */
package com.torrivex.app.ui.player.clip;

public final class ClipExportState$Exporting implements ClipExportState {
    public final boolean cancelling;
    public final float progress;

    public ClipExportState$Exporting(float progress, boolean cancelling) {
        this.progress = progress;
        this.cancelling = cancelling;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipExportState$Exporting)) {
            return false;
        }
        ClipExportState$Exporting exporting = (ClipExportState$Exporting) obj;
        // Float.compare is used rather than ==, so a NaN progress equals another NaN, while 0.0f
        // and -0.0f count as different.
        if (Float.compare(this.progress, exporting.progress) == 0 && this.cancelling == exporting.cancelling) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Progress hash times 31 plus the flag's hash; Float.hashCode works from the float's bit
        // pattern, which keeps it consistent with the Float.compare equality above.
        return Boolean.hashCode(this.cancelling) + (Float.hashCode(this.progress) * 31);
    }

    public final String toString() {
        return "Exporting(progress=" + this.progress + ", cancelling=" + this.cancelling + ')';
    }
}
