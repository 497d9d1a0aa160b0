/*
 * Immutable value holding the start and end floats of a seekbar track segment, with equality,
 * hashing and text all built from both fields.
 */
package com.torrivex.app.ui.player.controls.components;

public final class SeekbarTrackSegment {
    public final float start;
    public final float end;

    public SeekbarTrackSegment(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeekbarTrackSegment)) {
            return false;
        }
        SeekbarTrackSegment seekbarTrackSegment = (SeekbarTrackSegment) other;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which matches Float.hashCode in hashCode.
        if (Float.compare(this.start, seekbarTrackSegment.start) != 0) {
            return false;
        }
        return Float.compare(this.end, seekbarTrackSegment.end) == 0;
    }

    @Override
    public final int hashCode() {
        // start is weighted by 31 and end is not, so swapping the two values usually gives a
        // different hash.
        return Float.hashCode(this.end) + (Float.hashCode(this.start) * 31);
    }

    @Override
    public final String toString() {
        return "SeekbarTrackSegment(start=" + this.start + ", end=" + this.end + ")";
    }
}
