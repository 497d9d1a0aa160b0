/*
 * The script languages mpv runs a custom button's content in; the extension names the script file
 * mpv loads. Serializable, with its serializer created lazily once and reused through the Companion.
 */
package com.torrivex.app.ui.preferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum CustomButtonScriptLanguage {
    LUA("Lua", "lua"),
    JAVASCRIPT("JavaScript", "js");

    public static final CustomButtonScriptLanguage$Companion Companion = new CustomButtonScriptLanguage$Companion();
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new AboutScreenFactory(17));

    private final String displayName;
    private final String extension;

    CustomButtonScriptLanguage(String displayName, String extension) {
        this.displayName = displayName;
        this.extension = extension;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getExtension() {
        return extension;
    }
}
