/*
 * Bundles five scroll values, a progress value, the scrollable height, the total item count, the
 * highest scroll index and the number of items per line, into an immutable value with
 * field-by-field equality and a readable toString.
 */
package com.torrivex.app.ui.browser.components;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;

public final class ScrollMetrics {
    public final float progress;
    public final int totalItemsCount;
    public final int maxScrollIndex;
    public final float scrollableHeight;
    public final int itemsPerLine;

    /**
     * The parameter order differs from the field order: scrollableHeight comes second here but
     * fourth among the fields, so positional calls must follow the constructor, not the
     * declarations.
     */
    public ScrollMetrics(float progress, float scrollableHeight, int totalItemsCount, int maxScrollIndex, int itemsPerLine) {
        this.progress = progress;
        this.totalItemsCount = totalItemsCount;
        this.maxScrollIndex = maxScrollIndex;
        this.scrollableHeight = scrollableHeight;
        this.itemsPerLine = itemsPerLine;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ScrollMetrics)) return false;
        ScrollMetrics metrics = (ScrollMetrics) obj;
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
        // matching what Float.hashCode does for progress.
        if (Float.compare(this.progress, metrics.progress) != 0) return false;
        if (this.totalItemsCount != metrics.totalItemsCount) return false;
        if (this.maxScrollIndex != metrics.maxScrollIndex) return false;
        if (Float.compare(this.scrollableHeight, metrics.scrollableHeight) != 0) return false;
        return this.itemsPerLine == metrics.itemsPerLine;
    }

    public int hashCode() {
        return Integer.hashCode(this.itemsPerLine) + IntIntPair$$ExternalSyntheticOutline0.m(this.scrollableHeight, IntIntPair$$ExternalSyntheticOutline0.m(this.maxScrollIndex, IntIntPair$$ExternalSyntheticOutline0.m(this.totalItemsCount, Float.hashCode(this.progress) * 31, 31), 31), 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ScrollMetrics(progress=");
        sb.append(this.progress);
        sb.append(", totalItemsCount=");
        sb.append(this.totalItemsCount);
        sb.append(", maxScrollIndex=");
        sb.append(this.maxScrollIndex);
        sb.append(", scrollableHeight=");
        sb.append(this.scrollableHeight);
        sb.append(", itemsPerLine=");
        return ChipKt$$ExternalSyntheticOutline0.m(")", sb, this.itemsPerLine);
    }
}
