/*
 * Draws one row of a lazy list. Given the item scope, index, composer and flags, it fetches the
 * JellyfinItem at that index from the captured list and shows it as a card whose click runs a
 * remembered action. $r8$classId 0 draws a 130 dp music card, and any other id draws a 120 dp
 * poster card. Both branches remember the click action keyed on the callback and the item, so a
 * new action object is built only when one of those changes.
 */
package com.torrivex.app.ui.browser.jellyfin;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;

import com.torrivex.app.domain.jellyfin.JellyfinItem;
import com.torrivex.app.domain.jellyfin.JellyfinServer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class JellyfinDetailSheetItemContent implements Function4 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ List $items;
    public final /* synthetic */ JellyfinServer $server$inlined;
    public final /* synthetic */ Function1 $onItemClick$inlined;

    public /* synthetic */ JellyfinDetailSheetItemContent(List list, JellyfinServer jellyfinServer, Function1 function1, int i) {
        this.$r8$classId = i;
        this.$items = list;
        this.$server$inlined = jellyfinServer;
        this.$onItemClick$inlined = function1;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScopeImpl lazyItemScopeImpl = (LazyItemScopeImpl) obj;
        int iIntValue = ((Number) obj2).intValue();
        GapComposer gapComposer = (GapComposer) obj3;
        int iIntValue2 = ((Number) obj4).intValue();
        Unit unit = Unit.INSTANCE;
        // The empty marker that rememberedValue returns when no value has been stored yet. It is
        // compared by identity below to force the first build.
        Object neverEqualPolicy = Composer.Companion.getEmpty();
        List list = this.$items;
        JellyfinServer jellyfinServer = this.$server$inlined;
        Function1 function1 = this.$onItemClick$inlined;
        switch (this.$r8$classId) {
            case 0:
                // Record which of the scope and index arguments changed
                if ((iIntValue2 & 6) == 0) {
                    // Bits 1 and 2 (mask 6) describe the scope: 4 if it changed, 2 if it did not.
                    // They are filled in only when the caller left them at 0.
                    iIntValue2 |= gapComposer.changed(lazyItemScopeImpl) ? 4 : 2;
                }
                if ((iIntValue2 & 48) == 0) {
                    // Bits 4 and 5 (mask 48) describe the index the same way: 32 if it changed, 16
                    // if not.
                    iIntValue2 |= gapComposer.changed(iIntValue) ? 32 : 16;
                }
                // 147 masks bits 0, 1, 4 and 7, and the result equals 146 only when the scope and
                // index are both unchanged and bit 7 is set by the caller. For example, 2 | 16 |
                // 128 = 146 may skip, while a changed index gives 2 | 32 | 128 = 162, and 162 &
                // 147 = 130, so the row is redrawn.
                if (gapComposer.shouldExecute((iIntValue2 & 147) != 146, iIntValue2 & 1)) {
                    // list.get throws IndexOutOfBoundsException if the index is not below the list
                    // size. The row count given to items comes from this same list, so the list
                    // must not shrink while rows are being drawn.
                    JellyfinItem jellyfinItem = (JellyfinItem) list.get(iIntValue);
                    // Fixed key for this branch's replaceable group. The default branch uses a
                    // different key.
                    gapComposer.startReplaceGroup(-1451005024);
                    // The non-short-circuit | makes both changed calls run every time, so the
                    // composer reads the same slots on every pass.
                    boolean z = gapComposer.changed(function1) | gapComposer.changed(jellyfinItem);
                    Object objRememberedValue = gapComposer.rememberedValue();
                    if (z || objRememberedValue == neverEqualPolicy) {
                        // Builds a JellyfinMusicViewPlayAction with id 5 from the click callback
                        // and this item. It is stored so later passes reuse it.
                        objRememberedValue = new JellyfinMusicViewPlayAction(function1, jellyfinItem, 5);
                        gapComposer.updateRememberedValue(objRememberedValue);
                    }
                    // Music card for this item and server with the remembered click action, two
                    // optional parameters passed as null, and a size of 130 dp.
                    JellyfinCardsKt.JellyfinMusicCard_HYR8e34(jellyfinItem, jellyfinServer, (Function0) objRememberedValue, null, null, 130.0f, gapComposer, 196608, 24);
                    // Pairs with startReplaceGroup above. It is reached only when the body ran,
                    // because the skip path never opens the group.
                    gapComposer.endReplaceGroup();
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            default:
                if ((iIntValue2 & 6) == 0) {
                    iIntValue2 |= gapComposer.changed(lazyItemScopeImpl) ? 4 : 2;
                }
                if ((iIntValue2 & 48) == 0) {
                    iIntValue2 |= gapComposer.changed(iIntValue) ? 32 : 16;
                }
                if (gapComposer.shouldExecute((iIntValue2 & 147) != 146, iIntValue2 & 1)) {
                    JellyfinItem jellyfinItem = (JellyfinItem) list.get(iIntValue);
                    gapComposer.startReplaceGroup(-530337891);
                    boolean z2 = gapComposer.changed(function1) | gapComposer.changed(jellyfinItem);
                    Object objRememberedValue2 = gapComposer.rememberedValue();
                    if (z2 || objRememberedValue2 == neverEqualPolicy) {
                        // Same remember rule as case 0 but builds action id 6.
                        objRememberedValue2 = new JellyfinMusicViewPlayAction(function1, jellyfinItem, 6);
                        gapComposer.updateRememberedValue(objRememberedValue2);
                    }
                    Function0 function0 = (Function0) objRememberedValue2;
                    float dp = 120.0f;
                    // Poster card at 120 dp with both boolean options false and the two nullable
                    // parameters left null.
                    JellyfinCardsKt.JellyfinPosterCard_ROuykTE(jellyfinItem, jellyfinServer, function0, null, dp, null, false, false, gapComposer, 24576, 232);
                    gapComposer.endReplaceGroup();
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
