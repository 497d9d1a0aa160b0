/*
 * Holds an immutable label and value pair that compares, hashes and prints by its two strings.
 */
package com.torrivex.app.ui.mediainfo;

public final class ValueDetailSelection {
    public final String label;
    public final String value;

    public ValueDetailSelection(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ValueDetailSelection)) {
            return false;
        }
        ValueDetailSelection selection = (ValueDetailSelection) o;
        // Both fields are read with equals here, so a null label or value throws
        // NullPointerException.
        return label.equals(selection.label) && value.equals(selection.value);
    }

    @Override
    public final int hashCode() {
        // For example, label "a" (hash 97) and value "b" (hash 98) give 97*31+98 = 3105.
        return label.hashCode() * 31 + value.hashCode();
    }

    @Override
    public final String toString() {
        return "ValueDetailSelection(label=" + label + ", value=" + value + ")";
    }
}
