package com.torrivex.app.ui.theme;

import kotlin.jvm.functions.Function0;

/**
 * Default values of the theme's composition locals, read where no MpvrxTheme provides one; the
 * id picks the local.
 */
public final class LocalDefaultFactory implements Function0<Object> {
    private final int id;

    public LocalDefaultFactory(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        switch (id) {
            case 8:
                // LocalSpacing: the fixed spacing scale.
                return new Spacing();
            case 7:
                // LocalMotionPolicy: full motion.
                return new MotionPolicy(false);
            default:
                throw new IllegalStateException("No default for composition local " + id);
        }
    }
}
