/*
 * Wraps one ImageVector and returns it through getImageVector or the public field; both
 * constructors store only that vector.
 */
package com.torrivex.app.ui.icons;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * One logical icon resource, held as its left-to-right vector.
 */
public final class AppIcon {
    public final ImageVector ltrImageVector;

    public AppIcon(ImageVector ltrImageVector) {
        this.ltrImageVector = ltrImageVector;
    }

    public ImageVector getImageVector() {
        return ltrImageVector;
    }

    /**
     * Type and label are accepted but not stored; only the vector reaches the field.
     */
    public AppIcon(ImageVector ltrImageVector, Type type, String label) {
        this(ltrImageVector);
    }
}
