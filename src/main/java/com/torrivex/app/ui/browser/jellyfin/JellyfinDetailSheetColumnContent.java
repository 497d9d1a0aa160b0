/*
 * A three-argument callback that forwards twenty-one captured values to
 * JellyfinCardsKt.JellyfinDetailSheetColumn. It appends the column scope, composer and flags int
 * it receives at call time. It has no branches and no state other than its final fields, so each
 * invocation makes the same call and only the three trailing arguments vary.
 */
package com.torrivex.app.ui.browser.jellyfin;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;

import com.torrivex.app.domain.jellyfin.JellyfinItem;
import com.torrivex.app.domain.jellyfin.JellyfinServer;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class JellyfinDetailSheetColumnContent implements Function3 {
    public final /* synthetic */ JellyfinServer f$0;
    public final /* synthetic */ JellyfinItem f$1;
    public final /* synthetic */ Function1 f$10;
    public final /* synthetic */ Function1 f$11;
    public final /* synthetic */ Function1 f$12;
    public final /* synthetic */ Function0 f$13;
    public final /* synthetic */ Function0 f$14;
    /**
     * f$15 is the only MutableState held here. It is passed to the column unchanged, so writes
     * made by the column are visible to whoever shares the same state object.
     */
    public final /* synthetic */ MutableState f$15;
    public final /* synthetic */ String f$16;
    public final /* synthetic */ boolean f$17;
    public final /* synthetic */ Function1 f$18;
    public final /* synthetic */ List f$19;
    public final /* synthetic */ Function0 f$2;
    public final /* synthetic */ Function1 f$20;
    public final /* synthetic */ Function2 f$3;
    public final /* synthetic */ List f$4;
    public final /* synthetic */ List f$5;
    public final /* synthetic */ Context f$6;
    public final /* synthetic */ Function1 f$7;
    public final /* synthetic */ Set f$8;
    public final /* synthetic */ Set f$9;

    /**
     * Each parameter is stored in the field whose number matches its position, from f$0 for the
     * server up to f$20 for the last Function1. The declarations above are sorted by name, which
     * is why f$10 is listed before f$2.
     */
    public /* synthetic */ JellyfinDetailSheetColumnContent(JellyfinServer jellyfinServer, JellyfinItem jellyfinItem, Function0 function0, Function2 function2, List list, List list2, Context context, Function1 function1, Set set, Set set2, Function1 function12, Function1 function13, Function1 function14, Function0 function02, Function0 function03, MutableState mutableState, String str, boolean z, Function1 function15, List list3, Function1 function16) {
        this.f$0 = jellyfinServer;
        this.f$1 = jellyfinItem;
        this.f$2 = function0;
        this.f$3 = function2;
        this.f$4 = list;
        this.f$5 = list2;
        this.f$6 = context;
        this.f$7 = function1;
        this.f$8 = set;
        this.f$9 = set2;
        this.f$10 = function12;
        this.f$11 = function13;
        this.f$12 = function14;
        this.f$13 = function02;
        this.f$14 = function03;
        this.f$15 = mutableState;
        this.f$16 = str;
        this.f$17 = z;
        this.f$18 = function15;
        this.f$19 = list3;
        this.f$20 = function16;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The incoming arguments are cast to ColumnScopeInstance, GapComposer and Integer. A value
        // of another type throws ClassCastException, and a null third argument throws
        // NullPointerException when unboxed. The captured fields go first, in number order, and
        // the three call-time values follow.
        JellyfinCardsKt.JellyfinDetailSheetColumn(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, (ColumnScopeInstance) obj, (GapComposer) obj2, ((Integer) obj3).intValue());
        return Unit.INSTANCE;
    }
}
