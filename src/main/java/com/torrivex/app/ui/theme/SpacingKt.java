/*
 * Exposes the Spacing composition local. getSpacing reads its current value through the given
 * composer and casts it to Spacing; the default comes from LocalDefaultFactory(8).
 */
package com.torrivex.app.ui.theme;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class SpacingKt {

    public static final StaticProvidableCompositionLocal LocalSpacing = new StaticProvidableCompositionLocal(new LocalDefaultFactory(8));

    public static final Spacing getSpacing(GapComposer composer) {
        return (Spacing) composer.consume(LocalSpacing);
    }
}
