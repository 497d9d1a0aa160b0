/*
 * Defines a fixed scale of rounded-corner shapes, from 4 up to 28 plus a 50 percent pill, as
 * static constants built once when the class loads, so callers share one instance of each shape.
 */
package com.torrivex.app.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.r8.RoundedCornerShapeKt;

public abstract class AppShapeScale {

    // Corner radii in dp
    public static final RoundedCornerShape extraSmall = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(4.0f);

    public static final RoundedCornerShape small = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0f);

    public static final RoundedCornerShape medium = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f);

    public static final RoundedCornerShape large = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f);

    /**
     * Keeps the 4-unit spacing of the steps below it, between large at 16 and extraLarge at 28.
     */
    public static final RoundedCornerShape largeIncreased = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(20.0f);

    /**
     * The top step breaks the 4-unit pattern and jumps 8 above largeIncreased.
     */
    public static final RoundedCornerShape extraLarge = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(28.0f);

    // 50 percent corners: pill shape
    public static final RoundedCornerShape full = RoundedCornerShapeKt.RoundedCornerShape(50);
}
