/*
 * Value key pairing a list item index with a title string resource id; equality and hashing use
 * both fields.
 */
package com.torrivex.app.ui.preferences;

public final class SettingsSearchListAnchor {
    public final Integer titleRes;
    public final int itemIndex;

    public SettingsSearchListAnchor(int itemIndex, Integer titleRes) {
        this.titleRes = titleRes;
        this.itemIndex = itemIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SettingsSearchListAnchor)) return false;
        SettingsSearchListAnchor that = (SettingsSearchListAnchor) obj;
        // titleRes is dereferenced directly, so it must be non-null for equals and hashCode to
        // return.
        return titleRes.equals(that.titleRes) && this.itemIndex == that.itemIndex;
    }

    @Override
    public final int hashCode() {
        // For example, titleRes 5 and itemIndex 2 give 5 * 961 + 2 = 4807.
        int result = titleRes.hashCode();

        // The always-null title contributes 0, leaving a factor of 31 * 31
        return (result * 961) + Integer.hashCode(this.itemIndex);
    }

    @Override
    public final String toString() {
        // The title part of the text is always written as null.
        return "SettingsSearchListAnchor(titleRes=" + this.titleRes + ", title=null, itemIndex=" + this.itemIndex + ")";
    }
}
