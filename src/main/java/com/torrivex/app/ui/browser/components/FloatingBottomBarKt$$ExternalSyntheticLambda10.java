/*
 * Holds the arguments of one bottom-bar button call and, when invoked with a composer, calls
 * BrowserTopBarKt.BrowserBottomBarButton_pWqTlbw again with those same values.
 */
package com.torrivex.app.ui.browser.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import com.torrivex.app.ui.icons.AppIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatingBottomBarKt$$ExternalSyntheticLambda10 implements Function2 {
    public final boolean f$0;
    public final Function0 f$1;
    public final AppIcon f$2;
    public final String f$3;
    public final float f$4;
    public final float f$5;
    public final long f$6;
    public final int f$8;

    /**
     * The changed argument is accepted but not stored; only the defaults mask is kept, in f$8.
     */
    public FloatingBottomBarKt$$ExternalSyntheticLambda10(boolean visible, Function0 onClick, AppIcon icon, String label, float buttonSize, float iconSize, long tint, int changed, int defaults) {
        this.f$0 = visible;
        this.f$1 = onClick;
        this.f$2 = icon;
        this.f$3 = label;
        this.f$4 = buttonSize;
        this.f$5 = iconSize;
        this.f$6 = tint;
        this.f$8 = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerParam, Object changedParam) {
        // The changed mask is rebuilt from the constant 3073 on each call rather than taken from
        // the second invoke argument, which is not read; the stored defaults mask goes last.
        BrowserTopBarKt.BrowserBottomBarButton_pWqTlbw(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, (GapComposer) composerParam, Updater.updateChangedFlags(3073), this.f$8);
        return Unit.INSTANCE;
    }
}
