/*
 * Handles a tap on one season. It adds the season's index to a shared snapshot list of selections,
 * or removes it if already there. Seasons marked available are left unchanged. Both flags are
 * captured when the handler is built, so the toggle acts on the state at that moment.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* compiled from: SeerrDetailSheet.kt */
public final class SeerrDetailSheetLambda3 implements Function0 {
    public final boolean $isAvailable;
    public final boolean $isSelected;
    public final SnapshotStateList $selectedSeasons;
    public final int $index;

    public SeerrDetailSheetLambda3(boolean isAvailable, boolean isSelected, SnapshotStateList snapshotStateList, int index) {
        this.$isAvailable = isAvailable;
        this.$isSelected = isSelected;
        this.$selectedSeasons = snapshotStateList;
        this.$index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (!this.$isAvailable) {
            if (this.$isSelected) {
                // Integer.valueOf makes this remove the matching value rather than the element at
                // that position. For example, index 3 removes the entry 3, not the fourth item.
                this.$selectedSeasons.remove(Integer.valueOf(this.$index));
            } else {
                this.$selectedSeasons.add(Integer.valueOf(this.$index));
            }
        }
        return Unit.INSTANCE;
    }
}
