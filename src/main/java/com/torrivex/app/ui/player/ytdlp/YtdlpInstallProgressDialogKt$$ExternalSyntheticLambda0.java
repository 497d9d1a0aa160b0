/*
 * Lets the install progress dialog be called as a two-argument composable callback with its
 * captured arguments. invoke checks that the second argument is an Integer. It then forwards
 * visibility, error, message and dismiss callback to
 * YtdlpOptionsBuilder.YtdlpInstallProgressDialog with change flags computed from a fixed value,
 * and returns Unit.
 */
package com.torrivex.app.ui.player.ytdlp;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class YtdlpInstallProgressDialogKt$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ boolean f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ Function0 f$3;

    public YtdlpInstallProgressDialogKt$$ExternalSyntheticLambda0(boolean visible, String error, String message, Function0 onDismiss, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$0 = visible;
        this.f$1 = error;
        this.f$2 = message;
        this.f$3 = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        GapComposer composer = (GapComposer) composerArg;
        // Both branches make the same call, so any $r8$classId value gives the same result.
        switch (this.$r8$classId) {
            case 0:
                ((Integer) changedArg).getClass();
                int flags = Updater.updateChangedFlags(3073);
                Unit unit = Unit.INSTANCE;
                YtdlpOptionsBuilder.YtdlpInstallProgressDialog(this.f$0, this.f$1, this.f$2, this.f$3, composer, flags);
                return unit;
            default:
                ((Integer) changedArg).getClass();
                int flags2 = Updater.updateChangedFlags(3073);
                Unit unit2 = Unit.INSTANCE;
                YtdlpOptionsBuilder.YtdlpInstallProgressDialog(this.f$0, this.f$1, this.f$2, this.f$3, composer, flags2);
                return unit2;
        }
    }
}
