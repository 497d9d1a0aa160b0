package com.torrivex.app.preferences;

import kotlin.jvm.functions.Function1;

/** Reads an enum preference back from its stored name; the id picks the enum and its default. */
public final class PlayerPreferences$special$$inlined$getEnum$2 implements Function1<String, Enum<?>> {
    private final int id;

    public PlayerPreferences$special$$inlined$getEnum$2(int id) {
        this.id = id;
    }

    @Override
    public Enum<?> invoke(String name) {
        if (id == 22) {
            // MediaServerPreferences.musicSourceProvider: unknown names read as LOCAL.
            for (MusicSourceProvider provider : MusicSourceProvider.values()) {
                if (provider.name().equals(name)) {
                    return provider;
                }
            }
            return MusicSourceProvider.LOCAL;
        }
        throw new IllegalArgumentException("No enum preference " + id);
    }
}
