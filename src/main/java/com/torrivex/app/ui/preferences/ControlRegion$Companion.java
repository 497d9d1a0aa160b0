/*
 * Returns the cached ControlRegion serializer, creating it on first use through the lazy delegate.
 */
package com.torrivex.app.ui.preferences;

import kotlinx.serialization.KSerializer;

public final class ControlRegion$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ControlRegion.$cachedSerializer$delegate.getValue();
    }
}
