/*
 * Two composable bodies share one Function2, picked by classId. Branch 0 re-enters
 * SortDialogKt.NetworkSortDialog with the captured dismiss callback and expanded flag. Branch 1
 * emits CardKt.IconButton wired to onDismiss, with content remembered from expanded. The
 * three-argument constructor always selects branch 0, and the two-argument one selects branch 1.
 */
package com.torrivex.app.ui.browser.dialogs;

import androidx.compose.material3.r8.CardKt;
import androidx.compose.material3.SegmentedButtonKt$$ExternalSyntheticLambda5;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.r8.Expect_jvmKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SortDialogComposableBlock implements Function2 {
	public final int classId;
	public final boolean expanded;
	public final Function0 onDismiss;

	public SortDialogComposableBlock(int i, Function0 onDismiss, boolean expanded) {
		// This constructor sets classId to 0 whatever int is passed.
		this.classId = 0;
		this.expanded = expanded;
		this.onDismiss = onDismiss;
	}

	@Override
	public final Object invoke(Object obj, Object changed) {
		int i = this.classId;
		Unit unit = Unit.INSTANCE;
		boolean expanded = this.expanded;
		switch (i) {
			case 0: {
				GapComposer composer = (GapComposer) obj;
				((Integer) changed).getClass();
				// Only bit 0 goes through updateChangedFlags; the incoming Integer is only
				// type-checked.
				SortDialogKt.NetworkSortDialog(Updater.updateChangedFlags(1), composer, onDismiss, expanded);
				return unit;
			}
			default: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				// The body is skipped when the low two bits of the mask equal 2, as with 2 or 6;
				// the composer then keeps the button emitted before.
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					ComposableLambda composableLambda = Expect_jvmKt.rememberComposableLambda(-6304493, new SegmentedButtonKt$$ExternalSyntheticLambda5(expanded, 20, (byte) 0), composer);
					CardKt.IconButton(1572864, 62, null, null, composer, null, null, onDismiss, composableLambda, false);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
		}
	}

	public SortDialogComposableBlock(Function0 onDismiss, boolean expanded) {
		this.classId = 1;
		this.onDismiss = onDismiss;
		this.expanded = expanded;
	}
}
