/*
 * Stores one appearance setting from a single callback argument into AppearancePreferences and
 * returns Unit. The int fixed at construction picks the branch of invoke. Each branch casts the
 * argument to the type its preference holds: Boolean for most toggles, Float for the old-video day
 * threshold, and PortraitPlaybackControlsPosition for the controls position. Branches 0 to 3 and 5
 * all write unlimitedNameLines.
 */
package com.torrivex.app.ui.browser.dialogs;

import com.torrivex.app.preferences.AppearancePreferences;
import com.torrivex.app.preferences.PortraitPlaybackControlsPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class AppearanceSetter implements Function1 {
	/**
	 * Read on every invoke. Values outside 0 to 10, including negatives, fall to the default
	 * branch, which writes forceDarkPlayerButtonsBackground.
	 */
	public final int classId;
	public final AppearancePreferences preferences;

	public AppearanceSetter(AppearancePreferences appearancePreferences, int classId) {
		this.classId = classId;
		this.preferences = appearancePreferences;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.classId;
		Unit unit = Unit.INSTANCE;
		AppearancePreferences appearancePreferences = this.preferences;
		switch (i) {
			case 0: {
				Boolean value = (Boolean) obj;
				// getClass() throws NullPointerException for a null argument, so nothing is
				// stored; a non-Boolean argument already fails at the cast above.
				value.getClass();
				appearancePreferences.unlimitedNameLines.set(value);
				return unit;
			}
			case 1: {
				Boolean value = (Boolean) obj;
				value.getClass();
				appearancePreferences.unlimitedNameLines.set(value);
				return unit;
			}
			case 2: {
				Boolean value = (Boolean) obj;
				value.getClass();
				appearancePreferences.unlimitedNameLines.set(value);
				return unit;
			}
			case 3: {
				Boolean value = (Boolean) obj;
				value.getClass();
				appearancePreferences.unlimitedNameLines.set(value);
				return unit;
			}
			case 4: {
				Boolean value = (Boolean) obj;
				value.getClass();
				appearancePreferences.showNetworkThumbnails.set(value);
				return unit;
			}
			case 5: {
				Boolean value = (Boolean) obj;
				value.getClass();
				appearancePreferences.unlimitedNameLines.set(value);
				return unit;
			}
			case 6: {
				Boolean value = (Boolean) obj;
				value.getClass();
				appearancePreferences.showUnplayedOldVideoLabel.set(value);
				return unit;
			}
			case 7:
				// The Float is rounded with Kotlin's roundToInt before boxing, so 6.4f stores 6
				// and 6.5f stores 7, while NaN throws instead of storing. Branch 8 does the same.
				appearancePreferences.unplayedOldVideoDays.set(Integer.valueOf(MathKt.roundToInt(((Float) obj).floatValue())));
				return unit;
			case 8:
				appearancePreferences.unplayedOldVideoDays.set(Integer.valueOf(MathKt.roundToInt(((Float) obj).floatValue())));
				return unit;
			case 9: {
				PortraitPlaybackControlsPosition portraitPlaybackControlsPosition = (PortraitPlaybackControlsPosition) obj;
				portraitPlaybackControlsPosition.getClass();
				appearancePreferences.portraitPlaybackControlsPosition.set(portraitPlaybackControlsPosition);
				return unit;
			}
			case 10: {
				Boolean value = (Boolean) obj;
				value.getClass();
				appearancePreferences.hidePlayerButtonsBackground.set(value);
				return unit;
			}
			default: {
				Boolean value = (Boolean) obj;
				value.getClass();
				appearancePreferences.forceDarkPlayerButtonsBackground.set(value);
				return unit;
			}
		}
	}
}
