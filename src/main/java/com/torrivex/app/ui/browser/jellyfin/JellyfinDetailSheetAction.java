/*
 * A no-argument callback that first writes false into a captured MutableState and then passes the
 * captured JellyfinItem to a captured Function1. $r8$classId decides whether the callback gets the
 * whole item or only its id.
 */
package com.torrivex.app.ui.browser.jellyfin;

import androidx.compose.runtime.MutableState;

import com.torrivex.app.domain.jellyfin.JellyfinItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class JellyfinDetailSheetAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function1 f$0;
    public final /* synthetic */ JellyfinItem f$1;
    public final /* synthetic */ MutableState f$2;

    public /* synthetic */ JellyfinDetailSheetAction(Function1 function1, JellyfinItem jellyfinItem, MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.f$0 = function1;
        this.f$1 = jellyfinItem;
        this.f$2 = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                // The state is set to false before the callback runs, so code inside the callback
                // that reads the state already sees false.
                this.f$2.setValue(Boolean.FALSE);
                this.f$0.invoke(this.f$1);
                return unit;
            default:
                this.f$2.setValue(Boolean.FALSE);
                // Every $r8$classId other than 0 comes here and passes item.id rather than the
                // item, so f$0 must accept the type of that field.
                this.f$0.invoke(this.f$1.id);
                return unit;
        }
    }
}
