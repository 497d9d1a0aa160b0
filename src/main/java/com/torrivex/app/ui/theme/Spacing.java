/*
 * A value object with no fields; its eight spacing sizes exist only as literals inside its
 * methods. Any two Spacing instances are equal and share one hash, and toString always returns the
 * same text, naming the sizes from extraSmall through largest.
 */
package com.torrivex.app.ui.theme;

import androidx.compose.ui.unit.r8.Dp;

// Spacing values are fixed dp constants: 4, 8, 12, 16, 24, 32, 48, 64.
public final class Spacing {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Spacing)) {
            return false;
        }
        // Each check compares a constant with itself, so the result depends only on whether obj is
        // a Spacing.
        return Dp.equals_impl0(4.0F, 4.0F) &&
               Dp.equals_impl0(8.0F, 8.0F) &&
               Dp.equals_impl0(12.0F, 12.0F) &&
               Dp.equals_impl0(16.0F, 16.0F) &&
               Dp.equals_impl0(24.0F, 24.0F) &&
               Dp.equals_impl0(32.0F, 32.0F) &&
               Dp.equals_impl0(48.0F, 48.0F) &&
               Dp.equals_impl0(64.0F, 64.0F);
    }

    public final int hashCode() {
        // Hashes the eight constants with the same 31-based fold used for multi-field values, so
        // the result never changes. Changing a size here means changing it in equals and toString
        // too, so the three stay in step.
        return Float.hashCode(64.0F) +
               ((((((Float.hashCode(4.0F) * 31 +
               Float.hashCode(8.0F)) * 31 +
               Float.hashCode(12.0F)) * 31 +
               Float.hashCode(16.0F)) * 31 +
               Float.hashCode(24.0F)) * 31 +
               Float.hashCode(32.0F)) * 31 +
               Float.hashCode(48.0F)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Spacing(extraSmall=");
        sb.append(Dp.toString_impl(4.0F));
        sb.append(", smaller=");
        sb.append(Dp.toString_impl(8.0F));
        sb.append(", small=");
        sb.append(Dp.toString_impl(12.0F));
        sb.append(", medium=");
        sb.append(Dp.toString_impl(16.0F));
        sb.append(", large=");
        sb.append(Dp.toString_impl(24.0F));
        sb.append(", larger=");
        sb.append(Dp.toString_impl(32.0F));
        sb.append(", extraLarge=");
        sb.append(Dp.toString_impl(48.0F));
        sb.append(", largest=");
        sb.append(Dp.toString_impl(64.0F));
        sb.append(")");
        return sb.toString();
    }
}
