/*
 * Re-enters SecureConfirmDialogKt.SecureFolderProgressDialog with the stored visibility, progress,
 * title and dismiss callback each time it is invoked with a GapComposer. Both classId branches
 * make the identical call, and the int passed to invoke is read and discarded.
 */
package com.torrivex.app.ui.securefolder;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import com.torrivex.app.database.repository.SecureFolderRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SecureFolderProgressDialogWrapper implements Function2 {
    public final int classId;
    public final boolean isVisible;
    public final SecureFolderRepository.SecureOperationProgress progress;
    public final String title;
    public final Function0 onDismiss;

    public SecureFolderProgressDialogWrapper(boolean z, SecureFolderRepository.SecureOperationProgress secureFolderRepository$SecureOperationProgress, String str, Function0 function0, int i, int i2) {
        // classId comes from the last constructor argument and only selects between two branches
        // that behave the same.
        this.classId = i2;
        this.isVisible = z;
        this.progress = secureFolderRepository$SecureOperationProgress;
        this.title = str;
        this.onDismiss = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                GapComposer gapComposer = (GapComposer) obj;
                ((Number) obj2).intValue();
                // Flags are computed from the constant 1 rather than any stored value, so every
                // invocation passes the same changed flags whatever int the caller supplied.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                String str = this.title;
                SecureConfirmDialogKt.SecureFolderProgressDialog(this.isVisible, this.progress, str, this.onDismiss, gapComposer, updateChangedFlags);
                return unit;
            default:
                GapComposer gapComposer2 = (GapComposer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = Updater.updateChangedFlags(1);
                SecureConfirmDialogKt.SecureFolderProgressDialog(this.isVisible, this.progress, this.title, this.onDismiss, gapComposer2, updateChangedFlags2);
                return unit;
        }
    }
}
