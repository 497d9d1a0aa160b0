/*
 * Stores a chosen grid column count into one of four BrowserPreferences entries, picked by two
 * values fixed at construction: the int decides folder or video grid, and landscape decides the
 * orientation entry. Returns Unit.
 */
package com.torrivex.app.ui.browser.dialogs;

import com.torrivex.app.preferences.BrowserPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GridColumnsSetter implements Function1 {
	public final int classId;
	/**
	 * Captured once; invoke does not re-read orientation, so the entry written depends on the
	 * value given when the instance was built.
	 */
	public final boolean landscape;
	public final BrowserPreferences preferences;

	public GridColumnsSetter(boolean landscape, BrowserPreferences browserPreferences, int classId) {
		this.classId = classId;
		this.landscape = landscape;
		this.preferences = browserPreferences;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.classId;
		Unit unit = Unit.INSTANCE;
		BrowserPreferences browserPreferences = this.preferences;
		boolean landscape = this.landscape;
		Integer columns = (Integer) obj;
		// The null check runs before the switch, so a null count throws in every branch and no
		// preference changes; any other count is stored without checks.
		columns.getClass();
		// Branches 0, 2 and 4 write the folder columns; 1, 3, 5 and every other value write the
		// video columns. For example, classId 3 with landscape false and argument 4 stores 4 in
		// videoGridColumnsPortrait.
		switch (i) {
			case 0:
				if (landscape) {
					browserPreferences.folderGridColumnsLandscape.set(columns);
				} else {
					browserPreferences.folderGridColumnsPortrait.set(columns);
				}
				return unit;
			case 1:
				if (landscape) {
					browserPreferences.videoGridColumnsLandscape.set(columns);
				} else {
					browserPreferences.videoGridColumnsPortrait.set(columns);
				}
				return unit;
			case 2:
				if (landscape) {
					browserPreferences.folderGridColumnsLandscape.set(columns);
				} else {
					browserPreferences.folderGridColumnsPortrait.set(columns);
				}
				return unit;
			case 3:
				if (landscape) {
					browserPreferences.videoGridColumnsLandscape.set(columns);
				} else {
					browserPreferences.videoGridColumnsPortrait.set(columns);
				}
				return unit;
			case 4:
				if (landscape) {
					browserPreferences.folderGridColumnsLandscape.set(columns);
				} else {
					browserPreferences.folderGridColumnsPortrait.set(columns);
				}
				return unit;
			case 5:
				if (landscape) {
					browserPreferences.videoGridColumnsLandscape.set(columns);
				} else {
					browserPreferences.videoGridColumnsPortrait.set(columns);
				}
				return unit;
			default:
				if (landscape) {
					browserPreferences.videoGridColumnsLandscape.set(columns);
				} else {
					browserPreferences.videoGridColumnsPortrait.set(columns);
				}
				return unit;
		}
	}
}
