/*
 * Stores every argument of one BrowserTopBarKt.BrowserBottomBar call, including its three masks,
 * and replays that call with the composer passed to invoke. The second invoke argument is not
 * read; the stored masks are used instead.
 */
package com.torrivex.app.ui.browser.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatingBottomBarKt$$ExternalSyntheticLambda4 implements Function2 {
    public final boolean f$0;
    public final Function0 f$1;
    public final Function0 f$2;
    public final Function0 f$3;
    public final Function0 f$4;
    public final Function0 f$5;
    public final Function0 f$6;
    public final Function0 f$7;
    public final Function0 f$8;
    public final Modifier f$9;
    public final boolean f$10;
    public final boolean f$11;
    public final boolean f$12;
    public final boolean f$13;
    public final boolean f$14;
    public final boolean f$15;
    public final int f$16;
    public final int f$17;
    public final int f$18;

    /**
     * f$16 and f$17 hold the low and high changed masks and f$18 holds the defaults mask. The six
     * flags after the modifier are passed through in the order given.
     */
    public FloatingBottomBarKt$$ExternalSyntheticLambda4(boolean visible, Function0 onCopy, Function0 onMove, Function0 onCompress, Function0 onRename, Function0 onPlayNext, Function0 onAddToQueue, Function0 onAddToPlaylist, Function0 onDelete, Modifier modifier, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, int changed, int changedHigh, int defaults) {
        this.f$0 = visible;
        this.f$1 = onCopy;
        this.f$2 = onMove;
        this.f$3 = onCompress;
        this.f$4 = onRename;
        this.f$5 = onPlayNext;
        this.f$6 = onAddToQueue;
        this.f$7 = onAddToPlaylist;
        this.f$8 = onDelete;
        this.f$9 = modifier;
        this.f$10 = firstFlag;
        this.f$11 = secondFlag;
        this.f$12 = thirdFlag;
        this.f$13 = fourthFlag;
        this.f$14 = fifthFlag;
        this.f$15 = sixthFlag;
        this.f$16 = changed;
        this.f$17 = changedHigh;
        this.f$18 = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerParam, Object changedParam) {
        // ORing 1 into the low mask sets the bit that skip tests such as shouldExecute(...,
        // changed & 1) read. The high mask is only passed through updateChangedFlags.
        BrowserTopBarKt.BrowserBottomBar(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, (GapComposer) composerParam, Updater.updateChangedFlags(this.f$16 | 1), Updater.updateChangedFlags(this.f$17), this.f$18);
        return Unit.INSTANCE;
    }
}
