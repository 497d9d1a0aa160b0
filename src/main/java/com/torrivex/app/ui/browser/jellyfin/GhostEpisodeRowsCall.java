/*
 * Holds three ints and, when invoked with a GapComposer as its first argument, calls
 * JellyfinCardsKt.GhostEpisodeRows with those ints and the composer, then returns Unit.
 */
package com.torrivex.app.ui.browser.jellyfin;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GhostEpisodeRowsCall implements Function2 {
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;

    public /* synthetic */ GhostEpisodeRowsCall(int i, int i2, int i3) {
        this.f$0 = i;
        this.f$1 = i2;
        this.f$2 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        // Sets the lowest bit on the stored f$1 before Updater.updateChangedFlags converts it. For
        // example, f$1 = 4 becomes 5. f$0 and f$2 are passed through unchanged as the first and
        // last arguments.
        int iUpdateChangedFlags = Updater.updateChangedFlags(this.f$1 | 1);
        JellyfinCardsKt.GhostEpisodeRows(this.f$0, gapComposer, iUpdateChangedFlags, this.f$2);
        return Unit.INSTANCE;
    }
}
