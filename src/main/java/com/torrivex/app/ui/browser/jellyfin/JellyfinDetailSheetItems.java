/*
 * Fills a LazyListIntervalContent with one entry per element of the captured list.
 * JellyfinContentItems supplies each entry's key, SeerrSliderItems its content type, and
 * JellyfinDetailSheetItemContent the composable body of each row. $r8$classId 0 passes row id 0
 * on, which gives music cards, and any other id passes row id 1, which gives poster cards. The
 * helper ids also switch from 10/14 to 11/15.
 */
package com.torrivex.app.ui.browser.jellyfin;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.torrivex.app.domain.jellyfin.JellyfinServer;
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrSliderItems;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class JellyfinDetailSheetItems implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ List f$0;
    public final /* synthetic */ JellyfinServer f$1;
    public final /* synthetic */ Function1 f$2;

    public /* synthetic */ JellyfinDetailSheetItems(List list, JellyfinServer jellyfinServer, Function1 function1, int i) {
        this.$r8$classId = i;
        this.f$0 = list;
        this.f$1 = jellyfinServer;
        this.f$2 = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                LazyListIntervalContent lazyListIntervalContent = (LazyListIntervalContent) obj;
                // The count is read from the list's size when this runs, and each row indexes into
                // the same list. Both branches share the lambda key 802480018.
                lazyListIntervalContent.items(this.f$0.size(), new JellyfinContentItems(10, new CardKeyMapper(0), this.f$0), new SeerrSliderItems(this.f$0, 14), (Function4) new ComposableLambdaImpl(802480018, true, new JellyfinDetailSheetItemContent(this.f$0, this.f$1, this.f$2, 0)));
                return Unit.INSTANCE;
            default:
                LazyListIntervalContent lazyListIntervalContent2 = (LazyListIntervalContent) obj;
                // Default branch, using helper ids 11 and 15 and row-content id 1, which selects
                // the poster card.
                lazyListIntervalContent2.items(this.f$0.size(), new JellyfinContentItems(11, new CardKeyMapper(0), this.f$0), new SeerrSliderItems(this.f$0, 15), (Function4) new ComposableLambdaImpl(802480018, true, new JellyfinDetailSheetItemContent(this.f$0, this.f$1, this.f$2, 1)));
                return Unit.INSTANCE;
        }
    }
}
