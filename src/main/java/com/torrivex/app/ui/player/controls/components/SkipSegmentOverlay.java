/*
 * Immutable value for one colored overlay on a seekbar: a start and end fraction plus fill and
 * edge colors held as long values. Equality compares the fractions with Float.compare and the
 * colors as raw longs. hashCode and toString use the same four fields in declaration order.
 */
package com.torrivex.app.ui.player.controls.components;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.r8.Color;

import kotlin.r8.ULong;

public final class SkipSegmentOverlay {
    public final float startFraction;
    public final float endFraction;
    public final long fillColor;
    public final long edgeColor;

    public SkipSegmentOverlay(float startFraction, float endFraction, long fillColor, long edgeColor) {
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.fillColor = fillColor;
        this.edgeColor = edgeColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkipSegmentOverlay)) {
            return false;
        }
        SkipSegmentOverlay skipSegmentOverlay = (SkipSegmentOverlay) other;
        if (Float.compare(this.startFraction, skipSegmentOverlay.startFraction) != 0) {
            return false;
        }
        if (Float.compare(this.endFraction, skipSegmentOverlay.endFraction) != 0) {
            return false;
        }
        int i = Color.$r8$clinit;
        // Colors are compared as plain long values through ULong.equals_impl0, and both must match
        // after both fractions already have.
        return ULong.equals_impl0(this.fillColor, skipSegmentOverlay.fillColor) && ULong.equals_impl0(this.edgeColor, skipSegmentOverlay.edgeColor);
    }

    @Override
    public final int hashCode() {
        // Starts a 31-based running hash from startFraction and then endFraction; the next step
        // folds in fillColor and finally adds edgeColor's Long.hashCode.
        int hash = IntIntPair$$ExternalSyntheticOutline0.m(this.endFraction, Float.hashCode(this.startFraction) * 31, 31);
        int i = Color.$r8$clinit;
        return Long.hashCode(this.edgeColor) + IntIntPair$$ExternalSyntheticOutline0.m(hash, 31, this.fillColor);
    }

    @Override
    public final String toString() {
        // Colors are rendered with Color.toString_impl rather than as raw longs, so the text shows
        // color components instead of packed bits.
        String fillColorText = Color.toString_impl(this.fillColor);
        String edgeColorText = Color.toString_impl(this.edgeColor);
        StringBuilder sb = new StringBuilder("SkipSegmentOverlay(startFraction=");
        sb.append(this.startFraction);
        sb.append(", endFraction=");
        sb.append(this.endFraction);
        sb.append(", fillColor=");
        // Finishes the text with the fill color, the edge color label and value, and the closing
        // parenthesis.
        return IntIntPair$$ExternalSyntheticOutline0.m(sb, fillColorText, ", edgeColor=", edgeColorText, ")");
    }
}
