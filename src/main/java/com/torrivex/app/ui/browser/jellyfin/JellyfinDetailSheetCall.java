/*
 * Stores the twenty-one values that JellyfinCardsKt.JellyfinDetailSheet takes and repeats that
 * call each time it is invoked with a GapComposer as its first argument. All three switch branches
 * make the same call with the same fields and the same flags, so the id in $r8$classId does not
 * change what is drawn. The fields are final and set once in the constructor, so every replay
 * passes the same item, server, lists, flags, callbacks, sets and sheet state.
 */
package com.torrivex.app.ui.browser.jellyfin;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import com.torrivex.app.domain.jellyfin.JellyfinItem;
import com.torrivex.app.domain.jellyfin.JellyfinServer;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class JellyfinDetailSheetCall implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ JellyfinItem f$0;
    public final /* synthetic */ JellyfinServer f$1;
    public final /* synthetic */ Function1 f$10;
    public final /* synthetic */ Function1 f$11;
    public final /* synthetic */ Function1 f$12;
    public final /* synthetic */ Function1 f$13;
    public final /* synthetic */ Function1 f$14;
    public final /* synthetic */ Function1 f$15;
    public final /* synthetic */ Function0 f$16;
    public final /* synthetic */ Function0 f$17;
    /**
     * f$18 and f$19 are the two Sets. They are handed to JellyfinDetailSheet just before the
     * SheetState in f$20.
     */
    public final /* synthetic */ Set f$18;
    public final /* synthetic */ Set f$19;
    public final /* synthetic */ List f$2;
    public final /* synthetic */ SheetState f$20;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ List f$4;
    public final /* synthetic */ List f$5;
    public final /* synthetic */ boolean f$6;
    public final /* synthetic */ boolean f$7;
    public final /* synthetic */ Function0 f$8;
    public final /* synthetic */ Function2 f$9;

    /**
     * Each parameter is stored in the field whose number matches its position, starting with f$0
     * for the item. The declarations above are sorted by name, not by position, so match fields to
     * parameters through the assignments below.
     */
    public /* synthetic */ JellyfinDetailSheetCall(JellyfinItem jellyfinItem, JellyfinServer jellyfinServer, List list, String str, List list2, List list3, boolean z, boolean z2, Function0 function0, Function2 function2, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function0 function02, Function0 function03, Set set, Set set2, SheetState sheetState, int i, int i2) {
        // Only the last int is kept, and it selects the branch taken in invoke.
        this.$r8$classId = i2;
        this.f$0 = jellyfinItem;
        this.f$1 = jellyfinServer;
        this.f$2 = list;
        this.f$3 = str;
        this.f$4 = list2;
        this.f$5 = list3;
        this.f$6 = z;
        this.f$7 = z2;
        this.f$8 = function0;
        this.f$9 = function2;
        this.f$10 = function1;
        this.f$11 = function12;
        this.f$12 = function13;
        this.f$13 = function14;
        this.f$14 = function15;
        this.f$15 = function16;
        this.f$16 = function02;
        this.f$17 = function03;
        this.f$18 = set;
        this.f$19 = set2;
        this.f$20 = sheetState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                GapComposer gapComposer = (GapComposer) obj;
                // The changed flags always start from the constant 1, never from a caller value,
                // so every replay from this object hands JellyfinDetailSheet the same flags.
                int iUpdateChangedFlags = Updater.updateChangedFlags(1);
                // Arguments go out in field order f$0 to f$20, followed by the composer and the
                // flags. This order must match JellyfinDetailSheet's parameter list, so a new
                // field has to be inserted at the matching position in all three branches.
                JellyfinCardsKt.JellyfinDetailSheet(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, gapComposer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            // Case 1 repeats case 0 exactly.
            case 1:
                GapComposer gapComposer2 = (GapComposer) obj;
                int iUpdateChangedFlags2 = Updater.updateChangedFlags(1);
                JellyfinCardsKt.JellyfinDetailSheet(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, gapComposer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            // Any other id, including a negative one, gets the same call as case 0.
            default:
                GapComposer gapComposer3 = (GapComposer) obj;
                int iUpdateChangedFlags3 = Updater.updateChangedFlags(1);
                JellyfinCardsKt.JellyfinDetailSheet(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, gapComposer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
