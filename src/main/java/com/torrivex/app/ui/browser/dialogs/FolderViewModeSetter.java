/*
 * Zero-argument callback that stores a fixed FolderViewMode into BrowserPreferences.folderViewMode
 * and returns Unit; the int given at construction is its only input.
 */
package com.torrivex.app.ui.browser.dialogs;

import com.torrivex.app.preferences.BrowserPreferences;
import com.torrivex.app.preferences.FolderViewMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FolderViewModeSetter implements Function0 {
	/**
	 * Selects the mode once, so an instance writes the same value on each invoke.
	 */
	public final int classId;
	public final BrowserPreferences preferences;

	public FolderViewModeSetter(BrowserPreferences browserPreferences, int classId) {
		this.classId = classId;
		this.preferences = browserPreferences;
	}

	@Override
	public final Object invoke() {
		int i = this.classId;
		FolderViewMode albumView = FolderViewMode.AlbumView;
		FolderViewMode fileManager = FolderViewMode.FileManager;
		FolderViewMode mediaLibrary = FolderViewMode.MediaLibrary;
		Unit unit = Unit.INSTANCE;
		BrowserPreferences browserPreferences = this.preferences;
		// Nine branches cycle through three modes. 0, 3 and 6 store AlbumView, and 1, 4 and 7
		// store FileManager. 2 and 5 store MediaLibrary, as does every other value through the
		// default branch, for example 8 or -1.
		switch (i) {
			case 0:
				browserPreferences.folderViewMode.set(albumView);
				return unit;
			case 1:
				browserPreferences.folderViewMode.set(fileManager);
				return unit;
			case 2:
				browserPreferences.folderViewMode.set(mediaLibrary);
				return unit;
			case 3:
				browserPreferences.folderViewMode.set(albumView);
				return unit;
			case 4:
				browserPreferences.folderViewMode.set(fileManager);
				return unit;
			case 5:
				browserPreferences.folderViewMode.set(mediaLibrary);
				return unit;
			case 6:
				browserPreferences.folderViewMode.set(albumView);
				return unit;
			case 7:
				browserPreferences.folderViewMode.set(fileManager);
				return unit;
			default:
				browserPreferences.folderViewMode.set(mediaLibrary);
				return unit;
		}
	}
}
