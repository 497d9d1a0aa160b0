/*
 * Immutable crop of an x, y origin, a width, a height and a rotation, with equality, hashing and
 * text built from those five ints.
 */
package com.torrivex.app.ui.player.clip;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

public final class ClipCrop {
    public final int height;
    public final int rotation;
    public final int width;
    public final int x;
    public final int y;

    /**
     * Stores the values as given with no range checks, so zero or negative sizes and any rotation
     * value are accepted.
     */
    public ClipCrop(int x, int y, int width, int height, int rotation) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipCrop)) {
            return false;
        }
        ClipCrop clipCrop = (ClipCrop) obj;
        // All five fields must match; two crops over the same rectangle but with a different
        // rotation are not equal.
        if (this.x == clipCrop.x && this.y == clipCrop.y && this.width == clipCrop.width && this.height == clipCrop.height && this.rotation == clipCrop.rotation) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Hashes the same five fields that equals compares, so equal crops hash alike.
        return Integer.hashCode(this.rotation) + IntIntPair$$ExternalSyntheticOutline0.m(this.height, IntIntPair$$ExternalSyntheticOutline0.m(this.width, IntIntPair$$ExternalSyntheticOutline0.m(this.y, Integer.hashCode(this.x) * 31, 31), 31), 31);
    }

    public final String toString() {
        // The text ends with width, height and rotation after their labels, then a closing
        // parenthesis.
        StringBuilder builder = IntIntPair$$ExternalSyntheticOutline0.m_2(this.x, this.y, "ClipCrop(x=", ", y=", ", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", rotation=");
        builder.append(this.rotation);
        builder.append(')');
        return builder.toString();
    }
}
