/*
 * Holds fifteen text styles as an immutable value object, one for each of the display, headline,
 * title, body and label sizes in large, medium and small. The constructor stores each argument
 * unchanged. equals, hashCode and toString all walk the fields in the same fixed order, so two
 * instances built from equal styles compare and hash alike.
 */
package com.torrivex.app.ui.theme;

import androidx.compose.ui.text.TextStyle;

public final class EmphasizedTypography {
    /**
     * Fields are public and final, so changing a style means building a new instance. equals and
     * hashCode call methods on every field, so no field may be null.
     */
    public final TextStyle displayLarge;
    public final TextStyle displayMedium;
    public final TextStyle displaySmall;
    public final TextStyle headlineLarge;
    public final TextStyle headlineMedium;
    public final TextStyle headlineSmall;
    public final TextStyle titleLarge;
    public final TextStyle titleMedium;
    public final TextStyle titleSmall;
    public final TextStyle bodyLarge;
    public final TextStyle bodyMedium;
    public final TextStyle bodySmall;
    public final TextStyle labelLarge;
    public final TextStyle labelMedium;
    public final TextStyle labelSmall;

    /**
     * Argument order matches field order. Every parameter has the same type, so swapping two
     * arguments still compiles and just puts a style in the wrong slot.
     */
    public EmphasizedTypography(
            TextStyle displayLarge, TextStyle displayMedium, TextStyle displaySmall,
            TextStyle headlineLarge, TextStyle headlineMedium, TextStyle headlineSmall,
            TextStyle titleLarge, TextStyle titleMedium, TextStyle titleSmall,
            TextStyle bodyLarge, TextStyle bodyMedium, TextStyle bodySmall,
            TextStyle labelLarge, TextStyle labelMedium, TextStyle labelSmall) {
        this.displayLarge = displayLarge;
        this.displayMedium = displayMedium;
        this.displaySmall = displaySmall;
        this.headlineLarge = headlineLarge;
        this.headlineMedium = headlineMedium;
        this.headlineSmall = headlineSmall;
        this.titleLarge = titleLarge;
        this.titleMedium = titleMedium;
        this.titleSmall = titleSmall;
        this.bodyLarge = bodyLarge;
        this.bodyMedium = bodyMedium;
        this.bodySmall = bodySmall;
        this.labelLarge = labelLarge;
        this.labelMedium = labelMedium;
        this.labelSmall = labelSmall;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false before any field is read.
        if (!(obj instanceof EmphasizedTypography)) {
            return false;
        }
        EmphasizedTypography other = (EmphasizedTypography) obj;
        // Compares styles from displayLarge down to labelSmall and stops at the first pair that
        // differs.
        return this.displayLarge.equals(other.displayLarge) &&
               this.displayMedium.equals(other.displayMedium) &&
               this.displaySmall.equals(other.displaySmall) &&
               this.headlineLarge.equals(other.headlineLarge) &&
               this.headlineMedium.equals(other.headlineMedium) &&
               this.headlineSmall.equals(other.headlineSmall) &&
               this.titleLarge.equals(other.titleLarge) &&
               this.titleMedium.equals(other.titleMedium) &&
               this.titleSmall.equals(other.titleSmall) &&
               this.bodyLarge.equals(other.bodyLarge) &&
               this.bodyMedium.equals(other.bodyMedium) &&
               this.bodySmall.equals(other.bodySmall) &&
               this.labelLarge.equals(other.labelLarge) &&
               this.labelMedium.equals(other.labelMedium) &&
               this.labelSmall.equals(other.labelSmall);
    }

    public final int hashCode() {
        // Folds the hashes in field order as h = h * 31 + next, starting from displayLarge, so
        // labelSmall is added last after the final multiply. For example, three hashes 1, 2, 3
        // give (1 * 31 + 2) * 31 + 3 = 1026. Overflow simply wraps in int arithmetic.
        return this.labelSmall.hashCode() + (
               ((((((((((((
               (this.displayLarge.hashCode() * 31 +
               this.displayMedium.hashCode()) * 31 +
               this.displaySmall.hashCode()) * 31 +
               this.headlineLarge.hashCode()) * 31 +
               this.headlineMedium.hashCode()) * 31 +
               this.headlineSmall.hashCode()) * 31 +
               this.titleLarge.hashCode()) * 31 +
               this.titleMedium.hashCode()) * 31 +
               this.titleSmall.hashCode()) * 31 +
               this.bodyLarge.hashCode()) * 31 +
               this.bodyMedium.hashCode()) * 31 +
               this.bodySmall.hashCode()) * 31 +
               this.labelLarge.hashCode()) * 31 +
               this.labelMedium.hashCode()) * 31
        );
    }

    public final String toString() {
        // Builds "EmphasizedTypography(displayLarge=..., ...)" from each style's own toString, in
        // field order.
        StringBuilder sb = new StringBuilder();
        sb.append("EmphasizedTypography(displayLarge=");
        sb.append(this.displayLarge);
        sb.append(", displayMedium=");
        sb.append(this.displayMedium);
        sb.append(", displaySmall=");
        sb.append(this.displaySmall);
        sb.append(", headlineLarge=");
        sb.append(this.headlineLarge);
        sb.append(", headlineMedium=");
        sb.append(this.headlineMedium);
        sb.append(", headlineSmall=");
        sb.append(this.headlineSmall);
        sb.append(", titleLarge=");
        sb.append(this.titleLarge);
        sb.append(", titleMedium=");
        sb.append(this.titleMedium);
        sb.append(", titleSmall=");
        sb.append(this.titleSmall);
        sb.append(", bodyLarge=");
        sb.append(this.bodyLarge);
        sb.append(", bodyMedium=");
        sb.append(this.bodyMedium);
        sb.append(", bodySmall=");
        sb.append(this.bodySmall);
        sb.append(", labelLarge=");
        sb.append(this.labelLarge);
        sb.append(", labelMedium=");
        sb.append(this.labelMedium);
        sb.append(", labelSmall=");
        sb.append(this.labelSmall);
        sb.append(")");
        return sb.toString();
    }
}
