/*
 * Holds five counts describing the library: history entries, unique items, recent items, missing
 * local files and network items. It has value-based equality, a matching hash and a readable
 * string form.
 */
package com.torrivex.app.ui.preferences;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;

public final class LibraryInsights {
    public final int historyCount;
    public final int uniqueItems;
    public final int recentCount;
    public final int missingLocalFiles;
    public final int networkItems;

    public LibraryInsights(int historyCount, int uniqueItems, int recentCount, int missingLocalFiles, int networkItems) {
        this.historyCount = historyCount;
        this.uniqueItems = uniqueItems;
        this.recentCount = recentCount;
        this.missingLocalFiles = missingLocalFiles;
        this.networkItems = networkItems;
    }

    /**
     * Two instances are equal only when all five counts match, compared in field order.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LibraryInsights)) {
            return false;
        }
        LibraryInsights that = (LibraryInsights) other;
        if (this.historyCount != that.historyCount) {
            return false;
        }
        if (this.uniqueItems != that.uniqueItems) {
            return false;
        }
        if (this.recentCount != that.recentCount) {
            return false;
        }
        if (this.missingLocalFiles != that.missingLocalFiles) {
            return false;
        }
        return this.networkItems == that.networkItems;
    }

    public final int hashCode() {
        // Mixes the hash of every field, in field order, with multiplier 31. Instances that are
        // equal therefore share a hash, as HashMap and HashSet keys require.
        return Integer.hashCode(this.networkItems) + IntIntPair$$ExternalSyntheticOutline0.m(this.missingLocalFiles, IntIntPair$$ExternalSyntheticOutline0.m(this.recentCount, IntIntPair$$ExternalSyntheticOutline0.m(this.uniqueItems, Integer.hashCode(this.historyCount) * 31, 31), 31), 31);
    }

    public final String toString() {
        // Builds text of the form "LibraryInsights(historyCount=3, uniqueItems=2, recentCount=1,
        // missingLocalFiles=0, networkItems=4)", with fields appended in declaration order.
        StringBuilder sb = IntIntPair$$ExternalSyntheticOutline0.m_2(this.historyCount, this.uniqueItems, "LibraryInsights(historyCount=", ", uniqueItems=", ", recentCount=");
        ChipKt$$ExternalSyntheticOutline0.m(sb, this.recentCount, ", missingLocalFiles=", missingLocalFiles, ", networkItems=");
        return ChipKt$$ExternalSyntheticOutline0.m(")", sb, this.networkItems);
    }
}
