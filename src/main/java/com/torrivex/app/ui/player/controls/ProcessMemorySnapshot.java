/*
 * Holds four process memory figures in bytes (total PSS, Java heap used, Java heap maximum and
 * native heap), with value equality over all four.
 */
package com.torrivex.app.ui.player.controls;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;
import androidx.media3.common.ColorInfo$$ExternalSyntheticOutline0;

public final class ProcessMemorySnapshot {
    public final long javaHeapMaxBytes;
    public final long javaHeapUsedBytes;
    public final long nativeHeapBytes;
    public final long totalPssBytes;

    /**
     * Arguments run total PSS, heap used, heap maximum, native heap; values are stored unchecked,
     * so nothing requires used to stay at or below maximum.
     */
    public ProcessMemorySnapshot(long totalPssBytes, long javaHeapUsedBytes, long javaHeapMaxBytes, long nativeHeapBytes) {
        this.totalPssBytes = totalPssBytes;
        this.javaHeapUsedBytes = javaHeapUsedBytes;
        this.javaHeapMaxBytes = javaHeapMaxBytes;
        this.nativeHeapBytes = nativeHeapBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only when all four counts are identical.
        return (obj instanceof ProcessMemorySnapshot) && this.totalPssBytes == ((ProcessMemorySnapshot) obj).totalPssBytes && this.javaHeapUsedBytes == ((ProcessMemorySnapshot) obj).javaHeapUsedBytes && this.javaHeapMaxBytes == ((ProcessMemorySnapshot) obj).javaHeapMaxBytes && this.nativeHeapBytes == ((ProcessMemorySnapshot) obj).nativeHeapBytes;
    }

    public final int hashCode() {
        // Uses all four counts; Long.hashCode folds the high and low 32 bits together, so
        // 4294967296L hashes to 1, just as 1L does.
        return Long.hashCode(this.nativeHeapBytes) + IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(Long.hashCode(this.totalPssBytes) * 31, 31, this.javaHeapUsedBytes), 31, this.javaHeapMaxBytes);
    }

    public final String toString() {
        // Lists the four counts with their labels in constructor order, ending with a closing
        // parenthesis.
        StringBuilder sb = ColorInfo$$ExternalSyntheticOutline0.m(this.totalPssBytes, "ProcessMemorySnapshot(totalPssBytes=", ", javaHeapUsedBytes=");
        sb.append(this.javaHeapUsedBytes);
        ChipKt$$ExternalSyntheticOutline0.m(sb, ", javaHeapMaxBytes=", this.javaHeapMaxBytes, ", nativeHeapBytes=");
        return IntIntPair$$ExternalSyntheticOutline0.m(sb, this.nativeHeapBytes, ")");
    }
}
