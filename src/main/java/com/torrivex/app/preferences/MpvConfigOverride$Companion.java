/*
 * Turns a set of preference keys into the mpv option names those keys control, merging them in
 * first-seen order without duplicates.
 */
package com.torrivex.app.preferences;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;

public final class MpvConfigOverride$Companion {
    public static LinkedHashSet resolveOptionNames(Set set) {
        set.getClass();
        Iterable iterable = (Iterable) set;
        LinkedHashSet result = new LinkedHashSet();
        for (String key : (Iterable<String>) iterable) {
            // A key tied to an override adds all of that override's option names; otherwise the
            // key is added only if it is itself a known option name, and an unknown key adds
            // nothing.
            MpvConfigOverride mpvConfigOverride = (MpvConfigOverride) MpvConfigOverride.byPreferenceKey.get(key);
            Set optionNames;
            if (mpvConfigOverride != null) {
                optionNames = mpvConfigOverride.optionNames;
            } else {
                MpvConfigOverride.Companion.getClass();
                optionNames = MpvConfigOverride.allOptionNames.contains(key) ? SetsKt.setOf(key) : EmptySet.INSTANCE;
            }
            CollectionsKt.addAll(result, (Iterable) optionNames);
        }
        return result;
    }
}
