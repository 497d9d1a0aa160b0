/*
 * Holds the state and callbacks that a detail sheet's column body needs, and forwards them to
 * SeerrContentKt.SeerrDetailSheet$lambda$16. The column scope, composer and change flags that
 * invoke receives are forwarded along with them. Nothing is computed here; invoke only casts its
 * three arguments and delegates. The two MutableState fields and selectedSeasons are passed as the
 * objects themselves, so changes the body makes through them are seen by whoever built this
 * instance.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.torrivex.app.domain.seerr.MediaDetails;
import com.torrivex.app.domain.seerr.MediaInfo;
import com.torrivex.app.domain.seerr.MediaStatus;
import com.torrivex.app.domain.seerr.MediaType;
import com.torrivex.app.domain.seerr.SearchResultItem;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/* compiled from: SeerrDetailSheet.kt */
public final class SeerrDetailSheetLambda1 implements Function3 {
    /**
     * Base details for the title. It may be null while loading, depending on the caller.
     */
    public final MediaDetails $mediaDetails;
    public final String $hdTitle;
    public final boolean $canReportIssue;
    public final String $hdYear;
    public final String $ageRating;
    /**
     * Callback with no arguments that runs the automatic request again.
     */
    public final Function0 $retryAutoRequest;
    public final String $fpStatus;
    public final String $fpSeason;
    public final String $fpSeasonEpisode;
    /**
     * Boxed Integer, so it can be null when no id is known. Unboxing it elsewhere would throw in
     * that case.
     */
    public final Integer $tmdbId;
    public final MediaStatus $mediaStatus;
    public final SearchResultItem $result;
    public final boolean $needs4k;
    public final String $fpTvdbId;
    public final Function1 $watchTrailer;
    public final MediaType $mediaType;
    public final List $imagesHorizontal;
    /**
     * Holds the season picker's open flag. The state object is kept rather than its current value,
     * so the body reads the latest value each time it runs.
     */
    public final MutableState $seasonPickerExpanded$delegate;
    public final List $imagesVertical;
    public final boolean $isAutoRequesting;
    public final boolean $isMigrating;
    /**
     * Shared, mutable list of chosen season indices. Edits made through it go to the caller's
     * list, not to a copy.
     */
    public final SnapshotStateList $selectedSeasons;
    /**
     * Five-argument callback, forwarded untouched.
     */
    public final Function5 $utilityActions;
    public final List $myRequests;
    public final MediaInfo $availableMedia;
    public final boolean $isRequesting;
    public final Function1 $handleRequestAction;
    /**
     * Raw map of season availability, forwarded without a check on its key or value types.
     */
    public final Map $seasonAvailability;
    public final Function1 $onDeleteRequest;
    public final Function1 $onEditRequest;
    /**
     * Holds the season list's expanded flag, kept as the state object for the same reason as the
     * picker flag.
     */
    public final MutableState $seasonExpanded$delegate;

    /**
     * Parameters are stored one-to-one into the fields. The two MutableState arguments land in the
     * fields whose names end in $delegate.
     */
    public SeerrDetailSheetLambda1(MediaDetails mediaDetails, String hdTitle, boolean canReportIssue, String hdYear,
            String ageRating, Function0 retryAutoRequest, String fpStatus, String fpSeason, String fpSeasonEpisode,
            Integer tmdbId, MediaStatus mediaStatus, SearchResultItem result, boolean needs4k, String fpTvdbId,
            Function1 watchTrailer, MediaType mediaType, List imagesHorizontal, MutableState seasonPickerExpanded,
            List imagesVertical, boolean isAutoRequesting, boolean isMigrating, SnapshotStateList selectedSeasons,
            Function5 utilityActions, List myRequests, MediaInfo availableMedia, boolean isRequesting,
            Function1 handleRequestAction, Map seasonAvailability, Function1 onDeleteRequest,
            Function1 onEditRequest, MutableState seasonExpanded) {
        this.$mediaDetails = mediaDetails;
        this.$hdTitle = hdTitle;
        this.$canReportIssue = canReportIssue;
        this.$hdYear = hdYear;
        this.$ageRating = ageRating;
        this.$retryAutoRequest = retryAutoRequest;
        this.$fpStatus = fpStatus;
        this.$fpSeason = fpSeason;
        this.$fpSeasonEpisode = fpSeasonEpisode;
        this.$tmdbId = tmdbId;
        this.$mediaStatus = mediaStatus;
        this.$result = result;
        this.$needs4k = needs4k;
        this.$fpTvdbId = fpTvdbId;
        this.$watchTrailer = watchTrailer;
        this.$mediaType = mediaType;
        this.$imagesHorizontal = imagesHorizontal;
        this.$seasonPickerExpanded$delegate = seasonPickerExpanded;
        this.$imagesVertical = imagesVertical;
        this.$isAutoRequesting = isAutoRequesting;
        this.$isMigrating = isMigrating;
        this.$selectedSeasons = selectedSeasons;
        this.$utilityActions = utilityActions;
        this.$myRequests = myRequests;
        this.$availableMedia = availableMedia;
        this.$isRequesting = isRequesting;
        this.$handleRequestAction = handleRequestAction;
        this.$seasonAvailability = seasonAvailability;
        this.$onDeleteRequest = onDeleteRequest;
        this.$onEditRequest = onEditRequest;
        this.$seasonExpanded$delegate = seasonExpanded;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The first argument must be the column scope; any other type makes the cast throw
        // ClassCastException.
        ColumnScopeInstance columnScopeInstance = (ColumnScopeInstance) scopeArg;
        GapComposer gapComposer = (GapComposer) composerArg;
        // Unboxing throws NullPointerException if changedArg is null, and ClassCastException if it
        // is not an Integer.
        int changed = (Integer) changedArg;
        // The argument order must match the target's parameter order exactly. Many neighbours
        // share a type (Strings, Lists, Function1s), so a swap would compile and then show wrong
        // text or fire the wrong action.
        SeerrContentKt.SeerrDetailSheet$lambda$16(this.$mediaDetails, this.$hdTitle, this.$canReportIssue,
                this.$hdYear, this.$ageRating, this.$retryAutoRequest, this.$fpStatus, this.$fpSeason,
                this.$fpSeasonEpisode, this.$tmdbId, this.$mediaStatus, this.$result, this.$needs4k, this.$fpTvdbId,
                this.$watchTrailer, this.$mediaType, this.$imagesHorizontal, this.$seasonPickerExpanded$delegate,
                this.$imagesVertical, this.$isAutoRequesting, this.$isMigrating, this.$selectedSeasons,
                this.$utilityActions, this.$myRequests, this.$availableMedia, this.$isRequesting,
                this.$handleRequestAction, this.$seasonAvailability, this.$onDeleteRequest, this.$onEditRequest,
                this.$seasonExpanded$delegate, columnScopeInstance, gapComposer, changed);
        return Unit.INSTANCE;
    }
}
