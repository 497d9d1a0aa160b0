/*
 * Turns a Boolean toggle into a MediaLayoutMode, true giving LIST and false GRID, and stores it.
 * Outside folder view it writes mediaLayoutMode. In folder view, branch 0 writes the folder
 * layout, and branch 1 or any other value writes the video layout. The other entry is updated too,
 * unless the shared state reads true.
 */
package com.torrivex.app.ui.browser.dialogs;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.torrivex.app.preferences.BrowserPreferences;
import com.torrivex.app.preferences.MediaLayoutMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MediaLayoutModeSetter implements Function1 {
	public final int classId;
	public final boolean folderView;
	public final BrowserPreferences preferences;
	/**
	 * Expected to hold a Boolean and read at each invoke, so later changes are seen; any other
	 * content throws at the cast.
	 */
	public final State state;

	public MediaLayoutModeSetter(boolean folderView, BrowserPreferences browserPreferences, MutableState mutableState, int classId) {
		this.classId = classId;
		this.folderView = folderView;
		this.preferences = browserPreferences;
		this.state = mutableState;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.classId;
		Unit unit = Unit.INSTANCE;
		MediaLayoutMode mediaLayoutMode = MediaLayoutMode.GRID;
		MediaLayoutMode listMode = MediaLayoutMode.LIST;
		State state = this.state;
		BrowserPreferences browserPreferences = this.preferences;
		boolean folderView = this.folderView;
		boolean booleanValue = ((Boolean) obj).booleanValue();
		switch (i) {
			case 0:
				if (booleanValue) {
					mediaLayoutMode = listMode;
				}
				if (folderView) {
					browserPreferences.folderViewFolderLayoutMode.set(mediaLayoutMode);
					// With the state false, both folder-view modes move together: toggling to true
					// sets both folder and video layouts to LIST. With the state true, only the
					// entry for this branch changes.
					if (!(Boolean) state.getValue()) {
						browserPreferences.folderViewVideoLayoutMode.set(mediaLayoutMode);
					}
				} else {
					browserPreferences.mediaLayoutMode.set(mediaLayoutMode);
				}
				return unit;
			default:
				if (booleanValue) {
					mediaLayoutMode = listMode;
				}
				if (folderView) {
					browserPreferences.folderViewVideoLayoutMode.set(mediaLayoutMode);
					if (!(Boolean) state.getValue()) {
						browserPreferences.folderViewFolderLayoutMode.set(mediaLayoutMode);
					}
				} else {
					browserPreferences.mediaLayoutMode.set(mediaLayoutMode);
				}
				return unit;
		}
	}
}
