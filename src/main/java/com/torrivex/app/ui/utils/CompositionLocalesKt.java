/*
 * Holds two app-wide static Compose composition locals: the back stack and whether the settings
 * screen shows a back arrow. Each falls back to a lambda-supplied default when no provider is
 * present above the reader.
 */
package com.torrivex.app.ui.utils;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.torrivex.app.ui.icons.IconsKt$$ExternalSyntheticLambda0;
import com.torrivex.app.ui.theme.TypeKt$$ExternalSyntheticLambda0;

public abstract class CompositionLocalesKt {

    /**
     * Static local, so replacing the provided value recomposes the whole provided subtree rather
     * than only the readers.
     */
    public static final StaticProvidableCompositionLocal LocalBackStack;

    public static final StaticProvidableCompositionLocal LocalShowSettingsBackArrow;

    static {
        TypeKt$$ExternalSyntheticLambda0 backStackDefault = new TypeKt$$ExternalSyntheticLambda0(15);
        // The factory runs only when the local is read without any enclosing provider.
        LocalBackStack = new StaticProvidableCompositionLocal(backStackDefault);

        IconsKt$$ExternalSyntheticLambda0 showSettingsBackArrowDefault = new IconsKt$$ExternalSyntheticLambda0(7);
        // Like the back stack, the default applies only when no ancestor provides a value.
        LocalShowSettingsBackArrow = new StaticProvidableCompositionLocal(showSettingsBackArrowDefault);
    }
}
