/*
 * Builds one shared Material3 Shapes set from eight rounded-corner shapes with sizes from 4 to 48.
 * The set is built once, when the class is first loaded.
 */
package com.torrivex.app.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.r8.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;

public abstract class ShapesKt {

    /**
     * Static and final, so every reader shares this one instance.
     */
    public static final Shapes AppShapes;

    static {
        RoundedCornerShape extraSmall = RoundedCornerShapeKt.RoundedCornerShape_0680j_4((float) 4);
        RoundedCornerShape small = RoundedCornerShapeKt.RoundedCornerShape_0680j_4((float) 8);
        RoundedCornerShape medium = RoundedCornerShapeKt.RoundedCornerShape_0680j_4((float) 12);
        RoundedCornerShape large = RoundedCornerShapeKt.RoundedCornerShape_0680j_4((float) 16);
        RoundedCornerShape largeIncreased = RoundedCornerShapeKt.RoundedCornerShape_0680j_4((float) 20);
        RoundedCornerShape extraLarge = RoundedCornerShapeKt.RoundedCornerShape_0680j_4((float) 28);
        RoundedCornerShape extraLargeIncreased = RoundedCornerShapeKt.RoundedCornerShape_0680j_4((float) 32);
        RoundedCornerShape extraExtraLarge = RoundedCornerShapeKt.RoundedCornerShape_0680j_4((float) 48);

        // Arguments are positional and do not follow size order: the shape of size 20 goes sixth,
        // after the one of size 28. Moving a line here silently changes which slot gets which
        // corner size.
        AppShapes = new Shapes(
                extraSmall,
                small,
                medium,
                large,
                extraLarge,
                largeIncreased,
                extraLargeIncreased,
                extraExtraLarge
        );
    }
}
