/*
 * Declares a static composition local whose default value comes from LocalDefaultFactory(7).
 */
package com.torrivex.app.ui.theme;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class MotionKt {

    public static final StaticProvidableCompositionLocal LocalMotionPolicy = new StaticProvidableCompositionLocal(new LocalDefaultFactory(7));

}
