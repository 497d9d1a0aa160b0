/*
 * Captures every argument of a detail-sheet call so the sheet can be drawn again later with a new
 * composer. The constructor sets each field once, and nothing changes them afterwards. When the
 * runtime calls invoke with a composer, the stored values are passed back unchanged to
 * SeerrContentKt.SeerrDetailSheet. Both cases of the variant switch make that same call, so the
 * variant value does not change what gets drawn.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import com.torrivex.app.domain.seerr.MediaDetails;
import com.torrivex.app.domain.seerr.SearchResultItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

/* compiled from: SeerrDetailSheet.kt */
public final class SeerrDetailSheetLambda0 implements Function2 {
    /**
     * Chooses the switch case in invoke; it comes from the last constructor argument.
     */
    public final int $variant;
    public final SearchResultItem $result;
    public final MediaDetails $mediaDetails;
    public final boolean $isLoading;
    public final boolean $isRequesting;
    public final boolean $requestSent;
    /**
     * Raw list that is passed through as-is; its element type is not checked here.
     */
    public final List $myRequests;
    public final List $seasonRequests;
    public final boolean $sheetVisible;
    /**
     * Callbacks are stored by reference, so the sheet that is drawn again calls the same function
     * objects the caller supplied.
     */
    public final Function0 $onBack;
    public final Function5 $onRequest;
    public final Function1 $onDeleteRequest;
    public final Function1 $onEditRequest;
    public final Function1 $onWatchTrailer;
    public final Function1 $onReportIssue;
    public final Function1 $onPlay;
    /**
     * The same SheetState object is handed to every later call, so the sheet's open or closed
     * position carries over between redraws.
     */
    public final SheetState $sheetState;

    /**
     * Parameters follow the order in which SeerrDetailSheet takes them, apart from the trailing
     * changed and variant values.
     */
    public SeerrDetailSheetLambda0(SearchResultItem result, MediaDetails mediaDetails, boolean isLoading,
            boolean isRequesting, boolean requestSent, List myRequests, List seasonRequests, boolean sheetVisible,
            Function0 onBack, Function5 onRequest, Function1 onDeleteRequest, Function1 onEditRequest,
            Function1 onWatchTrailer, Function1 onReportIssue, Function1 onPlay, SheetState sheetState, int changed,
            int variant) {
        this.$variant = variant;
        this.$result = result;
        this.$mediaDetails = mediaDetails;
        this.$isLoading = isLoading;
        this.$isRequesting = isRequesting;
        this.$requestSent = requestSent;
        this.$myRequests = myRequests;
        this.$seasonRequests = seasonRequests;
        this.$sheetVisible = sheetVisible;
        this.$onBack = onBack;
        this.$onRequest = onRequest;
        this.$onDeleteRequest = onDeleteRequest;
        this.$onEditRequest = onEditRequest;
        this.$onWatchTrailer = onWatchTrailer;
        this.$onReportIssue = onReportIssue;
        this.$onPlay = onPlay;
        this.$sheetState = sheetState;
    }

    /**
     * The runtime passes the composer first and the change flags second; the method always returns
     * Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.$variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                // composerArg must be a GapComposer; any other type makes this cast throw
                // ClassCastException.
                GapComposer composer = (GapComposer) composerArg;
                // Uses the fixed value 1 instead of changedArg, so the incoming change bits never
                // reach the redrawn sheet.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                // Arguments go out in constructor order. Neighbouring Function1 callbacks share a
                // type, so swapping two of them would still compile but would wire the wrong
                // action.
                SeerrContentKt.SeerrDetailSheet(this.$result, this.$mediaDetails, this.$isLoading, this.$isRequesting,
                        this.$requestSent, this.$myRequests, this.$seasonRequests, this.$sheetVisible, this.$onBack,
                        this.$onRequest, this.$onDeleteRequest, this.$onEditRequest, this.$onWatchTrailer,
                        this.$onReportIssue, this.$onPlay, this.$sheetState, composer, updateChangedFlags);
                return unit;
            }
            default: {
                GapComposer composer = (GapComposer) composerArg;
                int updateChangedFlags = Updater.updateChangedFlags(1);
                SeerrContentKt.SeerrDetailSheet(this.$result, this.$mediaDetails, this.$isLoading, this.$isRequesting,
                        this.$requestSent, this.$myRequests, this.$seasonRequests, this.$sheetVisible, this.$onBack,
                        this.$onRequest, this.$onDeleteRequest, this.$onEditRequest, this.$onWatchTrailer,
                        this.$onReportIssue, this.$onPlay, this.$sheetState, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
