/*
 * Fixed M3U playlist limits with no per-instance state, so every instance is equal and has the
 * same hash.
 */
package com.torrivex.app.utils.media;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

/**
 * Limits for M3U playlists: maxBytes=33554432, maxLines=300000, maxEntries=100000.
 */
public final class M3ULimits {

    /**
     * Any M3ULimits equals any other, since no fields exist to differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof M3ULimits)) {
            return false;
        }
        return true;
    }

    /**
     * Built only from the constant limits, so the result is the same for each instance.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(100000) + IntIntPair$$ExternalSyntheticOutline0.m(300000, Long.hashCode(33554432L) * 31, 31);
    }

    @Override
    public final String toString() {
        return "M3ULimits(maxBytes=33554432, maxLines=300000, maxEntries=100000)";
    }
}
