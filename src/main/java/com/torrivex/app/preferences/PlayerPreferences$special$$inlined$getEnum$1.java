package com.torrivex.app.preferences;

import kotlin.jvm.functions.Function1;

/** Stores an enum preference value under its constant name. */
public final class PlayerPreferences$special$$inlined$getEnum$1 implements Function1<Enum<?>, String> {
    public static final PlayerPreferences$special$$inlined$getEnum$1 INSTANCE$18 = new PlayerPreferences$special$$inlined$getEnum$1();

    @Override
    public String invoke(Enum<?> value) {
        return value.name();
    }
}
