/*
 * Calls a resume-related composable from TvFocusKt again with a fixed index, resume callback and
 * modifier, choosing between two composables by a type code held in the instance.
 */
package com.torrivex.app.ui.player.controls.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResumePlayerUpdateLambda implements Function2 {
    /**
     * 0 selects ResumedFromPlayerUpdate, and every other value, negatives included, selects
     * ResumeAvailablePlayerUpdate.
     */
    public final int type;
    public final int index;
    public final Function0 onResume;
    public final Modifier modifier;

    public ResumePlayerUpdateLambda(int index, Function0 onResume, Modifier modifier, int changed, int type) {
        this.type = type;
        this.index = index;
        this.onResume = onResume;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        Modifier modifier = this.modifier;
        Function0 onResume = this.onResume;
        int index = this.index;
        GapComposer gapComposer = (GapComposer) composer;
        ((Integer) changed).getClass();
        switch (type) {
            case 0:
                // Both branches pass Updater.updateChangedFlags(1) rather than anything derived
                // from the incoming changed argument, which is only cast to Integer.
                TvFocusKt.ResumedFromPlayerUpdate(index, onResume, modifier, gapComposer, Updater.updateChangedFlags(1));
                return unit;
            default:
                TvFocusKt.ResumeAvailablePlayerUpdate(index, onResume, modifier, gapComposer, Updater.updateChangedFlags(1));
                return unit;
        }
    }
}
