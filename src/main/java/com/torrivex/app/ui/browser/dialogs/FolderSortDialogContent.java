/*
 * Holds the arguments of one SortDialogKt.FolderSortDialog call and replays them when invoked with
 * a composer and an Integer changed value, returning Unit. All fields are fixed at construction,
 * so every invoke passes the same sort type, order, callbacks and option flags.
 */
package com.torrivex.app.ui.browser.dialogs;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import com.torrivex.app.preferences.FolderSortType;
import com.torrivex.app.preferences.SortOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FolderSortDialogContent implements Function2 {
	public final boolean visible;
	public final Function0 onDismiss;
	public final FolderSortType sortType;
	public final SortOrder sortOrder;
	public final Function1 onTypeSelected;
	public final Function1 onOrderSelected;
	public final boolean showSizeOption;
	public final boolean showVideoCountOption;
	/**
	 * Changed mask captured with the other arguments; defaultFlags travels alongside it and is
	 * passed through as is.
	 */
	public final int changedFlags;
	public final int defaultFlags;

	public FolderSortDialogContent(boolean visible, Function0 onDismiss, FolderSortType folderSortType, SortOrder sortOrder, Function1 onTypeSelected, Function1 onOrderSelected, boolean showSizeOption, boolean showVideoCountOption, int changedFlags, int defaultFlags) {
		this.visible = visible;
		this.onDismiss = onDismiss;
		this.sortType = folderSortType;
		this.sortOrder = sortOrder;
		this.onTypeSelected = onTypeSelected;
		this.onOrderSelected = onOrderSelected;
		this.showSizeOption = showSizeOption;
		this.showVideoCountOption = showVideoCountOption;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object obj, Object changed) {
		GapComposer composer = (GapComposer) obj;
		((Integer) changed).getClass();
		// Bit 0 is forced on before the mask goes through Updater.updateChangedFlags, so a stored
		// 6 is passed in as 7 and a stored 7 stays 7.
		int updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
		SortDialogKt.FolderSortDialog(this.visible, this.onDismiss, this.sortType, this.sortOrder, this.onTypeSelected, this.onOrderSelected, this.showSizeOption, this.showVideoCountOption, composer, updateChangedFlags, this.defaultFlags);
		return Unit.INSTANCE;
	}
}
