/*
 * Holds a speed value and a changed-flags integer so a composition can call
 * TvFocusKt.CompactSpeedIndicator again with the same speed.
 */
package com.torrivex.app.ui.player.controls.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CompactSpeedIndicatorLambda implements Function2 {
    public final float speed;
    public final int changed;

    public CompactSpeedIndicatorLambda(int changed, float speed) {
        this.speed = speed;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // ORing in 1 sets the lowest bit before the stored flags go through
        // Updater.updateChangedFlags, and the incoming changed argument is only cast to Integer.
        int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
        TvFocusKt.CompactSpeedIndicator(this.speed, (GapComposer) composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
