/*
 * Publishes one static composition local shared across composables.
 */
package com.torrivex.app.ui.mediainfo;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.torrivex.app.ui.icons.IconsKt$$ExternalSyntheticLambda0;

public abstract class MediaInfoActivityKt {
    /**
     * Readers that have no provider get the value from this factory lambda.
     */
    public static final StaticProvidableCompositionLocal LocalValueDetailRequest = new StaticProvidableCompositionLocal(new IconsKt$$ExternalSyntheticLambda0(6));
}
