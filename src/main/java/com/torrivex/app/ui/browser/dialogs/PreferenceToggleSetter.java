/*
 * Stores one browser setting from a callback argument into the BrowserPreferences entry chosen by
 * the int fixed at construction, returning Unit. Branch 0 stores an Integer cover art size, and
 * the rest store Booleans for chips, thumbnails, indicators and fields. Branches 6 and 17 also
 * resync the folder-view layout modes when separate layouts are turned off. Many entries can be
 * reached from two branch numbers, for example showDateChip from 3 and 14 and showTotalSizeChip
 * from 2 and 23.
 */
package com.torrivex.app.ui.browser.dialogs;

import com.torrivex.app.preferences.BrowserPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreferenceToggleSetter implements Function1 {
	/**
	 * Values 0 to 28 select explicit branches. Any other value, including negatives, writes
	 * showProgressBar, the same entry as branch 15.
	 */
	public final int classId;
	public final BrowserPreferences preferences;

	public PreferenceToggleSetter(BrowserPreferences browserPreferences, int classId) {
		this.classId = classId;
		this.preferences = browserPreferences;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.classId;
		Unit unit = Unit.INSTANCE;
		BrowserPreferences browserPreferences = this.preferences;
		switch (i) {
			case 0: {
				Integer size = (Integer) obj;
				// Throws NullPointerException on null before the store, as each getClass() call
				// below does; a value of the wrong type already fails at the cast.
				size.getClass();
				// The size is stored as received, with no bounds applied.
				browserPreferences.musicCoverArtSize.set(size);
				return unit;
			}
			case 1: {
				// Branches 1 to 28, other than 6 and 17, follow the same cast, null check and
				// store pattern and differ only in the entry written.
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showTotalDurationChip.set(value);
				return unit;
			}
			case 2: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showTotalSizeChip.set(value);
				return unit;
			}
			case 3: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showDateChip.set(value);
				return unit;
			}
			case 4: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showFolderThumbnails.set(value);
				return unit;
			}
			case 5: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.centerGridTitles.set(value);
				return unit;
			}
			case 6: {
				Boolean value = (Boolean) obj;
				// booleanValue() doubles as the null check in this branch, so a null argument
				// writes nothing.
				boolean booleanValue = value.booleanValue();
				browserPreferences.separateFolderVideoLayout.set(value);
				// Turning separation off copies the current folder layout onto the video layout,
				// so folder GRID with video LIST ends as GRID for both. Turning it on leaves both
				// layouts untouched.
				if (!booleanValue) {
					browserPreferences.folderViewVideoLayoutMode.set(browserPreferences.folderViewFolderLayoutMode.get());
				}
				return unit;
			}
			case 7: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showFolderPath.set(value);
				return unit;
			}
			case 8: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showTotalVideosChip.set(value);
				return unit;
			}
			case 9: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showSubtitleIndicator.set(value);
				return unit;
			}
			case 10: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showSizeChip.set(value);
				return unit;
			}
			case 11: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showResolutionChip.set(value);
				return unit;
			}
			case 12: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showFramerateInResolution.set(value);
				return unit;
			}
			case 13: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showCodecSupportIndicator.set(value);
				return unit;
			}
			case 14: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showDateChip.set(value);
				return unit;
			}
			case 15: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showProgressBar.set(value);
				return unit;
			}
			case 16: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.centerGridTitles.set(value);
				return unit;
			}
			case 17: {
				Boolean value = (Boolean) obj;
				// Same steps as branch 6, with the direction reversed.
				boolean booleanValue = value.booleanValue();
				browserPreferences.separateFolderVideoLayout.set(value);
				if (!booleanValue) {
					// Here the video layout is the source, so folder GRID with video LIST ends as
					// LIST for both.
					browserPreferences.folderViewFolderLayoutMode.set(browserPreferences.folderViewVideoLayoutMode.get());
				}
				return unit;
			}
			case 18: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showVideoThumbnails.set(value);
				return unit;
			}
			case 19: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showExtensionField.set(value);
				return unit;
			}
			case 20: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showDurationField.set(value);
				return unit;
			}
			case 21: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showFolderPath.set(value);
				return unit;
			}
			case 22: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showTotalVideosChip.set(value);
				return unit;
			}
			case 23: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showTotalSizeChip.set(value);
				return unit;
			}
			case 24: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showSizeChip.set(value);
				return unit;
			}
			case 25: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showResolutionChip.set(value);
				return unit;
			}
			case 26: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showFramerateInResolution.set(value);
				return unit;
			}
			case 27: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showCodecSupportIndicator.set(value);
				return unit;
			}
			case 28: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showSubtitleIndicator.set(value);
				return unit;
			}
			default: {
				Boolean value = (Boolean) obj;
				value.getClass();
				browserPreferences.showProgressBar.set(value);
				return unit;
			}
		}
	}
}
