/*
 * Names four control placements on screen and is serializable. Its serializer is created lazily,
 * once, and then reused through the Companion.
 */
package com.torrivex.app.ui.preferences;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum ControlRegion {
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
    PORTRAIT_BOTTOM;

    public static final ControlRegion$Companion Companion = new ControlRegion$Companion();
    /**
     * PUBLICATION mode lets concurrent first calls each run the factory, but every caller ends up
     * seeing one stored serializer.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new AboutScreenFactory(14));
}
