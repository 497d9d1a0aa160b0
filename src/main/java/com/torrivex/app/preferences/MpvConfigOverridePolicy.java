/*
 * Holds the current set of overridden mpv option names and answers whether a name set or an mpv
 * command touches any of them. ownsAny checks the names directly, while shouldSuppress first picks
 * from the command's arguments the name to look up.
 */
package com.torrivex.app.preferences;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;

public abstract class MpvConfigOverridePolicy {
    /**
     * Volatile, so a set assigned on one thread is seen by readers on other threads without
     * locking; it starts empty, so at first nothing is owned or suppressed.
     */
    public static volatile Set overriddenOptionNames = EmptySet.INSTANCE;

    public static boolean ownsAny(Set set) {
        set.getClass();
        Iterable iterable = (Iterable) set;
        // An empty collection returns false without iterating.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                name.getClass();
                if (overriddenOptionNames.contains(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shouldSuppress(String[] args) {
        String command;
        // With no arguments there is no command, so nothing is suppressed.
        if (args.length == 0) {
            command = null;
        } else {
            command = args[0];
        }
        if (command == null) {
            return false;
        }
        switch (command) {
            case "change-list":
                // For ["change-list", "x", ...] the option "x" is looked up; with no second
                // argument the result is false.
                String listOption = (String) ArraysKt.getOrNull(args, 1);
                if (listOption != null) {
                    return overriddenOptionNames.contains(listOption);
                }
                return false;
            case "af":
                // The first argument is the command itself, so this looks up "af".
                String audioFilter = ArraysKt.first(args);
                audioFilter.getClass();
                return overriddenOptionNames.contains(audioFilter);
            case "vf":
                String videoFilter = ArraysKt.first(args);
                videoFilter.getClass();
                return overriddenOptionNames.contains(videoFilter);
            case "set":
            case "set_property":
            case "set_property_string":
                String property = (String) ArraysKt.getOrNull(args, 1);
                if (property != null) {
                    return overriddenOptionNames.contains(property);
                }
                return false;
            default:
                return false;
        }
    }
}
