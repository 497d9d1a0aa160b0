/*
 * Applies the manual grid columns switch. When the new flag is true, it first seeds the folder and
 * video column counts for the captured orientation. It then stores the flag in
 * manualGridColumnsEnabled and returns Unit. The counts and the orientation are fixed at
 * construction, and all three branches of invoke run the same steps.
 */
package com.torrivex.app.ui.browser.dialogs;

import com.torrivex.app.preferences.BrowserPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ManualGridColumnsSetter implements Function1 {
	public final int classId;
	public final boolean landscape;
	public final BrowserPreferences preferences;
	/**
	 * Counts to seed on enabling, for folders and videos respectively; no range check is applied
	 * here.
	 */
	public final int folderColumns;
	public final int videoColumns;

	public ManualGridColumnsSetter(boolean landscape, BrowserPreferences browserPreferences, int folderColumns, int videoColumns, int classId) {
		this.classId = classId;
		this.landscape = landscape;
		this.preferences = browserPreferences;
		this.folderColumns = folderColumns;
		this.videoColumns = videoColumns;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.classId;
		Unit unit = Unit.INSTANCE;
		int videoColumns = this.videoColumns;
		int folderColumns = this.folderColumns;
		BrowserPreferences browserPreferences = this.preferences;
		boolean landscape = this.landscape;
		// There is no separate null check; a null argument throws at booleanValue() before any
		// preference is written.
		Boolean enabled = (Boolean) obj;
		switch (i) {
			case 0:
				// Only enabling writes counts. With landscape false, folderColumns 3 and
				// videoColumns 2, enabling stores 3 and 2 in the portrait entries, while disabling
				// leaves all four count entries as they were.
				if (enabled.booleanValue()) {
					if (landscape) {
						browserPreferences.folderGridColumnsLandscape.set(Integer.valueOf(folderColumns));
						browserPreferences.videoGridColumnsLandscape.set(Integer.valueOf(videoColumns));
					} else {
						browserPreferences.folderGridColumnsPortrait.set(Integer.valueOf(folderColumns));
						browserPreferences.videoGridColumnsPortrait.set(Integer.valueOf(videoColumns));
					}
				}
				// The flag is written last, after any seeded counts.
				browserPreferences.manualGridColumnsEnabled.set(enabled);
				return unit;
			case 1:
				if (enabled.booleanValue()) {
					if (landscape) {
						browserPreferences.folderGridColumnsLandscape.set(Integer.valueOf(folderColumns));
						browserPreferences.videoGridColumnsLandscape.set(Integer.valueOf(videoColumns));
					} else {
						browserPreferences.folderGridColumnsPortrait.set(Integer.valueOf(folderColumns));
						browserPreferences.videoGridColumnsPortrait.set(Integer.valueOf(videoColumns));
					}
				}
				browserPreferences.manualGridColumnsEnabled.set(enabled);
				return unit;
			default:
				if (enabled.booleanValue()) {
					if (landscape) {
						browserPreferences.folderGridColumnsLandscape.set(Integer.valueOf(folderColumns));
						browserPreferences.videoGridColumnsLandscape.set(Integer.valueOf(videoColumns));
					} else {
						browserPreferences.folderGridColumnsPortrait.set(Integer.valueOf(folderColumns));
						browserPreferences.videoGridColumnsPortrait.set(Integer.valueOf(videoColumns));
					}
				}
				browserPreferences.manualGridColumnsEnabled.set(enabled);
				return unit;
		}
	}
}
