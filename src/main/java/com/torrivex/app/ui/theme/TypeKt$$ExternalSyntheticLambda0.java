package com.torrivex.app.ui.theme;

import kotlin.jvm.functions.Function0;

/** Defaults of composition locals that have no usable fallback; the id picks the local. */
public final class TypeKt$$ExternalSyntheticLambda0 implements Function0<Object> {
    private final int id;

    public TypeKt$$ExternalSyntheticLambda0(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        if (id == 15) {
            // LocalBackStack: screens only run inside the Navigator, which provides the stack.
            throw new IllegalStateException("LocalBackStack is not provided");
        }
        throw new IllegalStateException("No default for composition local " + id);
    }
}
