/*
 * Immutable value holder for grid layout spans: a total span count plus the spans that a folder
 * item and a video item each take. It has value semantics, where equality, hash and text form all
 * cover exactly these three integers.
 */
package com.torrivex.app.ui.utils;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;

public final class ResponsiveGridSpans {
    /**
     * Total spans in the grid row; folderSpan and videoSpan are measured against this count.
     */
    public final int spans;
    public final int folderSpan;
    public final int videoSpan;

    public ResponsiveGridSpans(int spans, int folderSpan, int videoSpan) {
        this.spans = spans;
        this.folderSpan = folderSpan;
        this.videoSpan = videoSpan;
    }

    /**
     * Two instances are equal only when all three span counts match, so layouts with equal totals
     * but different item spans still differ.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResponsiveGridSpans)) {
            return false;
        }
        ResponsiveGridSpans otherSpans = (ResponsiveGridSpans) other;
        if (this.spans != otherSpans.spans) {
            return false;
        }
        if (this.folderSpan != otherSpans.folderSpan) {
            return false;
        }
        return this.videoSpan == otherSpans.videoSpan;
    }

    /**
     * Mixes all three fields, in the same order equals checks them, so equal instances always hash
     * alike.
     */
    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.spans) * 31;
        int combined = IntIntPair$$ExternalSyntheticOutline0.m(this.folderSpan, hashCode, 31);
        return Integer.hashCode(this.videoSpan) + combined;
    }

    /**
     * Produces text such as ResponsiveGridSpans(spans=4, folderSpan=2, videoSpan=1).
     */
    @Override
    public final String toString() {
        return ChipKt$$ExternalSyntheticOutline0.m(")",
                IntIntPair$$ExternalSyntheticOutline0.m_2(this.spans, this.folderSpan, "ResponsiveGridSpans(spans=",
                        ", folderSpan=", ", videoSpan="), this.videoSpan);
    }
}
