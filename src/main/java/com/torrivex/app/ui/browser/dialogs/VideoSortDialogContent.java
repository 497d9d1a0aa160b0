/*
 * Holds the arguments of one SortDialogKt.VideoSortDialog call and replays them when invoked with
 * a composer and an Integer changed value, returning Unit. Compared with the folder dialog
 * wrapper, it carries four option flags, for title, date, size and duration, passed in that order.
 */
package com.torrivex.app.ui.browser.dialogs;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import com.torrivex.app.preferences.SortOrder;
import com.torrivex.app.preferences.VideoSortType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoSortDialogContent implements Function2 {
	public final boolean visible;
	public final Function0 onDismiss;
	public final VideoSortType sortType;
	public final SortOrder sortOrder;
	public final Function1 onTypeSelected;
	public final Function1 onOrderSelected;
	public final boolean showTitleOption;
	public final boolean showDateOption;
	public final boolean showSizeOption;
	public final boolean showDurationOption;
	/**
	 * Changed mask from the original call; defaultFlags is passed through untouched.
	 */
	public final int changedFlags;
	public final int defaultFlags;

	public VideoSortDialogContent(boolean visible, Function0 onDismiss, VideoSortType videoSortType, SortOrder sortOrder, Function1 onTypeSelected, Function1 onOrderSelected, boolean showTitleOption, boolean showDateOption, boolean showSizeOption, boolean showDurationOption, int changedFlags, int defaultFlags) {
		this.visible = visible;
		this.onDismiss = onDismiss;
		this.sortType = videoSortType;
		this.sortOrder = sortOrder;
		this.onTypeSelected = onTypeSelected;
		this.onOrderSelected = onOrderSelected;
		this.showTitleOption = showTitleOption;
		this.showDateOption = showDateOption;
		this.showSizeOption = showSizeOption;
		this.showDurationOption = showDurationOption;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object obj, Object changed) {
		GapComposer composer = (GapComposer) obj;
		((Integer) changed).getClass();
		// Bit 0 is forced on before Updater.updateChangedFlags, so a stored 8 goes in as 9. The
		// argument order of the call below must match VideoSortDialog's parameter order exactly.
		int updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
		SortDialogKt.VideoSortDialog(this.visible, this.onDismiss, this.sortType, this.sortOrder, this.onTypeSelected, this.onOrderSelected, this.showTitleOption, this.showDateOption, this.showSizeOption, this.showDurationOption, composer, updateChangedFlags, this.defaultFlags);
		return Unit.INSTANCE;
	}
}
