/*
 * Draws one icon with the given content description, square size in dp and tint, and skips drawing
 * when the composer reports nothing changed.
 */
package com.torrivex.app.ui.browser.components;

import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;

import com.torrivex.app.ui.icons.AppIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.torrivex.compat.r8.UuidKt;

public final class FloatingBottomBarKt$$ExternalSyntheticLambda9 implements Function2 {
    public final AppIcon f$0;
    public final String f$1;
    public final float f$2;
    public final long f$3;

    public FloatingBottomBarKt$$ExternalSyntheticLambda9(AppIcon icon, String contentDescription, float size, long tint) {
        this.f$0 = icon;
        this.f$1 = contentDescription;
        this.f$2 = size;
        this.f$3 = tint;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerParam, Object changedParam) {
        GapComposer gapComposer = (GapComposer) composerParam;
        int changed = (Integer) changedParam;
        // changed = 2 gives 2 & 3 == 2, a false first argument, so the previously drawn icon is
        // kept.
        if (gapComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // size_3ABfNKs applies the same value to width and height, so f$2 yields a square
            // icon.
            UuidKt.Icon_ww6aTOc(this.f$0, this.f$1, SizeKt.size_3ABfNKs(Modifier.Companion, this.f$2), this.f$3, gapComposer, 0, 0);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
