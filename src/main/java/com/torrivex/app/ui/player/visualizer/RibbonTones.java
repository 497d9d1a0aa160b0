/*
 * Immutable value holding three packed colour longs for the bass, mid and treble bands, with value
 * equality, hashing and a readable string.
 */
package com.torrivex.app.ui.player.visualizer;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.r8.Color;

import kotlin.r8.ULong;

public final class RibbonTones {
    public final long bass;
    public final long mid;
    public final long treble;

    public RibbonTones(long bass, long mid, long treble) {
        this.bass = bass;
        this.mid = mid;
        this.treble = treble;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RibbonTones)) {
            return false;
        }
        RibbonTones ribbonTones = (RibbonTones) obj;
        // Compares the raw 64-bit values, so two instances are equal only when bass, mid and
        // treble each match.
        return ULong.equals_impl0(this.bass, ribbonTones.bass) && ULong.equals_impl0(this.mid, ribbonTones.mid) && ULong.equals_impl0(this.treble, ribbonTones.treble);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.treble) + IntIntPair$$ExternalSyntheticOutline0.m(Long.hashCode(this.bass) * 31, 31, this.mid);
    }

    @Override
    public final String toString() {
        // Each field is printed through Color.toString_impl, so the text shows colours rather than
        // raw longs.
        return IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m("RibbonTones(bass=", Color.toString_impl(this.bass), ", mid=", Color.toString_impl(this.mid), ", treble="), Color.toString_impl(this.treble), ")");
    }
}
