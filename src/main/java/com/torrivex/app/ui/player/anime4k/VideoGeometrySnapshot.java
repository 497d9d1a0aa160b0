/*
 * Pairs a map of numeric values with a map of string values and gives the pair value equality, so
 * two snapshots match when both maps hold equal entries.
 */
package com.torrivex.app.ui.player.anime4k;

import java.util.Map;

public final class VideoGeometrySnapshot {
    public final Map doubles;
    public final Map strings;

    public VideoGeometrySnapshot(Map doubles, Map strings) {
        this.doubles = doubles;
        this.strings = strings;
    }

    /**
     * Compares map contents, not map identity; neither map may be null, since equals and hashCode
     * both call methods on them.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof VideoGeometrySnapshot) && this.doubles.equals(((VideoGeometrySnapshot) obj).doubles) && this.strings.equals(((VideoGeometrySnapshot) obj).strings);
        } else {
            return true;
        }
    }

    public final int hashCode() {
        return (this.doubles.hashCode() * 31) + this.strings.hashCode();
    }

    public final String toString() {
        return "VideoGeometrySnapshot(doubles=" + this.doubles + ", strings=" + this.strings + ')';
    }
}
