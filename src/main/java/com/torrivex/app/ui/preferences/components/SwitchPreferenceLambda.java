/*
 * Replays a stored CredentialsMerged.SwitchPreference call. The constructor captures all twelve
 * values. Each invoke receives a GapComposer and an int, discards the int, and passes the stored
 * values plus that composer through to SwitchPreference.
 */
package com.torrivex.app.ui.preferences.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.CredentialsMerged;

/**
 * Holds every argument of one CredentialsMerged.SwitchPreference call, so the same call can be replayed
 * with the same values each time this Function2 is invoked.
 */
public final class SwitchPreferenceLambda implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Function2 title;
    public final Function2 subtitle;
    public final Function2 icon;
    public final boolean enabled;
    public final TextStyle titleStyle;
    public final TextStyle subtitleStyle;
    public final Modifier modifier;
    public final Modifier switchModifier;
    /**
     * Changed-flags bitmask captured with the call; invoke sets its lowest bit before forwarding,
     * so this value is never passed on as it stands.
     */
    public final int changedFlags;
    /**
     * Forwarded to SwitchPreference exactly as stored, with no adjustment.
     */
    public final int defaultFlags;

    public SwitchPreferenceLambda(boolean z, Function1 function, Function2 function1, Function2 function2, Function2 function3, boolean z2, TextStyle textStyle, TextStyle textStyle2, Modifier modifier, Modifier modifier2, int i, int i2) {
        this.checked = z;
        this.onCheckedChange = function;
        this.title = function1;
        this.subtitle = function2;
        this.icon = function3;
        this.enabled = z2;
        this.titleStyle = textStyle;
        this.subtitleStyle = textStyle2;
        this.modifier = modifier;
        this.switchModifier = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 before Updater.updateChangedFlags means the result is computed from
        // changedFlags with the lowest bit set; for example, a stored 6 goes in as 7.
        int updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
        CredentialsMerged.SwitchPreference(this.checked, this.onCheckedChange, this.title, this.subtitle, this.icon, this.enabled, this.titleStyle, this.subtitleStyle, this.modifier, this.switchModifier, gapComposer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
