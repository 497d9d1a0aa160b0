/*
 * Wraps a single reduceMotion flag as a value object. Equality compares only that flag, and
 * hashCode returns 1231 or 1237, the same values Boolean.hashCode gives for true and false.
 */
package com.torrivex.app.ui.theme;

public final class MotionPolicy {
    public final boolean reduceMotion;

    public MotionPolicy(boolean reduceMotion) {
        this.reduceMotion = reduceMotion;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionPolicy)) {
            return false;
        }
        MotionPolicy other = (MotionPolicy) obj;
        return this.reduceMotion == other.reduceMotion;
    }

    public final int hashCode() {
        return this.reduceMotion ? 1231 : 1237;
    }

    public final String toString() {
        return "MotionPolicy(reduceMotion=" + this.reduceMotion + ")";
    }
}
