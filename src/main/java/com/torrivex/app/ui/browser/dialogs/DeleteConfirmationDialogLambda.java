/*
 * Function2 that Compose calls as (composer, changed) to run the delete confirmation dialog again
 * with the arguments captured at the first call. The constructor stores every argument of
 * SortDialogKt.DeleteConfirmationDialog plus its change and default masks. invoke unpacks them and
 * passes them straight back into that composable, so a recomposition shows the same title, count
 * and items until a new instance is built.
 */
package com.torrivex.app.ui.browser.dialogs;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeleteConfirmationDialogLambda implements Function2 {
    /**
     * Chooses the switch branch in invoke; either value leads to the same dialog call.
     */
    public final int classId;
    public final boolean isVisible;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final String title;
    public final int count;
    public final List items;
    /**
     * Change mask from the first call, reused on each re-invocation.
     */
    public final int changed;
    /**
     * Default-argument mask, passed through unchanged.
     */
    public final int defaults;

    public DeleteConfirmationDialogLambda(boolean z, Function0 function0, Function0 function02, String str, int i, List list, int i2, int i3, int i4) {
        this.classId = i4;
        this.isVisible = z;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.title = str;
        this.count = i;
        this.items = list;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        int iUpdateChangedFlags = this.changed;
        int iUpdateChangedFlags$default = this.defaults;
        List list = this.items;
        int i2 = this.count;
        String str = this.title;
        Function0 function0 = this.onDismiss;
        Function0 function02 = this.onConfirm;
        boolean z = this.isVisible;
        switch (i) {
            case 0:
                GapComposer composer = (GapComposer) obj;
                ((Number) obj2).intValue();
                // ORing in bit 1 marks this as a forced call, so the dialog does not skip itself
                // on the strength of the old mask.
                SortDialogKt.DeleteConfirmationDialog(z, function02, function0, str, i2, list, composer, Updater.updateChangedFlags(iUpdateChangedFlags | 1), iUpdateChangedFlags$default);
                return unit;
            default:
                GapComposer composer2 = (GapComposer) obj;
                ((Number) obj2).intValue();
                SortDialogKt.DeleteConfirmationDialog(z, function02, function0, str, i2, list, composer2, Updater.updateChangedFlags(iUpdateChangedFlags | 1), iUpdateChangedFlags$default);
                return unit;
        }
    }
}
