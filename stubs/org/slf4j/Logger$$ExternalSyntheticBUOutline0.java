// Compat for R8 names: the null-check failure R8 outlined into a class named after slf4j's Logger
// (no jar holds this name).
package org.slf4j;

public final class Logger$$ExternalSyntheticBUOutline0 {
    private Logger$$ExternalSyntheticBUOutline0() {}

    public static void m(String message) {
        throw new NullPointerException(message);
    }
}
