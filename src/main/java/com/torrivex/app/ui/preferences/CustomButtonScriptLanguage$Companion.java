/*
 * Returns the cached CustomButtonScriptLanguage serializer, creating it on first use through the
 * lazy delegate.
 */
package com.torrivex.app.ui.preferences;

import kotlinx.serialization.KSerializer;

public final class CustomButtonScriptLanguage$Companion {
    public final KSerializer serializer() {
        return (KSerializer) CustomButtonScriptLanguage.$cachedSerializer$delegate.getValue();
    }
}
