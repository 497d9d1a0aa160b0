package com.torrivex.app.ui.icons;

import kotlin.jvm.functions.Function0;

/** Defaults of composition locals; the id picks the local. */
public final class IconsKt$$ExternalSyntheticLambda0 implements Function0<Object> {
    private final int id;

    public IconsKt$$ExternalSyntheticLambda0(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        if (id == 7) {
            // LocalShowSettingsBackArrow: settings screens show their back arrow unless told not to.
            return Boolean.TRUE;
        }
        throw new IllegalStateException("No default for composition local " + id);
    }
}
