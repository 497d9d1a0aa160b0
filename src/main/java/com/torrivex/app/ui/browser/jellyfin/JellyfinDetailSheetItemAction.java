/*
 * A no-argument callback that calls a captured Function2 with the captured JellyfinItem and a
 * Boolean chosen by $r8$classId. It passes true only for id 1 and false for ids 0, 2 and any other
 * value.
 */
package com.torrivex.app.ui.browser.jellyfin;

import com.torrivex.app.domain.jellyfin.JellyfinItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JellyfinDetailSheetItemAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function2 f$0;
    public final /* synthetic */ JellyfinItem f$1;

    public /* synthetic */ JellyfinDetailSheetItemAction(Function2 function2, JellyfinItem jellyfinItem, int i) {
        this.$r8$classId = i;
        this.f$0 = function2;
        this.f$1 = jellyfinItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                // Ids 0, 2 and the default branch all pass FALSE, so the only difference between
                // them is the id stored.
                this.f$0.invoke(this.f$1, Boolean.FALSE);
                return unit;
            case 1:
                // Only this branch passes TRUE. A new id that needs true must get its own case,
                // because the default passes false.
                this.f$0.invoke(this.f$1, Boolean.TRUE);
                return unit;
            case 2:
                this.f$0.invoke(this.f$1, Boolean.FALSE);
                return unit;
            default:
                this.f$0.invoke(this.f$1, Boolean.FALSE);
                return unit;
        }
    }
}
