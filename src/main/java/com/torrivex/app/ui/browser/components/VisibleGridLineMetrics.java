/*
 * Stores the index, offset and size of a single visible grid line as three ints, compared field by
 * field and printed with their names.
 */
package com.torrivex.app.ui.browser.components;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

/**
 * Index, offset and size in pixels of one visible grid line.
 */
public final class VisibleGridLineMetrics {
    public final int index;
    public final int offsetPx;
    public final int sizePx;

    /**
     * Values are stored exactly as given; no range is checked, so negative or zero sizes and
     * offsets are accepted.
     */
    public VisibleGridLineMetrics(int index, int offsetPx, int sizePx) {
        this.index = index;
        this.offsetPx = offsetPx;
        this.sizePx = sizePx;
    }

    /**
     * Two instances are equal only when index, offsetPx and sizePx all match; because the class is
     * final, the instanceof test keeps equality symmetric.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VisibleGridLineMetrics)) return false;
        VisibleGridLineMetrics metrics = (VisibleGridLineMetrics) obj;
        if (this.index != metrics.index) return false;
        if (this.offsetPx != metrics.offsetPx) return false;
        return this.sizePx == metrics.sizePx;
    }

    public int hashCode() {
        return Integer.hashCode(this.sizePx) + IntIntPair$$ExternalSyntheticOutline0.m(this.offsetPx, Integer.hashCode(this.index) * 31, 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("VisibleGridLineMetrics(index=");
        sb.append(this.index);
        sb.append(", offsetPx=");
        sb.append(this.offsetPx);
        sb.append(", sizePx=");
        sb.append(this.sizePx);
        sb.append(")");
        return sb.toString();
    }
}
